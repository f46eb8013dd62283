/*
 * Carries one deferred update per instance, and kind decides which screen it touches and how index
 * and value are read. Most kinds reach an activity, fragment or sheet through a holder's target,
 * write value as a string into the row at index (a label, icon or image URL), and redraw only that
 * row. Other kinds filter currency lists, apply a fast-trade market message, load a page of
 * gallery images, finish a support message, spin a view, or forward index and value to a
 * dispatcher, session callback or camera listener. A mismatched target or value fails with
 * ClassCastException.
 */
package app.callbacks;

import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Size;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;

import java.io.Serializable;

import holders.ActivityHolder;
import app.camera.video.ApiCallback;
import app.camera.video.CompensateItemListener;
import app.camera.video.DepositPresenter;
import camera.CaptureCallbackHolder;
import camera.StateCallbackHolder;
import app.network.ResponseCallback;
import holders.ActivityHolder;
import widgets.AnimatedView;
import dialogs.AppDialog;
import app.pickers.CoinPickerScreen;
import compat.CursorCompat;
import hosts.CurrencyHost;
import app.dialogs.DialogCallback;
import events.CallbackDispatcher;
import events.CallbackRequest;
import events.CallbackResult;
import isFavorite.ActionCallback;
import actions.ActivityHost;
import io.IndexedCallback;
import models.BankAccount;
import models.ChatMessage;
import models.ClubDetailsItem;
import models.CoinItem2;
import models.CurrencyEntry;
import app.models.ClubSummary;
import models.ExchangeRequest;
import models.GiftItem;
import models.OrderItem;
import models.OtcHistoryItem;
import models.PickerImageItem;
import session.ApiSession;
import AppGlobals.AppUtils;

import org.json.JSONObject;

import telrano.ir.bidarz.activities.ActivityClubDetails;
import telrano.ir.bidarz.activities.ActivityClubMain;
import telrano.ir.bidarz.activities.ActivityCurrencies;
import telrano.ir.bidarz.activities.ActivityFastTrades;
import telrano.ir.bidarz.activities.ActivityFinancialAccounts;
import telrano.ir.bidarz.activities.ActivityFinancialCompensate;
import telrano.ir.bidarz.activities.ActivityFinancialDepositWithId;
import telrano.ir.bidarz.activities.ActivityGiftHistory;
import telrano.ir.bidarz.activities.ActivityOTCHistoryBuy;
import telrano.ir.bidarz.activities.ActivityOTCHistorySell;
import telrano.ir.bidarz.activities.ActivityP2PHistory;
import telrano.ir.bidarz.activities.ActivityP2PHistoryBuy;
import telrano.ir.bidarz.activities.ActivityP2PSell;
import telrano.ir.bidarz.activities.ActivityPicker;
import telrano.ir.bidarz.activities.ActivitySupportMessages;

public final class UiUpdateTask implements Runnable {

    /**
     * kind selects the case in run; any value not matched by cases 0 to 28 falls through to the
     * camera error forward.
     */
    public final int kind;
    public final Object target;
    /**
     * For the row-update kinds, index is a list row. Elsewhere it serves as a mode flag, page
     * offset, angle, sequence id or error code.
     */
    public final int index;
    public final Object value;


    /**
     * Both constructors store the same four fields and differ only in argument order: this one
     * takes index before value, the other takes value before index.
     */
    public UiUpdateTask(final Object aTarget, int argA, Object argB, int argC) {
        this.kind = argC;
        this.target = aTarget;
        this.index = argA;
        this.value = argB;
    }

    public UiUpdateTask(final Object aTarget, Object arg0, int argb, int aKind) {
        this.kind = aKind;
        this.target = aTarget;
        this.value = arg0;
        this.index = argb;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                String label = (String) this.value;
                // A null label leaves the row unchanged and skips the redraw.
                if (label != null) {
                    ActivityClubDetails activity = (ActivityClubDetails) ((ActivityHost) this.target).target;
                    // The row is written only while index is below the list size, because the list
                    // may have been reloaded or shortened after the request was made. For example,
                    // index 5 with 5 items does nothing.
                    if (activity.items.size() > this.index) {
                        ((ClubDetailsItem) activity.items.get(this.index)).label = label;
                        activity.adapter.notifyItemChanged(this.index);
                    }
                }
                break;
            }
            case 1: {
                String label = (String) this.value;
                if (label != null) {
                    ActivityClubMain activity = (ActivityClubMain) ((ActivityHolder) this.target).target;
                    if (activity.items.size() > this.index) {
                        ((ClubSummary) activity.items.get(this.index)).label = label;
                        activity.adapter.notifyItemChanged(this.index);
                    }
                }
                break;
            }
            case 2: {
                String query = (String) this.value;
                ActivityCurrencies activity = (ActivityCurrencies) this.target;
                // index 3 picks the first pair: pendingItems is filtered into items and refresh
                // kind 0 runs. Any other index filters searchItems into historyItems and runs
                // refresh kind 1.
                if (this.index == 3) {
                    // Clearing first makes each run rebuild the shown list from the full source
                    // instead of narrowing an earlier result.
                    activity.items.clear();
                    for (CurrencyEntry item : (java.util.List<CurrencyEntry>) activity.pendingItems) {
                        // This is a case-insensitive substring match on name or symbol, so value
                        // must be non-null. Query "eth" keeps an entry with symbol "ETH", and an
                        // empty query keeps every entry because every string contains "".
                        if (!item.name.toLowerCase().contains(query.toLowerCase()) && !item.symbol.toLowerCase().contains(query.toLowerCase())) {
                            continue;
                        }
                        activity.items.add(item);
                    }
                    // The refresh is posted with runOnUiThread, so view work stays on the UI
                    // thread whichever thread ran the filter.
                    activity.runOnUiThread(new CurrenciesRefreshRunnable(activity, 0));
                } else {
                    activity.historyItems.clear();
                    for (CurrencyEntry item : (java.util.List<CurrencyEntry>) activity.searchItems) {
                        // The second list matches on currencyA instead of symbol, still alongside
                        // name.
                        if (!item.currencyA.toLowerCase().contains(query.toLowerCase()) && !item.name.toLowerCase().contains(query.toLowerCase())) {
                            continue;
                        }
                        activity.historyItems.add(item);
                    }
                    activity.runOnUiThread(new CurrenciesRefreshRunnable(activity, 1));
                }
                break;
            }
            case 3: {
                // value is a JSON message holding a "market" object and, for order updates, an
                // "order" object.
                JSONObject message = (JSONObject) this.value;
                ActivityFastTrades activity = (ActivityFastTrades) ((ActivityHost) this.target).target;
                // Any missing key or unparsable number throws and is caught below, which ends the
                // case. A message with no "market" object therefore also skips the order handling.
                try {
                    JSONObject market = message.getJSONObject("market");
                    // A message for a market other than the one shown leaves the price alone but
                    // can still update the order.
                    if (activity.marketName.equals(market.getString("name"))) {
                        // lastPrice arrives as a string and is parsed; lastPriceTime records the
                        // moment it was applied.
                        activity.lastPrice = Double.parseDouble(market.getString("lastPrice"));
                        activity.lastPriceTime = System.currentTimeMillis();
                        activity.refreshPriceViews();
                        activity.updateBuyPrice(activity.lastPrice);
                        activity.updateSellPrice(activity.lastPrice);
                    }
                    // Order data is read only when index is 2 and the activity's orderState is 2;
                    // any other pairing ignores the "order" object.
                    if (this.index == 2 && activity.orderState == 2) {
                        JSONObject order = message.getJSONObject("order");
                        // When pnl is present and not JSON null, the order price, fee, pnl and
                        // withdrawable amount are copied before showOrderResult runs. Otherwise a
                        // "filled" status moves to step 3, and any other status does nothing.
                        if (order.has("pnl") && !order.isNull("pnl")) {
                            activity.setOrderPrice(order.getDouble("orderPrice"));
                            activity.pendingOrder.fee = order.getDouble("fee");
                            activity.pendingOrder.pnl = order.getDouble("pnl");
                            activity.pendingOrder.withdrawable = order.getDouble("withdrawable");
                            activity.showOrderResult();
                        } else if (order.has("status") && "filled".equals(order.getString("status"))) {
                            activity.goToStep(3, false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // Cases 4 to 12 and 15 to 23 follow the case 0 pattern without the null check. Each
            // casts value to String, writes it into the row at index when index is below the list
            // size, then notifies the adapter for that row. A null value is stored as is. Only the
            // adapter call sits in the try, so a failed refresh is printed while the new text
            // stays.
            case 4: {
                ActivityFinancialAccounts activity = (ActivityFinancialAccounts) ((ActionCallback) this.target).target;
                if (activity.accounts.size() > this.index) {
                    ((BankAccount) activity.accounts.get(this.index)).label = (String) this.value;
                    try {
                        activity.accountAdapter.notifyItemChanged(this.index);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 5: {
                ActivityFinancialCompensate activity = (ActivityFinancialCompensate) ((CompensateItemListener) this.target).target;
                if (activity.bankAccounts.size() > this.index) {
                    ((BankAccount) activity.bankAccounts.get(this.index)).label = (String) this.value;
                    try {
                        activity.accountAdapter.notifyItemChanged(this.index);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 6: {
                ActivityFinancialDepositWithId activity = (ActivityFinancialDepositWithId) ((ActivityHolder) this.target).target;
                if (activity.dialogItems.size() > this.index) {
                    ((BankAccount) activity.dialogItems.get(this.index)).label = (String) this.value;
                    try {
                        activity.dialogAdapter.notifyItemChanged(this.index);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 7: {
                ActivityGiftHistory activity = (ActivityGiftHistory) ((ActivityHost) this.target).target;
                if (activity.gifts.size() > this.index) {
                    ((GiftItem) activity.gifts.get(this.index)).item.label = (String) this.value;
                    try {
                        activity.giftAdapter.notifyItemChanged(this.index);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 8: {
                ActivityOTCHistoryBuy activity = (ActivityOTCHistoryBuy) ((CurrencyHost) this.target).target;
                if (activity.items.size() > this.index) {
                    ((OtcHistoryItem) activity.items.get(this.index)).label = (String) this.value;
                    try {
                        activity.adapter.notifyItemChanged(this.index);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 9: {
                ActivityOTCHistorySell activity = (ActivityOTCHistorySell) ((DialogCallback) this.target).target;
                if (activity.items.size() > this.index) {
                    ((OtcHistoryItem) activity.items.get(this.index)).label = (String) this.value;
                    try {
                        activity.adapter.notifyItemChanged(this.index);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 10: {
                ActivityP2PHistory activity = (ActivityP2PHistory) ((DepositPresenter) this.target).target;
                if (activity.items.size() > this.index) {
                    ((ExchangeRequest) activity.items.get(this.index)).imageUrl = (String) this.value;
                    try {
                        activity.historyAdapter.notifyItemChanged(this.index);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 11: {
                ActivityP2PHistoryBuy activity = (ActivityP2PHistoryBuy) ((CurrencyHost) this.target).target;
                if (activity.items.size() > this.index) {
                    ((ExchangeRequest) activity.items.get(this.index)).imageUrl = (String) this.value;
                    try {
                        activity.historyAdapter.notifyItemChanged(this.index);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 12: {
                ActivityP2PSell activity = (ActivityP2PSell) ((ApiCallback) this.target).target;
                if (activity.bankAccounts.size() > this.index) {
                    ((BankAccount) activity.bankAccounts.get(this.index)).label = (String) this.value;
                    try {
                        activity.bankAccountAdapter.notifyItemChanged(this.index);
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 13: {
                // Here target is the picker itself, not a holder. value is the album's bucket
                // display name and index is the offset of the first image to load.
                ActivityPicker picker = (ActivityPicker) this.target;
                int sdk = Build.VERSION.SDK_INT;
                // Above API 28 the "external" volume URI from getContentUri is used; earlier
                // versions use EXTERNAL_CONTENT_URI. The same uri later builds each image's
                // content URI.
                Uri uri = sdk > 28 ? MediaStore.Images.Media.getContentUri("external")
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                String[] projection = {"_id", "bucket_display_name", "bucket_id", "_display_name", "date_modified", "_size"};
                // Images of at most 10 MB from the given album, one page at a time
                String[] selectionArgs = {String.valueOf(10485760), (String) this.value};
                Cursor cursor;
                // From API 26 paging goes through a query-args Bundle: offset index, limit
                // pageSize, sorted on date_modified with direction 1. ContentResolver defines 1 as
                // descending, so the newest images come first.
                if (sdk > 25) {
                    Bundle queryArgs = new Bundle();
                    queryArgs.putInt("android:query-arg-offset", this.index);
                    queryArgs.putInt("android:query-arg-limit", picker.pageSize);
                    queryArgs.putString("android:query-arg-sort-columns", "date_modified");
                    queryArgs.putInt("android:query-arg-sort-direction", 1);
                    queryArgs.putString("android:query-arg-sql-selection", "_size <= ? AND bucket_display_name = ?");
                    queryArgs.putStringArray("android:query-arg-sql-selection-args", selectionArgs);
                    cursor = CursorCompat.query(picker.contentResolver, uri, projection, queryArgs);
                } else {
                    // Older versions page by appending LIMIT and OFFSET to the sort order. With
                    // pageSize 30 and index 60 it reads "date_modified DESC LIMIT 30 OFFSET 60",
                    // which is the third page.
                    String sortOrder = "date_modified DESC LIMIT " + picker.pageSize + " OFFSET " + this.index;
                    cursor = picker.contentResolver.query(uri, projection, "_size <= ? AND bucket_display_name = ?", selectionArgs, sortOrder);
                }
                // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing
                // from the result, and that exception propagates out of run before any row is
                // read.
                int idColumn = cursor.getColumnIndexOrThrow("_id");
                int nameColumn = cursor.getColumnIndexOrThrow("_display_name");
                int sizeColumn = cursor.getColumnIndexOrThrow("_size");
                int dateColumn = cursor.getColumnIndexOrThrow("date_modified");
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(idColumn);
                    String displayName = cursor.getString(nameColumn);
                    cursor.getInt(dateColumn);
                    cursor.getInt(sizeColumn);
                    // Each row's content URI is the base uri with its _id appended.
                    Uri imageUri = ContentUris.withAppendedId(uri, id);
                    try {
                        // From API 29 a 200×200 thumbnail comes from loadThumbnail; earlier
                        // versions use the legacy thumbnail call with kind 1, MINI_KIND. A failure
                        // drops only that image and the loop moves on.
                        Bitmap thumbnail = Build.VERSION.SDK_INT > 28
                                ? picker.contentResolver.loadThumbnail(imageUri, new Size(200, 200), null)
                                : MediaStore.Images.Thumbnails.getThumbnail(picker.contentResolver, id, 1, null);
                        picker.items.add(new PickerImageItem(String.valueOf(id), thumbnail, imageUri, displayName, 1));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // addedCount counts the images added since startPosition: with startPosition
                    // 60 and 75 items after this row, it is 15. It is recomputed on each row, so
                    // it holds the final count after the last row even when a thumbnail failed.
                    picker.addedCount = picker.items.size() - picker.startPosition;
                }
                cursor.close();
                // The cursor is closed before the picker's refresh task kind 1 is posted to the UI
                // thread to show the new page.
                picker.runOnUiThread(new PickerRefreshTask(picker, 1));
                break;
            }
            case 14: {
                // value is the reply text. A non-null reply counts as sent: the pending row stops
                // loading and onMessageSent receives the reply. A null reply shows a fixed string
                // resource as a toast.
                ActivitySupportMessages activity = (ActivitySupportMessages) ((OpenOrderClickListener) this.target).target;
                String response = (String) this.value;
                if (response != null) {
                    // onMessageSent still runs when index is past the end of the list; only the
                    // row update is skipped.
                    if (activity.messages.size() > this.index) {
                        ((ChatMessage) activity.messages.get(this.index)).loading = false;
                        activity.messageAdapter.notifyItemChanged(this.index);
                    }
                    activity.onMessageSent(response);
                } else {
                    AppUtils.showToast(activity, activity.getString(2131887389), 1);
                }
                break;
            }
            case 15: {
                // Cases 15 and 17 update the same fragment list and adapter through different
                // holder types; case 16 updates the fragment's user accounts instead.
                BankAccountsFragment fragment = (BankAccountsFragment) ((MultiCallback3) this.target).target;
                if (fragment.bidarzAccounts.size() > this.index) {
                    ((BankAccount) fragment.bidarzAccounts.get(this.index)).label = (String) this.value;
                    try {
                        fragment.bidarzAccountsAdapter.notifyItemChanged(this.index);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 16: {
                BankAccountsFragment fragment = (BankAccountsFragment) ((CallbackAdapter) this.target).target;
                if (fragment.userAccounts.size() > this.index) {
                    ((BankAccount) fragment.userAccounts.get(this.index)).label = (String) this.value;
                    try {
                        fragment.userAccountsAdapter.notifyItemChanged(this.index);
                    } catch (final Exception e2) {
                        e2.printStackTrace();
                    }
                }
                break;
            }
            case 17: {
                // MultiCallback exposes its target through getTarget() rather than a field.
                BankAccountsFragment fragment = (BankAccountsFragment) ((MultiCallback) this.target).getTarget();
                if (fragment.bidarzAccounts.size() > this.index) {
                    ((BankAccount) fragment.bidarzAccounts.get(this.index)).label = (String) this.value;
                    try {
                        fragment.bidarzAccountsAdapter.notifyItemChanged(this.index);
                    } catch (final Exception e3) {
                        e3.printStackTrace();
                    }
                }
                break;
            }
            case 18: {
                MarketListFragment fragment = (MarketListFragment) ((ItemClickHandler) this.target).owner;
                if (fragment.items.size() > this.index) {
                    ((ExchangeRequest) fragment.items.get(this.index)).imageUrl = (String) this.value;
                    try {
                        fragment.listAdapter.notifyItemChanged(this.index);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 19: {
                TradeListFragment fragment = (TradeListFragment) ((MultiCallback3) this.target).target;
                if (fragment.items.size() > this.index) {
                    ((OrderItem) fragment.items.get(this.index)).label = (String) this.value;
                    try {
                        fragment.adapter.notifyItemChanged(this.index);
                    } catch (final Exception e4) {
                        e4.printStackTrace();
                    }
                }
                break;
            }
            case 20: {
                OrdersFragment fragment = (OrdersFragment) ((MultiCallback) this.target).getTarget();
                if (fragment.items.size() > this.index) {
                    ((ExchangeRequest) fragment.items.get(this.index)).imageUrl = (String) this.value;
                    try {
                        fragment.adapter.notifyItemChanged(this.index);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 21: {
                OrdersListFragment fragment = (OrdersListFragment) ((MultiCallback2) this.target).target;
                if (fragment.items.size() > this.index) {
                    ((CoinItem2) fragment.items.get(this.index)).icon = (String) this.value;
                    try {
                        fragment.adapter.notifyItemChanged(this.index);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 22: {
                // Cases 22 and 23 update the same coin picker sheet through two holder types. Its
                // items list is typed, so the row needs no cast.
                CoinPickerScreen sheet = (CoinPickerScreen) ((OpenOrderClickListener) this.target).target;
                if (sheet.items.size() > this.index) {
                    sheet.items.get(this.index).label = (String) this.value;
                    try {
                        sheet.adapter.notifyItemChanged(this.index);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 23: {
                CoinPickerScreen sheet = (CoinPickerScreen) ((MultiCallback3) this.target).target;
                if (sheet.items.size() > this.index) {
                    sheet.items.get(this.index).label = (String) this.value;
                    try {
                        sheet.adapter.notifyItemChanged(this.index);
                    } catch (final Exception e5) {
                        e5.printStackTrace();
                    }
                }
                break;
            }
            case 24: {
                // target is the view to spin, and value is the dialog handed to the end action.
                View view = (AnimatedView) this.target;
                ViewPropertyAnimator animator = view.animate();
                // Twelve extra full turns before settling on the target angle
                int rotation = this.index + 4320;
                // rotationBy is relative, so with index 90 a view at rest turns 4410 degrees and
                // stops at 4410 mod 360 = 90. The decelerate interpolator slows the turn over the
                // 6 seconds before ViewEndAction kind 5 runs.
                animator.rotationBy(rotation).setDuration(6000L).setInterpolator(new DecelerateInterpolator())
                        .withEndAction(new ViewEndAction(5, view, (AppDialog) this.value)).start();
                break;
            }
            // Forwards index and value unchanged to dispatch; value must be a CallbackRequest.
            case 25: {
                ((CallbackDispatcher) this.target).dispatch(this.index, (CallbackRequest) this.value);
                break;
            }
            // Works like kind 25, but passes a CallbackResult to dispatchResult.
            case 26: {
                ((CallbackDispatcher) this.target).dispatchResult(this.index, (CallbackResult) this.value);
                break;
            }
            // The session's callback is cast to IndexedCallback and receives index together with
            // value as a Serializable.
            case 27: {
                ((IndexedCallback) ((ApiSession) this.target).callback).onComplete(this.index, (Serializable) this.value);
                break;
            }
            // Replays a Camera2 capture callback: index is the sequence id passed to
            // onCaptureSequenceAborted, and value is the session.
            case 28: {
                ((CameraCaptureSession.CaptureCallback) ((CaptureCallbackHolder) this.target).callback)
                        .onCaptureSequenceAborted((CameraCaptureSession) this.value, this.index);
                break;
            }
            // Any kind not listed above lands here and forwards a camera error: value is the
            // CameraDevice and index is the error code passed to onError.
            default: {
                ((CameraDevice.StateCallback) ((StateCallbackHolder) this.target).callback).onError((CameraDevice) this.value, this.index);
                break;
            }
        }
    }
}
