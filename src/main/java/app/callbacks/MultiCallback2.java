/*
 * One class implements many unrelated callback interfaces: the int kind picks a behaviour where a
 * method has several, and the untyped target holds the object each behaviour acts on, cast back to
 * the type that behaviour expects. Activity results cover a support-message photo attachment, a
 * trade side and price, and a withdrawal QR scan or confirmation, while LiveData updates feed a
 * validated field or a debounced label. Other methods depend only on the target's type:
 * RecyclerView position bookkeeping for attached and cached holders, menu forwarding to the host
 * Activity, a capture result written to a bank accounts fragment, and crop offsets sent to the
 * login activity. A target of the wrong type for the method called causes a ClassCastException.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.os.BaseBundle;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk;
import androidx.recyclerview.widget.RecyclerView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import telrano.ir.bidarz.activities.ActivityProfileLogin;
import telrano.ir.bidarz.activities.ActivitySupportMessages;
import telrano.ir.bidarz.activities.ActivityTrades;
import telrano.ir.bidarz.activities.ActivityWalletWithdraw;

public final class MultiCallback2 implements androidx.activity.result.ActivityResultCallback, providers.CaptureCallback, app.dialog.ItemListener, androidx.appcompat.view.menu.MenuBuilder.Callback, cropview.ItemListener, androidx.lifecycle.Observer {
    /**
     * Read by onActivityResult, onChanged and the one-argument constructor; the other methods
     * ignore it.
     */
    public final int kind;
    /**
     * Mutable and untyped; each method casts it to the one type it expects.
     */
    public Object target;

    /**
     * On API 33 and later, dynamic range profiles reported by the device are wrapped in a kind 14
     * instance; otherwise, on any older API level included, the shared unsupported instance is
     * returned.
     */
    public static MultiCallback2 fromCameraCharacteristics(camerainfo.CharacteristicsCompat characteristics) {
        int sdkInt = Build.VERSION.SDK_INT;
        MultiCallback2 ranges = null;
        if (sdkInt >= 33) {
            DynamicRangeProfiles profiles = (DynamicRangeProfiles) characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES);
            if (profiles != null) {
                androidx.core.util.Preconditions.checkState(sdkInt >= 33,
                        "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.");
                ranges = new MultiCallback2(new dynamicrange.ProfileDynamicRanges(profiles), 14);
            }
        }

        if (ranges == null) {
            return dynamicrange.DynamicRangesUnsupported.INSTANCE;
        }
        return ranges;
    }

    /**
     * The dialog lifecycle callbacks are accepted and do nothing.
     */
    @Override
    public void onDialogShown(Dialog dialog) {
    }

    @Override
    public void onDialogDismissed() {
    }

    @Override
    public void onDialogError(String result) {
    }

    @Override
    public void onCaptureCompleted(outcomes.CaptureResult captureResult) {
        // The three ints from the capture fill two format strings: one is shown in the input and
        // the other is kept as the fragment's summary.
        values.IntTriple triple = (values.IntTriple) captureResult.value;
        int first = triple.first;
        int second = triple.second;
        int third = triple.third;
        BankAccountsFragment fragment = (BankAccountsFragment) this.target; // Cast target back to the class type
        fragment.shabaInput.setGravity(17);
        fragment.shabaInput.setText(String.format(fragment.activity.getString(2131886614), new Object[]{Integer.valueOf(first), Integer.valueOf(second), Integer.valueOf(third)}));
        fragment.summary = String.format(fragment.activity.getString(2131886616), new Object[]{Integer.valueOf(first), Integer.valueOf(second), Integer.valueOf(third)});
    }

    @Override
    public boolean onMenuItemSelected(androidx.appcompat.view.menu.MenuBuilder menuBuilder, MenuItem menuItem) {
        // Item selection is forwarded to the menu view's context when that context is an Activity;
        // otherwise the item is reported as unhandled.
        android.content.Context context = ((ActionMenuView) this.target).getContext();
        if (context instanceof android.app.Activity) {
            return ((android.app.Activity) context).onOptionsItemSelected(menuItem);
        }
        return false;
    }

    @Override
    public void onMenuModeChange(androidx.appcompat.view.menu.MenuBuilder menuBuilder) {
        // Before the menu changes mode, the host Activity receives onPrepareOptionsMenu with this
        // view's menu so it can adjust the items.
        android.content.Context menuContext = ((ActionMenuView) this.target).getContext();
        if (menuContext instanceof android.app.Activity) {
            ((android.app.Activity) menuContext).onPrepareOptionsMenu(((ActionMenuView) this.target).getMenu());
        }
    }

    public void dispatchUpdate(recycler.UpdateOp op) {
        // cmd values 1, 2, 4 and 8 become add, remove, update and move notifications to the layout
        // manager, and any other value is ignored; for a move, op.itemCount is passed in the
        // destination slot with a count of 1.
        int cmd = op.cmd;
        RecyclerView recyclerView = (RecyclerView) this.target;
        if (cmd != 1) {
            if (cmd != 2) {
                if (cmd != 4) {
                    if (cmd != 8) {
                        return;
                    }
                    recyclerView.getLayoutManager().onItemsMoved(recyclerView, op.positionStart, op.itemCount, 1);
                    return;
                }
                recyclerView.getLayoutManager().onItemsUpdated(recyclerView, op.positionStart, op.itemCount);
                return;
            }
            recyclerView.getLayoutManager().onItemsRemoved(recyclerView, op.positionStart, op.itemCount);
            return;
        }
        recyclerView.getLayoutManager().onItemsAdded(recyclerView, op.positionStart, op.itemCount);
    }

    /**
     * Looks for an attached, non-removed holder at the given adapter position whose view the
     * layout manager also reports at that position. The first such match is returned, and null is
     * returned if there is none.
     */
    public recycler.BaseViewHolder findViewHolderForPosition(int position) {
        RecyclerView recyclerView = (RecyclerView) this.target; // Cast target back to RecyclerView
        int childCount = recyclerView.getChildCount();
        recycler.BaseViewHolder hiddenHolder = null;
        for (int index = 0; index < childCount; index++) {
            View child = recyclerView.getChildAt(index);
            recycler.BaseViewHolder holder = (recycler.BaseViewHolder) recyclerView.getChildViewHolder(child);
            if (holder != null && !holder.isRemoved() && holder.position == position) {
                if (recyclerView.getLayoutManager().findViewByPosition(position) == holder.itemView) {
                    return holder;
                }
                hiddenHolder = holder;
            }
        }
        if (hiddenHolder == null || recyclerView.getLayoutManager().findViewByPosition(position) != hiddenHolder.itemView) {
            return null;
        }
        return hiddenHolder;
    }

    public void markRangeChanged(int positionStart, int itemCount) {
        RecyclerView recyclerView = (RecyclerView) this.target; // Cast target back to RecyclerView
        int childCount = recyclerView.getChildCount();
        // The end is exclusive: positionStart 3 with itemCount 2 marks positions 3 and 4.
        int positionEnd = itemCount + positionStart;
        for (int index = 0; index < childCount; index++) {
            View child = recyclerView.getChildAt(index);
            recycler.BaseViewHolder holder = (recycler.BaseViewHolder) recyclerView.getChildViewHolder(child);
            if (holder != null && !holder.shouldIgnore()) {
                int position = holder.position;
                if (position >= positionStart && position < positionEnd) {
                    // Attached holders in range that are not ignored get flags 2 and 1024, and
                    // their layout params have insets marked dirty.
                    holder.addFlags(2);
                    holder.addFlags(1024);
                    ((recycler.LayoutParams) child.getLayoutParams()).insetsDirty = true;
                }
            }
        }
        recycler.Recycler viewRecycler = recycler.Recycler.of(recyclerView);
        ArrayList cachedViews = viewRecycler.cachedViews;
        // Iterating from the end keeps the indices still to be visited valid if recycling the
        // entry at size removes it from the list.
        for (int size = cachedViews.size() - 1; size >= 0; size--) {
            recycler.BaseViewHolder cachedHolder = (recycler.BaseViewHolder) cachedViews.get(size);
            if (cachedHolder != null && cachedHolder.position >= positionStart && cachedHolder.position < positionEnd) {
                cachedHolder.addFlags(2);
                viewRecycler.recycleCachedViewAt(size);
            }
        }
        recyclerView.requestLayout();
    }

    /**
     * Builds a new helper on each call from the context held by the ContextHolder target.
     */
    @Override
    public Object get() {
        return new display.DisplayHelper((Context) ((contexts.ContextHolder) this.target).context);
    }

    /**
     * Shifts holders at or after positionStart by itemCount: inserting 2 items at 5 moves a holder
     * at 5 to 7 and leaves one at 4 alone. Ignored attached holders are skipped, and cached
     * holders are offset with true as the second argument.
     */
    public void offsetPositionsForInsert(int positionStart, int itemCount) {
        RecyclerView recyclerView = (RecyclerView) this.target; // Cast target back to RecyclerView
        int childCount = recyclerView.getChildCount();
        for (int index = 0; index < childCount; index++) {
            recycler.BaseViewHolder holder = (recycler.BaseViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(index));
            if (holder != null && !holder.shouldIgnore() && holder.position >= positionStart) {
                holder.offsetPosition(itemCount, false);
                recyclerView.requestLayout();
            }
        }
        ArrayList cachedViews = recycler.Recycler.of(recyclerView).cachedViews;
        int size = cachedViews.size();
        for (int index = 0; index < size; index++) {
            recycler.BaseViewHolder cachedHolder = (recycler.BaseViewHolder) cachedViews.get(index);
            if (cachedHolder != null && cachedHolder.position >= positionStart) {
                cachedHolder.offsetPosition(itemCount, true);
            }
        }
        recyclerView.requestLayout();
        recyclerView.invalidateItemDecorations();
    }

    /**
     * Renumbers holders when one item moves from from to to: the moved holder is offset by to -
     * from and those between shift one toward the gap. Moving 2 to 5 gives 2→5 and 3,4,5→2,3,4,
     * and moving 5 to 2 gives 5→2 and 2,3,4→3,4,5.
     */
    public void offsetPositionsForMove(int from, int to) {
        RecyclerView recyclerView = (RecyclerView) this.target; // Cast target back to RecyclerView
        int childCount = recyclerView.getChildCount();
        int cachedOffset = -1;
        int start;
        int end;
        int inBetweenOffset;
        if (from < to) {
            start = from;
            end = to;
            inBetweenOffset = -1;
        } else {
            end = from;
            start = to;
            inBetweenOffset = 1;
        }
        for (int index = 0; index < childCount; index++) {
            recycler.BaseViewHolder holder = (recycler.BaseViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(index));
            if (holder != null) {
                int position = holder.position;
                if (position >= start && position <= end) {
                    if (position == from) {
                        holder.offsetPosition(to - from, false);
                    } else {
                        holder.offsetPosition(inBetweenOffset, false);
                    }
                    recyclerView.requestLayout();
                }
            }
        }
        // Cached holders in the same range follow the same rule, with the direction computed again
        // into cachedOffset.
        recycler.Recycler viewRecycler = recycler.Recycler.of(recyclerView);
        int cachedStart;
        int cachedEnd;
        if (from < to) {
            cachedStart = from;
            cachedEnd = to;
        } else {
            cachedEnd = from;
            cachedStart = to;
            cachedOffset = 1;
        }
        ArrayList cachedViews = viewRecycler.cachedViews;
        int size = cachedViews.size();
        for (int index = 0; index < size; index++) {
            recycler.BaseViewHolder cachedHolder = (recycler.BaseViewHolder) cachedViews.get(index);
            if (cachedHolder != null) {
                int position = cachedHolder.position;
                if (position >= cachedStart && position <= cachedEnd) {
                    if (position == from) {
                        cachedHolder.offsetPosition(to - from, false);
                    } else {
                        cachedHolder.offsetPosition(cachedOffset, false);
                    }
                }
            }
        }
        recyclerView.requestLayout();
        recyclerView.invalidateItemDecorations();
    }

    /**
     * Kind 16 looks its target up from the quirk registry by class; every other kind leaves target
     * null until it is assigned.
     */
    public MultiCallback2(int kind) {
        this.kind = kind;
        switch (this.kind) {
            case 16:
                this.target = (ExtraSupportedSurfaceCombinationsQuirk) quirks.QuirkRegistry.all.get(ExtraSupportedSurfaceCombinationsQuirk.class);
                return;
        }
    }

    public MultiCallback2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0:
                androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
                ActivitySupportMessages activity = (ActivitySupportMessages) this.target;
                int code = result.getResultCode();
                // The previous attachment is cleared first, so a cancelled pick leaves nothing
                // attached.
                activity.attachedFile = null;

                // -1 is Activity.RESULT_OK.
                if (code == -1) {
                    // The timestamp keeps each picked image from overwriting an earlier one in app
                    // storage.
                    String fileName = "new_file_" + System.currentTimeMillis() + ".jpg";
                    String absPath = AppGlobals.AppUtils.saveUriToFile(activity, result.getData(), fileName);

                    // Scales so the longer side becomes 2000 pixels and the aspect ratio is kept,
                    // with integer division: 4000x3000 becomes 2000x1500 and 1000x3000 becomes
                    // 666x2000. Smaller images are scaled up the same way.
                    Bitmap bitmap = AppGlobals.AppUtils.loadBitmap(2000, activity.appContext, absPath);
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    int newWidth = 2000;
                    int newHeight = 2000;

                    if (width > height) {
                        newHeight = (height * 2000) / width;
                    } else {
                        newWidth = (width * 2000) / height;
                    }

                    // Scale the bitmap
                    bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
                    // Orientation is applied after scaling, then the result overwrites the saved
                    // file as JPEG at quality 100, and a write failure is only printed. The file
                    // is then looked up by the same name in app storage, attached and previewed.
                    bitmap = AppGlobals.AppUtils.applyOrientation(activity.appContext, absPath, bitmap);

                    // Save the bitmap to file
                    try {
                        FileOutputStream out = new FileOutputStream(absPath);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Update activity properties
                    activity.attachedFile = activity.appContext.getFileStreamPath(fileName);
                    activity.cameraIcon.setImageBitmap(bitmap);
                    activity.composeLayout.setVisibility(View.VISIBLE);

                } else {
                    result.toString();
                }
                break;
            case 1:
                androidx.activity.result.ActivityResult result2 = (androidx.activity.result.ActivityResult) obj;
                if (result2.getResultCode() == -1) {
                    Intent data = result2.getData();
                    if (data != null) {
                        BaseBundle extras = data.getExtras();
                        if (extras != null) {
                            // The side defaults to "BUY", and the price keeps its current value
                            // when the extra is missing.
                            String tradeSide = extras.getString("trade_side", "BUY");
                            ActivityTrades fragment = (ActivityTrades) this.target;
                            fragment.side = tradeSide;
                            fragment.price = extras.getDouble("trade_price", fragment.price.doubleValue());
                        }
                    }

                } else {
                    result2.toString();
                }
                break;
            default:
                androidx.activity.result.ActivityResult result3 = (androidx.activity.result.ActivityResult) obj;

                int resultCode = result3.getResultCode();
                ActivityWalletWithdraw withdrawActivity = (ActivityWalletWithdraw) this.target; // Cast target back to the original type

                // countdown tells which request is being answered: 1 means a QR scan whose text
                // fills the address, and any other value means a withdrawal confirmation that
                // needs extra_is_done set to true. It is reset to 0 in every case.
                int countdown = withdrawActivity.countdown;

                Intent data = result3.getData();

                if (countdown == 1) {
                    if (resultCode == -1 && data != null) {
                        String qrData = data.getStringExtra("qrcode_data");
                        if (qrData != null) {
                            withdrawActivity.addressInput.setText(qrData);
                        }
                    }
                } else if (resultCode == -1 && data != null && data.getBooleanExtra("extra_is_done", false)) {
                    // On a confirmed withdrawal the form is cleared after a success message; any
                    // other outcome, cancellation included, shows an error message.
                    AppGlobals.AppUtils.showMessage(withdrawActivity.currentActivity, withdrawActivity.getString(2131887391), 3);
                    withdrawActivity.addressInput.setText("");
                    withdrawActivity.memoInput.setText("");
                    withdrawActivity.amountInput.setText("");
                } else {
                    AppGlobals.AppUtils.showMessage(withdrawActivity.currentActivity, withdrawActivity.getString(2131887390), 1);
                }

                withdrawActivity.countdown = 0;

                break;
        }
    }

    /**
     * Turns the crop offsets into whole percentages of the frame (offsetX 150 of width 600 gives
     * 25) and sends them as "x,y" to the login activity after setting its refId, then calls
     * GenderValue. Nothing happens when there is no listener.
     */
    @Override
    public void onRequestSubmit(String token) {
        cropview.UploadProgress progress = (cropview.UploadProgress) this.target; // Cast target back to the original type
        LoginDialogCallbacks callback = progress.listener;
        if (callback != null) {
            String refId = progress.refId;
            int percentX = (int) ((progress.offsetX * 100.0f) / progress.width);
            int percentY = (int) ((progress.offsetY * 100.0f) / progress.height);

            // Pass data to the Activity
            ActivityProfileLogin activity = callback.activity;
            String previousRefId = activity.refId;
            activity.refId = refId;
            activity.setCaptchaAnswer(percentX + "," + percentY);

            activity.GenderValue();
        }
    }

    @Override
    public void onChanged(Object obj) {
        switch (this.kind) {
            case 9:
                // Null values are ignored; otherwise the text is shown if the field allows it, and
                // the pending text is cleared either way.
                CharSequence charSequence = (CharSequence) obj;
                if (charSequence != null) {
                    biometrics.ValidatedField textInputEditText = (biometrics.ValidatedField) this.target;
                    if (textInputEditText.canShowText()) {
                        textInputEditText.showText(charSequence);
                    }

                    textInputEditText.pendingText.update(null);
                }
                return;
            default:
                CharSequence charSequence2 = (CharSequence) obj;
                biometrics.DebouncedLabel textInputLayout = (biometrics.DebouncedLabel) this.target;
                // Any pending reset is cancelled before the new text is set, so the latest text
                // always stays a full 2000 ms before resetTask runs.
                textInputLayout.handler.removeCallbacks(textInputLayout.resetTask);
                if (textInputLayout.label != null) {
                    textInputLayout.label.setText(charSequence2);
                }
                textInputLayout.handler.postDelayed(textInputLayout.resetTask, 2000L);
                return;
        }
    }
}
