/*
 * Dispatches a click to one of 26 numbered behaviours, plus a fallback, chosen by an integer
 * action code fixed at construction. Each instance stores that code and three untyped objects.
 * onClick switches on the code and casts the objects to the types that branch expects, so the
 * creator must pass objects of exactly those types or the click throws ClassCastException. Some
 * branches build a JSON body by hand from the session's auth fields and enqueue a Retrofit call.
 * Others fill and show a CustomDialog and wire further listeners, including new instances of this
 * class, while the rest read a row position and pass the bound item on or start an activity with
 * intent extras.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.InputStream;

import org.json.JSONObject;

import androidx.lifecycle.a0;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.camera.video.ApiCallback;
import app.bindings.CallbackDispatcher;
import handlers.CompensationCallback;
import AppGlobals.AppUtils;
import streams.Preconditions;
import dialogs.CustomDialog;
import holders.ActivityHolder;
import isFavorite.ActionCallback;
import actions.ActivityHost;
import timers.RefreshTimer;
import session.ApiSession;
import app.viewmodel.RequestViewModel;

import navigation.BackHandler;
import popups.ClearButtonHolder;
import app.pickers.CoinPickerScreen;

import app.ui.holder.AmountHolder;
import app.ui.holder.BalanceViewHolder;
import app.ui.holder.BannerViewHolder;
import app.ui.holder.CurrencyHolder;
import app.ui.holder.DetailRowHolder;
import app.ui.holder.EmptyStateHolder;
import app.ui.holder.HistoryViewHolder;
import app.ui.holder.IconHolder;
import app.ui.holder.ImageRowHolder;
import app.ui.holder.ImageRowViewHolder;
import app.ui.holder.ItemActionListener;
import app.ui.holder.ItemSelectionCallback;
import app.ui.holder.ListItemHolder;
import app.ui.holder.MessageViewHolder;
import app.ui.holder.NoticeViewHolder;
import app.ui.holder.NotificationViewHolder;
import app.ui.holder.OfferActionCallback;
import app.ui.holder.OrderViewHolder;
import app.ui.holder.ProgressHolder;
import app.ui.holder.RobotStatusViewHolder;
import app.ui.holder.TabListener;
import app.ui.holder.ThumbnailHolder;
import app.ui.holder.TradeSummaryHolder;
import app.ui.holder.TransferViewHolder;

import models.BankAccount;
import models.BankTypeItem;
import models.ChatItem;
import models.ClubCategory;
import models.ClubDetailsItem;
import models.ClubTransaction;
import models.CoinInfo;
import models.CoinItem;
import models.CoinItem2;
import models.Compensation;
import models.ExchangeRequest;
import models.FaqItem;
import models.GiftCoin;
import models.MenuItem2;
import models.PickerImageItem;
import models.SelectedItem;
import models.SessionInfo;
import models.StakeHistoryItem;
import models.SupportTicket;
import models.WalletTransaction;

import telrano.ir.bidarz.activities.ActivityAffiliateTabs;
import telrano.ir.bidarz.activities.ActivityClubDetails;
import telrano.ir.bidarz.activities.ActivityClubHistory;
import telrano.ir.bidarz.activities.ActivityClubMain;
import telrano.ir.bidarz.activities.ActivityClubRoulette;
import telrano.ir.bidarz.activities.ActivityFinancialCompensations;
import telrano.ir.bidarz.activities.ActivityGiftMain;
import telrano.ir.bidarz.activities.ActivityMainTabs;
import telrano.ir.bidarz.activities.ActivityOTCBuy;
import telrano.ir.bidarz.activities.ActivityOTCSell;
import telrano.ir.bidarz.activities.ActivityP2PChats;
import telrano.ir.bidarz.activities.ActivityP2PMessages;
import telrano.ir.bidarz.activities.ActivityP2PSell;
import telrano.ir.bidarz.activities.ActivityPicker;
import telrano.ir.bidarz.activities.ActivityProfileSessions;
import telrano.ir.bidarz.activities.ActivitySettingsAuthentication;
import telrano.ir.bidarz.activities.ActivitySupportFaqs;
import telrano.ir.bidarz.activities.ActivitySupportMessages;
import telrano.ir.bidarz.activities.ActivitySupportTickets;
import telrano.ir.bidarz.activities.ActivityTradeVIPMain;
import telrano.ir.bidarz.activities.ActivityWalletDetails;
import telrano.ir.bidarz.activities.ActivityWalletStakeHistory;
import telrano.ir.bidarz.activities.ActivityWalletTransactionDetails;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public final class DialogClickListener2 implements View.OnClickListener {
    /**
     * Holds the third constructor argument of the four-argument constructor but the activity host
     * in the three-argument one; what it refers to depends on actionId, for example the dialog to
     * dismiss in action 0 or the bound list item in most row actions.
     */
    public final Object holder;

    /**
     * Selects the branch in onClick: values 0 to 25 have their own case and any other value runs
     * the default branch.
     */
    public final int actionId;
    /**
     * For list-row actions this is the view holder whose getItemPosition is read; for actions 0 to
     * 4 it is the activity the branch works on, and in the default branch a DeferredAction.
     */
    public final Object target;
    /**
     * Usually the callback or owner that receives the result, or a view read by the branch, such
     * as the tagged ImageView in actions 2 and 3 or the code EditText in action 4.
     */
    public final Object payload;
    /**
     * Fixes the action to 6 and stores the arguments where case 6 reads them back: the message row
     * holder as target, the activity host in holder and the club item in payload.
     */
    public DialogClickListener2(MessageViewHolder holder, ActivityHost activity, ClubDetailsItem item) {
        this.actionId = 6;
        this.target = holder;
        this.holder = activity;
        this.payload = item;
    }
    /**
     * Argument order differs from field order: o goes to target, o2 to payload and o3 to holder. A
     * call such as (activity, item, dialog, 0) therefore puts the dialog in holder, where action 0
     * expects it.
     */
    public DialogClickListener2(Object o, Object o2, Object o3, int i) {
        this.actionId = i;
        this.target = o;
        this.payload = o2;
        this.holder = o3;
    }

    // Escapes a value for use inside a JSON string literal; null stays null.
    private static String escapeJson(String value) {
        // An early null return means StringBuilder.append later writes the four characters null
        // between the quotes the caller adds, so the field is sent as the text null.
        if (value == null) {
            return null;
        }
        // JSONObject.quote wraps the value in double quotes and escapes quotes, backslashes and
        // control characters, so a"b becomes "a\"b" with its outer quotes.
        String quoted = JSONObject.quote(value);
        // Drops the first and last character, the added quote pair, so the result fits between the
        // quotes the caller writes itself; for "a\"b" (6 characters) this leaves a\"b.
        return quoted.substring(1, quoted.length() - 1);
    }

    @Override
    public final void onClick(View view) {
        // Every case ends in return, so no case falls through into the next one.
        switch (this.actionId) {
            // Confirms a club prize: sends the item id to confirmPrize and closes the dialog held
            // in holder at once, without waiting for the response.
            case 0:
                ActivityClubDetails activityClubDetails = (ActivityClubDetails) this.target;
                RequestViewModel requestViewModel = activityClubDetails.viewModel;
                ClubDetailsItem clubDetailsItem = (ClubDetailsItem) this.payload;
                String str = clubDetailsItem.id;
                // CallbackDispatcher code 21, built with the activity and the item, is wrapped by
                // the ApiCallback below and receives the outcome when the response arrives.
                CallbackDispatcher callbackDispatcher = new CallbackDispatcher(21, activityClubDetails, clubDetailsItem);
                // The body is assembled by hand: an opening brace, the session's authFields text,
                // then the id field. With id 42 the tail reads "id":"42"}. The id is not passed
                // through escapeJson.
                final StringBuilder sb = new StringBuilder("{");
                final ApiSession apiSession = requestViewModel.session;
                sb.append((String) apiSession.authFields);
                sb.append(" \"id\":\"");
                sb.append(str);
                sb.append("\"}");
                final String string = sb.toString();
                // ApiCallback with code 19 and false wraps the handler in each of the three
                // branches here that enqueue a request (0, 1 and 4).
                retrofit2.Callback callback2 = new ApiCallback(19, apiSession, callbackDispatcher, false);
                // An ExchangeApi proxy is created from RetrofitClient.getV4Retrofit() on every
                // click, and the body is sent with media type application/json.
                Call call = ((ExchangeApi) RetrofitClient.getV4Retrofit().create(ExchangeApi.class)).confirmPrize(RequestBody.create(string, MediaType.Companion.get("application/json")));
                // enqueue returns at once and the reply arrives later; an exception thrown while
                // enqueueing is only printed, and the dialog is still dismissed after it.
                try {
                    call.enqueue(callback2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((CustomDialog) this.holder).dismiss();
                return;
            // Cancels a compensation withdrawal from its dialog, with two guards against repeated
            // taps before any request is built.
            case 1:
                ActivityFinancialCompensations activityFinancialCompensations = (ActivityFinancialCompensations) this.target;
                // A view tagged busy has already been tapped, so a second tap returns here without
                // doing anything.
                if ("busy".equals(view.getTag())) {
                    return;
                }
                // makeButtonViewBusy runs before the isLoading check, so it is called even on a
                // tap that the next check then stops.
                activityFinancialCompensations.makeButtonViewBusy(view);
                if (activityFinancialCompensations.isLoading) {
                    return;
                }
                // isLoading is set here and is not cleared anywhere in this class; while it stays
                // true, later taps return at the check above without sending a request.
                activityFinancialCompensations.isLoading = true;
                CustomDialog customDialog = (CustomDialog) this.holder;
                // Five text views are looked up in the dialog. The first four get the same string
                // resource before the request is sent; the fifth is only handed to the callback.
                TextView textView = (TextView) customDialog.findViewById(2131363359);
                TextView textView2 = (TextView) customDialog.findViewById(2131363358);
                TextView textView3 = (TextView) customDialog.findViewById(2131363361);
                TextView textView4 = (TextView) customDialog.findViewById(2131363357);
                TextView textView5 = (TextView) customDialog.findViewById(2131363355);
                textView.setText(2131886807);
                textView2.setText(2131886807);
                textView3.setText(2131886807);
                textView4.setText(2131886807);
                RequestViewModel requestViewModel2 = activityFinancialCompensations.viewModel;
                String str2 = ((Compensation) this.payload).id;
                // CompensationCallback receives the activity, the dialog and all five views, with
                // textView4 passed before textView3, so it can update or close them when the reply
                // arrives.
                CompensationCallback compensationCallback = new CompensationCallback(activityFinancialCompensations, customDialog, textView, textView2, textView4, textView3, textView5);
                // Same hand-built layout as action 0: the authFields text follows the brace, then
                // the id taken from the Compensation in payload.
                final StringBuilder sb1 = new StringBuilder("{");
                final ApiSession apiSession1 = requestViewModel2.session;
                sb1.append((String) apiSession1.authFields);
                sb1.append("\"id\":\"");
                sb1.append(str2);
                sb1.append("\"}");
                final String string1 = sb1.toString();
                retrofit2.Callback callback1 = new ApiCallback(19, apiSession1, compensationCallback, false);
                // Unlike action 0, this branch leaves the dialog open; the dialog is passed to
                // CompensationCallback instead.
                Call call1 = ((ExchangeApi) RetrofitClient.getV4Retrofit().create(ExchangeApi.class)).cancelWithdraw(RequestBody.create(string1, MediaType.Companion.get("application/json")));
                try {
                    call1.enqueue(callback1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            // Accepts the OTC buy rules. Only when the ImageView in payload carries the tag on
            // does it store the acceptance, close the dialog and submit the purchase.
            case 2:
                ActivityOTCBuy activityOTCBuy = (ActivityOTCBuy) this.target;
                if ("on".equals(((ImageView) this.payload).getTag())) {
                    // apply writes to disk in the background, but SharedPreferences updates its
                    // in-memory copy at once, so a read made right after, during submitBuy,
                    // already sees true.
                    activityOTCBuy.app.preferences.edit().putBoolean("app_otc_buy_rules_accepted", true).apply();
                    ((CustomDialog) this.holder).dismiss();
                    // The rules dialog is dismissed before submitBuy runs, so it is already closed
                    // when the purchase flow starts.
                    activityOTCBuy.submitBuy();
                    return;
                }
                // Any other tag, null included, leaves the dialog open and changes nothing, since
                // "on".equals(null) is false.
                return;
            // Same flow as action 2 for the sell side, with its own preference key and a call to
            // submitSell.
            case 3:
                ActivityOTCSell activityOTCSell = (ActivityOTCSell) this.target;
                if ("on".equals(((ImageView) this.payload).getTag())) {
                    activityOTCSell.app.preferences.edit().putBoolean("app_otc_sell_rules_accepted", true).apply();
                    ((CustomDialog) this.holder).dismiss();
                    activityOTCSell.submitSell();
                    return;
                }
                return;
            // Submits the two-factor code for a P2P withdrawal. An empty code instead puts an
            // error string into the TextView held in holder and sends nothing.
            case 4:
                ActivityP2PSell activityP2PSell = (ActivityP2PSell) this.target;
                EditText editText = (EditText) this.payload;
                String obj = editText.getText().toString();
                TextView textView6 = (TextView) this.holder;
                // Only the length is checked, so a code made only of spaces counts as entered and
                // is sent.
                if (obj.length() > 0) {
                    final String str3 = activityP2PSell.walletNote;
                    final String str4 = activityP2PSell.sellerContact;
                    // The current step layout is animated out before the request is built; the
                    // branch does not wait for the reply.
                    activityP2PSell.animateOut((View) activityP2PSell.stepLayouts.get(activityP2PSell.currentStep));
                    RequestViewModel requestViewModel3 = activityP2PSell.viewModel;
                    String str5 = activityP2PSell.exchangeId;
                    String str6 = activityP2PSell.description;
                    // P2PSellCallback2 with code 24 handles the reply for the activity, through
                    // the ApiCallback wrapper below.
                    P2PSellCallback2 callback3 = new P2PSellCallback2(activityP2PSell, 24);
                    // Body fields in order: requestId from exchangeId, requestNumber from
                    // walletNote, twoFaCode, confirmToken from sellerContact, and description.
                    // Only twoFaCode and description go through escapeJson; a null description is
                    // written as null inside quotes.
                    final StringBuilder sb2 = new StringBuilder("{");
                    final ApiSession apiSession2 = requestViewModel3.session;
                    sb2.append((String) apiSession2.authFields);
                    sb2.append("\"requestId\":\"");
                    sb2.append(str5);
                    sb2.append("\", \"requestNumber\":\"");
                    sb2.append(str3);
                    sb2.append("\", \"twoFaCode\":\"");
                    sb2.append(escapeJson(obj));
                    sb2.append("\", \"confirmToken\":\"");
                    sb2.append(str4);
                    sb2.append("\", \"description\":\"");
                    sb2.append(escapeJson(str6));
                    sb2.append("\"}");
                    final String string2 = sb2.toString();
                    retrofit2.Callback callback4 = new ApiCallback(19, apiSession2, callback3, false);
                    Call call2 = ((ExchangeApi) RetrofitClient.getV4Retrofit().create(ExchangeApi.class)).confirmP2pWithdrawal(RequestBody.create(string2, MediaType.Companion.get("application/json")));
                    try {
                        call2.enqueue(callback4);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // isGuaranteed is set and the current dialog closed even when enqueue threw,
                    // because that exception is only printed.
                    activityP2PSell.isGuaranteed = true;
                    activityP2PSell.currentDialog.dismiss();
                } else {
                    // On an empty code the dialog stays open so the user can type the code again.
                    textView6.setText(2131886493);
                }
                return;
            // Opens the message screen for the tapped chat. The activity comes from the
            // ActivityHolder in payload; the intent is built with its currentActivity but started
            // from the chats activity.
            case 5:
                ((NotificationViewHolder) this.target).getItemPosition();
                ActivityP2PChats activityP2PChats = (ActivityP2PChats) ((ActivityHolder) this.payload).activity;
                BaseActivity baseActivity = activityP2PChats.currentActivity;
                Intent chatIntent = new Intent(baseActivity, ActivityP2PMessages.class);
                ChatItem chatItem = (ChatItem) this.holder;
                // The peer id and display name are passed as the extras extra_peer_id and
                // extra_peer_user.
                chatIntent.putExtra("extra_peer_id", chatItem.peerId);
                chatIntent.putExtra("extra_peer_user", chatItem.name);
                activityP2PChats.startActivity(chatIntent);
                return;
            // Shows a club item dialog with its image, title, amount, details and description. Its
            // confirm button gets an action 0 listener and its other button a dismiss listener.
            case 6:
                ((MessageViewHolder) this.target).getItemPosition();
                ActivityClubDetails activityClubDetails2 = (ActivityClubDetails) ((ActivityHost) this.holder).activity;
                CustomDialog dialog = AppUtils.createDialog(activityClubDetails2, 2131558575);
                ImageView imageView = (ImageView) dialog.findViewById(2131362460);
                ClubDetailsItem clubDetailsItem2 = (ClubDetailsItem) this.payload;
                String str7 = clubDetailsItem2.imageUrl;
                // A null URL is handed straight to the view model loader. A non-null one is first
                // tried through AppUtils.loadBitmap and goes to the loader only when that returns
                // null.
                if (str7 == null) {
                    RequestViewModel requestViewModel4 = activityClubDetails2.viewModel;
                    // ClubImageCallback code 1 is given the activity and imageView and is the
                    // handler loadImage receives along with the URL and 100.
                    requestViewModel4.loadImage(str7, 100, new ClubImageCallback(activityClubDetails2, imageView, 1));
                } else {
                    Bitmap bitmap = AppUtils.loadBitmap(120, activityClubDetails2, str7);
                    if (bitmap == null) {
                        RequestViewModel requestViewModel5 = activityClubDetails2.viewModel;
                        requestViewModel5.loadImage(str7, 100, new ClubImageCallback(activityClubDetails2, imageView, 1));
                    } else {
                        imageView.setImageBitmap(bitmap);
                    }
                }
                TextView textView7 = (TextView) dialog.findViewById(2131363312);
                TextView textView8 = (TextView) dialog.findViewById(2131363313);
                TextView textView9 = (TextView) dialog.findViewById(2131363314);
                TextView textView10 = (TextView) dialog.findViewById(2131363309);
                textView7.setText(clubDetailsItem2.title);
                textView8.setText(activityClubDetails2.formatter.v(clubDetailsItem2.amount));
                textView9.setText(clubDetailsItem2.details);
                textView10.setText(clubDetailsItem2.description);
                // The arguments (activity, item, dialog, 0) land as target, payload and holder,
                // which is exactly what case 0 casts: the activity, the ClubDetailsItem and the
                // CustomDialog it dismisses.
                dialog.findViewById(2131361994).setOnClickListener(new DialogClickListener2(activityClubDetails2, clubDetailsItem2, dialog, 0));
                dialog.findViewById(2131361942).setOnClickListener(new DialogDismissClickListener2(dialog, 3));
                // Listeners are attached before show, so both buttons work from the first frame.
                dialog.show();
                return;
            // Shows a club transaction in a dialog with its use type, receive text, score, date,
            // reference and description; one button is wired to ActionClickListener code 4 with
            // the transaction, the other closes the dialog.
            case 7:
                ((BalanceViewHolder) this.target).getItemPosition();
                // The history activity is taken from the target field of the ActionCallback passed
                // as payload.
                ActivityClubHistory activityClubHistory = (ActivityClubHistory) ((ActionCallback) this.payload).target;
                CustomDialog dialog2 = AppUtils.createDialog(activityClubHistory, 2131558577);
                TextView textView11 = (TextView) dialog2.findViewById(2131363324);
                ClubTransaction clubTransaction = (ClubTransaction) this.holder;
                textView11.setText(clubTransaction.useType);
                ((TextView) dialog2.findViewById(2131363328)).setText(clubTransaction.receive);
                ((TextView) dialog2.findViewById(2131363326)).setText(activityClubHistory.formatter.E(clubTransaction.score));
                ((TextView) dialog2.findViewById(2131363327)).setText(clubTransaction.date);
                ((TextView) dialog2.findViewById(2131363323)).setText(clubTransaction.reference);
                ((TextView) dialog2.findViewById(2131363325)).setText(clubTransaction.description);
                dialog2.findViewById(2131361947).setOnClickListener(new ActionClickListener(4, activityClubHistory, clubTransaction));
                dialog2.findViewById(2131361994).setOnClickListener(new DialogDismissClickListener2(dialog2, 4));
                dialog2.show();
                return;
            // Opens a club category. Action 11 goes to the roulette screen and any other action to
            // the details screen; both get the same four extras: id, type, title and details.
            case 8:
                ((app.ui.holder.OrderHistoryHolder) this.target).getItemPosition();
                ClubCategory clubCategory = (ClubCategory) this.holder;
                ActivityClubMain activityClubMain = (ActivityClubMain) ((ActivityHolder) this.payload).activity;
                String str8 = clubCategory.title;
                String str9 = clubCategory.summary;
                Integer num = clubCategory.action;
                String str10 = clubCategory.id;
                // The category action is unboxed here, so it must not be null. For example action
                // 11 starts ActivityClubRoulette, while action 3 starts ActivityClubDetails.
                if (11 == num.intValue()) {
                    Intent rouletteIntent = new Intent(activityClubMain, ActivityClubRoulette.class);
                    rouletteIntent.putExtra("extra_id", str10);
                    rouletteIntent.putExtra("extra_type", num);
                    rouletteIntent.putExtra("extra_title", str8);
                    rouletteIntent.putExtra("extra_details", str9);
                    activityClubMain.startActivity(rouletteIntent);
                    return;
                }
                Intent detailsIntent = new Intent(activityClubMain, ActivityClubDetails.class);
                detailsIntent.putExtra("extra_id", str10);
                detailsIntent.putExtra("extra_type", num);
                detailsIntent.putExtra("extra_title", str8);
                detailsIntent.putExtra("extra_details", str9);
                activityClubMain.startActivity(detailsIntent);
                return;
            // Hands the row position and the bank type item to the OfferActionCallback in payload.
            case 9:
                int position = ((IconHolder) this.target).getItemPosition();
                BankTypeItem bankTypeItem = (BankTypeItem) this.holder;
                ((OfferActionCallback) this.payload).onItemAction(position, bankTypeItem);
                return;
            // Selects a coin for trading from the summary list.
            case 10:
                ((TradeSummaryHolder) this.target).getItemPosition();
                MultiCallback multiCallback = (MultiCallback) this.payload;
                // The static pendingQuery and buySide are written before selectTab(1), so both are
                // already set when tab 1 is selected.
                TradeWizardFragment.pendingQuery = ((CoinItem2) this.holder).symbol;
                TradeWizardFragment.buySide = true;
                ((OrdersListFragment) multiCallback.target).tabs.selectTab(1);
                return;
            // Finishes a coin pick: stores the coin id on the picker screen, hides the keyboard
            // tied to its search field, notifies the listener and closes the picker dialog.
            case 11:
                ((AmountHolder) this.target).getItemPosition();
                OpenOrderClickListener openOrderClickListener = (OpenOrderClickListener) this.payload;
                CoinInfo coinInfo = (CoinInfo) this.holder;
                String str11 = coinInfo.id;
                CoinPickerScreen coinPickerScreen = (CoinPickerScreen) openOrderClickListener.owner;
                coinPickerScreen.selectedCode = str11;
                IBinder windowToken = coinPickerScreen.searchInput.getWindowToken();
                coinPickerScreen.inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
                BackHandler backHandler = coinPickerScreen.listener;
                // With no listener set, the choice is kept only in selectedCode and the dialog
                // still closes.
                if (backHandler != null) {
                    backHandler.onCoinSelected(coinInfo);
                }
                coinPickerScreen.dialog.dismiss();
                return;
            // Handles a dashboard menu tap by the menu item's actionId. Most codes log an event
            // named after the entry and then open an activity, a main tab, a screen or a dialog;
            // 12 and 13 toggle edit mode without logging, and other codes do nothing.
            case 12:
                ((RobotStatusViewHolder) this.target).getItemPosition();
                DashboardFragment dashboardFragment = ((MainTabsCallback2) this.payload).fragment;
                int i9 = ((MenuItem2) this.holder).actionId;
                // For example actionId 2 logs dashboard_menu_clicked_wallet and selects main tab 0
                // without starting an activity, while 14 logs the VIP event and launches
                // ActivityTradeVIPMain.
                if (i9 == 14) {
                    dashboardFragment.mainActivity.logEvent("dashboard_menu_clicked_vip");
                    dashboardFragment.launchActivity(new Intent(dashboardFragment.getHostActivity(), ActivityTradeVIPMain.class));
                } else if (i9 == 17) {
                    dashboardFragment.mainActivity.logEvent("dashboard_menu_clicked_bidgift");
                    ActivityMainTabs activityMainTabs = dashboardFragment.mainActivity;
                    // Code 17 shows a dialog on the main activity whose two buttons use
                    // MainTabsMenuListener codes 19 and 20.
                    CustomDialog dialog3 = AppUtils.createDialog(activityMainTabs, 2131558574);
                    dialog3.findViewById(2131362125).setOnClickListener(new MainTabsMenuListener(activityMainTabs, dialog3, 19));
                    dialog3.findViewById(2131362126).setOnClickListener(new MainTabsMenuListener(activityMainTabs, dialog3, 20));
                    dialog3.show();
                } else if (i9 == 1) {
                    dashboardFragment.mainActivity.logEvent("dashboard_menu_clicked_affiliate");
                    dashboardFragment.launchActivity(new Intent(dashboardFragment.getHostActivity(), ActivityAffiliateTabs.class));
                } else if (i9 == 2) {
                    dashboardFragment.mainActivity.logEvent("dashboard_menu_clicked_wallet");
                    dashboardFragment.mainActivity.selectTab(0);
                } else if (i9 == 3) {
                    dashboardFragment.mainActivity.logEvent("dashboard_menu_clicked_compensate");
                    dashboardFragment.launchActivity(new Intent(dashboardFragment.getHostActivity(), ActivityFinancialCompensations.class));
                } else if (i9 == 4) {
                    dashboardFragment.mainActivity.logEvent("dashboard_menu_clicked_deposit");
                    dashboardFragment.mainActivity.openDepositScreen();
                } else if (i9 == 5) {
                    dashboardFragment.mainActivity.logEvent("dashboard_menu_clicked_chat");
                    dashboardFragment.launchActivity(new Intent(dashboardFragment.getHostActivity(), ActivityP2PChats.class));
                } else if (i9 == 6) {
                    dashboardFragment.mainActivity.logEvent("dashboard_menu_clicked_trade");
                    dashboardFragment.mainActivity.openMarketScreen();
                } else if (i9 == 11) {
                    dashboardFragment.mainActivity.logEvent("dashboard_menu_clicked_swap");
                    dashboardFragment.mainActivity.openSwapScreen();
                } else if (i9 == 7) {
                    dashboardFragment.mainActivity.logEvent("dashboard_menu_clicked_otc");
                    dashboardFragment.mainActivity.openOtcScreen();
                } else if (i9 == 8) {
                    dashboardFragment.mainActivity.logEvent("dashboard_menu_clicked_p2p");
                    dashboardFragment.mainActivity.openP2PScreen();
                } else if (i9 == 9) {
                    dashboardFragment.mainActivity.logEvent("dashboard_menu_clicked_tickets");
                    dashboardFragment.launchActivity(new Intent(dashboardFragment.getHostActivity(), ActivitySupportTickets.class));
                } else if (i9 == 10) {
                    dashboardFragment.mainActivity.logEvent("dashboard_menu_clicked_club");
                    dashboardFragment.launchActivity(new Intent(dashboardFragment.getHostActivity(), ActivityClubMain.class));
                } else if (i9 == 15) {
                    dashboardFragment.mainActivity.logEvent("dashboard_menu_clicked_financial");
                    // Code 15 and the TOMAN case of action 23 both end in showMenuDialog on the
                    // main activity.
                    dashboardFragment.mainActivity.showMenuDialog();
                } else if (i9 == 16) {
                    dashboardFragment.mainActivity.logEvent("dashboard_menu_clicked_profile");
                    dashboardFragment.launchActivity(new Intent(dashboardFragment.getHostActivity(), ActivitySettingsAuthentication.class));
                } else if (i9 == 12) {
                    // Codes 12 and 13 switch edit mode on and off.
                    dashboardFragment.setEditMode(true);
                } else if (i9 == 13) {
                    dashboardFragment.setEditMode(false);
                }
                return;
            // Passes the tapped bank account to the ItemActionListener's onSelect.
            case 13:
                ((ImageRowViewHolder) this.target).getItemPosition();
                BankAccount bankAccount = (BankAccount) this.holder;
                ((ItemActionListener) this.payload).onSelect(bankAccount);
                return;
            // Makes the FAQ list behave as an accordion: every other expanded item is collapsed
            // and refreshed, then the tapped item toggles, so only the item at position2 can stay
            // open.
            case 14:
                int position2 = ((BannerViewHolder) this.target).getItemPosition();
                ActivitySupportFaqs activitySupportFaqs = ((SupportFaqsCallback) this.payload).faqs;
                // Example: with item 1 open and a tap on item 3, item 1 is set to false and
                // refreshed, then item 3 toggles to true and is refreshed.
                for (int i11 = 0; i11 < activitySupportFaqs.faqItems.size(); i11++) {
                    // Skipping position2 keeps the tapped item's current state, so the toggle
                    // below can close it when it was already open. expanded is unboxed, so it must
                    // not be null for any item.
                    if (i11 != position2 && ((FaqItem) activitySupportFaqs.faqItems.get(i11)).expanded.booleanValue()) {
                        ((FaqItem) activitySupportFaqs.faqItems.get(i11)).expanded = Boolean.FALSE;
                        activitySupportFaqs.faqAdapter.refreshItem(i11);
                    }
                }
                FaqItem faqItem = (FaqItem) this.holder;
                // Flips the bound item's flag, for example true to false, and refreshes only its
                // row; this assumes the bound FaqItem is the one stored at position2.
                faqItem.expanded = Boolean.valueOf(!faqItem.expanded.booleanValue());
                activitySupportFaqs.faqAdapter.refreshItem(position2);
                return;
            // Passes the compensation to TabListener.onTabChanged.
            case 15:
                ((DetailRowHolder) this.target).getItemPosition();
                Compensation compensation = (Compensation) this.holder;
                ((TabListener) this.payload).onTabChanged(compensation);
                return;
            // Finishes a gift coin pick the same way as action 11: hides the keyboard for the
            // search field, shows the coin on the gift activity when a listener is set, then
            // closes the dialog.
            case 16:
                ((ImageRowHolder) this.target).getItemPosition();
                MultiCallback3 multiCallback3 = (MultiCallback3) this.payload;
                GiftCoin giftCoin = (GiftCoin) this.holder;
                ClearButtonHolder clearButtonHolder = (ClearButtonHolder) multiCallback3.picker;
                IBinder windowToken2 = clearButtonHolder.searchField.getWindowToken();
                clearButtonHolder.inputMethodManager.hideSoftInputFromWindow(windowToken2, 0);
                GiftMainListener giftMainListener = clearButtonHolder.onSelect;
                if (giftMainListener != null) {
                    giftMainListener.activity.showItem(giftCoin);
                }
                clearButtonHolder.dialog.dismiss();
                return;
            // Acts only when payload is not null; the row's ExchangeRequest side selects the OTC
            // screen to open, and no extras are added.
            case 17:
                ListItemHolder listItemHolder = (ListItemHolder) this.target;
                ItemClickHandler orderItemCallback = (ItemClickHandler) this.payload;
                if (orderItemCallback != null) {
                    listItemHolder.getItemPosition();
                    MarketListFragment marketListFragment = (MarketListFragment) orderItemCallback.owner;
                    // side is unboxed, so it must not be null; side 2 opens ActivityOTCBuy and any
                    // other value, for example 1, opens ActivityOTCSell.
                    Intent intent = new Intent(marketListFragment.getHostActivity(), 2 == ((ExchangeRequest) this.holder).side.intValue() ? ActivityOTCBuy.class : ActivityOTCSell.class);
                    marketListFragment.launchActivity(intent);
                }
                return;
            // Picker tap. An item with code 10 opens that folder by its label; any other item is
            // copied from its content URI into the activity's filePath, and then the picker
            // finishes with a result.
            case 18:
                ((EmptyStateHolder) this.target).getItemPosition();
                PickerCallback pickerCallback = (PickerCallback) this.payload;
                ActivityPicker activityPicker = pickerCallback.picker;
                Integer folderType = 10;
                PickerImageItem pickerImageItem = (PickerImageItem) this.holder;
                // Integer.equals compares values, so a boxed 10 matches, while a null code does
                // not match and takes the copy path.
                if (folderType.equals(pickerImageItem.code)) {
                    activityPicker.openFolder(0, pickerImageItem.label);
                    return;
                }
                try {
                    InputStream openInputStream = activityPicker.contentResolver.openInputStream(pickerImageItem.uri);
                    String str12 = activityPicker.filePath;
                    // If opening or copying throws, the error is printed and finishWithResult is
                    // skipped, so the picker stays open without a result.
                    Preconditions.copyStream(openInputStream, new FileOutputStream(str12));
                    activityPicker.finishWithResult(true);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Opens a ticket's conversation with its id, department, closed flag and status as
            // extras, started from the tickets activity.
            case 19:
                ((CurrencyHolder) this.target).getItemPosition();
                SupportTicketsCallback supportTicketsCallback = (SupportTicketsCallback) this.payload;
                ActivitySupportTickets activitySupportTickets = supportTicketsCallback.tickets;
                BaseActivity baseActivity2 = activitySupportTickets.currentActivity;
                Intent ticketIntent = new Intent(baseActivity2, ActivitySupportMessages.class);
                SupportTicket supportTicket = (SupportTicket) this.holder;
                ticketIntent.putExtra("extra_ticket_id", supportTicket.ticketId);
                ticketIntent.putExtra("extra_department", supportTicket.department);
                ticketIntent.putExtra("extra_is_closed", supportTicket.isClosed);
                ticketIntent.putExtra("extra_status", supportTicket.status);
                activitySupportTickets.startActivity(ticketIntent);
                return;
            // Sends the tapped item as a message only when its type is positive, then in either
            // case dismisses the dialog stored as the dispatcher's argument.
            case 20:
                ((ThumbnailHolder) this.target).getItemPosition();
                CallbackDispatcher callbackDispatcher3 = (CallbackDispatcher) this.payload;
                ActivitySupportMessages activitySupportMessages = (ActivitySupportMessages) callbackDispatcher3.target;
                FaqItem faqItem2 = (FaqItem) this.holder;
                // type is unboxed, so it must not be null; type 0 only closes the dialog.
                if (faqItem2.type.intValue() > 0) {
                    activitySupportMessages.sendMessage(faqItem2);
                }
                ((CustomDialog) callbackDispatcher3.argument).dismiss();
                return;
            // Passes the selected item to ItemSelectionCallback.onSelected.
            case 21:
                ((ProgressHolder) this.target).getItemPosition();
                SelectedItem selectedItem = (SelectedItem) this.holder;
                ((ItemSelectionCallback) this.payload).onSelected(selectedItem);
                return;
            // Session row tap. The current session only shows a message; any other session opens a
            // confirmation dialog whose RefreshTimer code 6 gets the activity, the session and the
            // row position read above.
            case 22:
                int position3 = ((OrderViewHolder) this.target).getItemPosition();
                ActionCallback actionCallback = (ActionCallback) this.payload;
                SessionInfo sessionInfo = (SessionInfo) this.holder;
                ActivityProfileSessions activityProfileSessions = (ActivityProfileSessions) actionCallback.target;
                // Returning here keeps the confirmation dialog from being offered for the session
                // in use.
                if (sessionInfo.isCurrent) {
                    AppUtils.showMessage(activityProfileSessions.currentActivity, activityProfileSessions.getString(2131886527), 3);
                    return;
                }
                AppUtils.createDialog(activityProfileSessions.currentActivity, 2131558621, true, new RefreshTimer(activityProfileSessions, sessionInfo, position3, 6)).show();
                return;
            // Wallet row tap. The entry with symbol TOMAN opens the host's menu dialog; any other
            // coin opens wallet details with its id, symbol, name, available balance and dollar
            // price.
            case 23:
                ((TransferViewHolder) this.target).getItemPosition();
                MultiCallback multiCallback2 = (MultiCallback) this.payload;
                CoinItem coinItem = (CoinItem) this.holder;
                DepositHolder depositHolder = (DepositHolder) multiCallback2.target;
                if ("TOMAN".equals(coinItem.symbol)) {
                    ActivityMainTabs hostTabs = (ActivityMainTabs) depositHolder.getHostActivity();
                    // A null host activity makes the tap do nothing.
                    if (hostTabs != null) {
                        hostTabs.showMenuDialog();
                        return;
                    }
                    return;
                }
                ActivityMainTabs activityMainTabs2 = depositHolder.mainTabs;
                Intent walletIntent = new Intent(activityMainTabs2, ActivityWalletDetails.class);
                walletIntent.putExtra("wallet_coin_id", coinItem.id);
                walletIntent.putExtra("wallet_currency", coinItem.symbol);
                walletIntent.putExtra("wallet_currency_name", coinItem.name);
                walletIntent.putExtra("wallet_amount", coinItem.availableBalance);
                walletIntent.putExtra("wallet_worth", coinItem.dollarPrice);
                depositHolder.launchActivity(walletIntent);
                return;
            // Opens a transaction's details with its currency and reference code, started from the
            // activity held in WalletDetailsCallbacks.
            case 24:
                ((HistoryViewHolder) this.target).getItemPosition();
                WalletDetailsCallbacks walletDetailsCallbacks = (WalletDetailsCallbacks) this.payload;
                Context context = walletDetailsCallbacks.activity;
                Intent transactionIntent = new Intent(context, ActivityWalletTransactionDetails.class);
                WalletTransaction walletTransaction = (WalletTransaction) this.holder;
                transactionIntent.putExtra("trade_currency", walletTransaction.currency);
                transactionIntent.putExtra("reference_code", walletTransaction.referenceCode);
                context.startActivity(transactionIntent);
                return;
            // Stake history tap. Builds a confirmation dialog whose text fills a format string
            // with the formatted amount, the number of months and the formatted received amount,
            // each paired with the item's symbol.
            case 25:
                ((NoticeViewHolder) this.target).getItemPosition();
                OpenOrderClickListener openOrderClickListener2 = (OpenOrderClickListener) this.payload;
                ActivityWalletStakeHistory activityWalletStakeHistory = (ActivityWalletStakeHistory) openOrderClickListener2.owner;
                String string3 = activityWalletStakeHistory.getString(2131887692);
                BaseActivity baseActivity3 = activityWalletStakeHistory.currentActivity;
                a0 numberFormatter = activityWalletStakeHistory.formatter;
                StakeHistoryItem stakeHistoryItem = (StakeHistoryItem) this.holder;
                SpannableStringBuilder amountText = AppUtils.formatAmount(baseActivity3, numberFormatter.E(stakeHistoryItem.amount), stakeHistoryItem.symbol);
                SpannableStringBuilder profitText = AppUtils.formatAmount(activityWalletStakeHistory.currentActivity, activityWalletStakeHistory.formatter.E(stakeHistoryItem.received), stakeHistoryItem.symbol);
                // String.format returns a plain String, so the two SpannableStringBuilder values
                // arrive as their text only. ApiCallback code 17 with the activity and the item is
                // the callback handed to the dialog.
                AppUtils.buildDialog(activityWalletStakeHistory.currentActivity, 2131231019, null, String.format(string3, amountText, stakeHistoryItem.months, profitText), true, new ApiCallback(17, activityWalletStakeHistory, stakeHistoryItem, false)).show();
                return;
            // Any actionId outside 0 to 25: sets the DeferredAction selection to on when the
            // ImageButton in payload is tagged on and to null otherwise, then dismisses the dialog
            // in holder.
            default:
                ((actions.DeferredAction) this.target).applySelection(!"on".equals(((ImageButton) this.payload).getTag()) ? null : "on");
                ((Dialog) this.holder).dismiss();
                return;
        }
    }
}
