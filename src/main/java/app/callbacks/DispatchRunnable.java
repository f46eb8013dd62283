/*
 * Runnable that routes one deferred UI action to one of many screens by an integer kind. Each case
 * casts target and arg to the types it expects, then updates views, shows a message, fills an
 * input with a code pulled from text, or starts a login request. Kind, target and arg are fixed at
 * construction, so the creator must pair each kind with a matching target and arg type. Several
 * cases reach their activity through a wrapper object such as a holder, host, watcher or callback
 * rather than directly. Kinds outside 0 to 28 all fall to the default case, which treats target as
 * a DashboardFragment.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import com.google.android.material.timepicker.e_2;

import app.camera.video.ApiCallback;
import holders.ActivityHolder;
import dialogs.CustomDialog;
import hosts.CurrencyHost;
import isFavorite.ActionCallback;
import app.camera.video.ImageLoadCallback;
import models.ClubDetailsItem;
import models.SupportTicket;
import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import AppGlobals.AppUtils;
import app.viewmodel.RequestViewModel;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityAuthenticationInfo;
import telrano.ir.bidarz.activities.ActivityClubDetails;
import telrano.ir.bidarz.activities.ActivityClubMain;
import telrano.ir.bidarz.activities.ActivityClubRoulette;
import telrano.ir.bidarz.activities.ActivityFinancialAccounts;
import telrano.ir.bidarz.activities.ActivityFinancialCompensations;
import telrano.ir.bidarz.activities.ActivityFinancialDepositWithId;
import telrano.ir.bidarz.activities.ActivityFinancialTransactions;
import telrano.ir.bidarz.activities.ActivityGiftMain;
import telrano.ir.bidarz.activities.ActivityOTCBuy;
import telrano.ir.bidarz.activities.ActivityOrderDetails;
import telrano.ir.bidarz.activities.ActivityP2PBuy;
import telrano.ir.bidarz.activities.ActivityP2PHistorySellSub;
import telrano.ir.bidarz.activities.ActivityP2PProfile;
import telrano.ir.bidarz.activities.ActivityP2PSell;
import telrano.ir.bidarz.activities.ActivityProfileLogin;
import telrano.ir.bidarz.activities.ActivityProfileMobile;
import telrano.ir.bidarz.activities.ActivityProfileReset;
import telrano.ir.bidarz.activities.ActivitySettingsAuthentication;
import telrano.ir.bidarz.activities.ActivitySupportTickets;
import telrano.ir.bidarz.activities.ActivityTrades;
import telrano.ir.bidarz.activities.ActivityWalletStake;
import telrano.ir.bidarz.activities.ActivityWalletWithdrawConfirm;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public final class DispatchRunnable implements Runnable {
    /**
     * Receiver of the action. Each case casts it to the one type that case expects, so a kind
     * paired with the wrong target throws ClassCastException in run.
     */
    public final Object target;
    /**
     * Selects the case in run. Values 0 to 28 have their own case and any other value goes to the
     * default.
     */
    public final int kind;

    /**
     * Payload for the case. Depending on kind it is text to scan for a code, a message, a bitmap,
     * a view, an Editable, a list filter or a ClubDetailsItem.
     */
    public final Object arg;

    public DispatchRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ActivityHolder holder = (ActivityHolder) target;

                // extractCode pulls the code out of the incoming text. An empty result leaves the
                // field untouched and schedules nothing.
                String phone = AppUtils.extractCode((String) arg);
                if(phone.length() > 0) {
                    ActivityAuthenticationInfo activity = (ActivityAuthenticationInfo) holder.target;
                    activity.verifyCodeInput.setText(phone);
                    // post queues e_2 with code 13 on the input's message queue, so it runs on the
                    // UI thread after setText has taken effect.
                    activity.verifyCodeInput.post(new e_2(holder, 13));
                }

                break;
            }
            case 1: {
                ActivityClubDetails activity = (ActivityClubDetails) target;
                // Cases 1, 2, 4, 5, 6, 7 and 8 only show arg as a message and differ by the screen
                // whose context is used. Case 6 passes the activity itself, and case 8 passes 2
                // where the others pass 1.
                AppUtils.showMessage(activity.context, (String) arg, 1);
                break;
            }
            case 2: {
                ActivityClubMain activity = (ActivityClubMain) target;
                AppUtils.showMessage(activity.context, (String) arg, 1);
                break;
            }
            case 3: {
                ActivityClubRoulette activity = (ActivityClubRoulette) target;

                // Refreshes the displayed score and restores the third action button to full
                // opacity before the result dialog opens.
                activity.scoreView.setText(activity.viewModel2.E(activity.score));
                activity.thirdActionButton.setAlpha(1f);

                // tempText is read once here and reused both as the label text and as the payload
                // of the success_mask listener.
                String contestKey = activity.tempText;

                CustomDialog dialog = AppUtils.createDialog(activity, R.layout.dialog_time_drop);

                // An OutOfMemoryError while setting this image is caught and logged, so the dialog
                // still opens without the picture.
                try {
                    ((ImageView) dialog.findViewById(R.id.click_question)).setImageResource(2131231246);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }

                ImageView imageView = (ImageView) dialog.findViewById(R.id.result_debrief);
                ClubDetailsItem item = (ClubDetailsItem) arg;

                String imageUrl = item.imageUrl;

                // Use the cached bitmap if there is one, otherwise load it from the URL
                Bitmap diagnoseBitmap = null;

                // The assignment inside the condition keeps the decoded bitmap. The remote load
                // runs when the URL is null or loadBitmap returns null, and in the null-URL case
                // loadImage is still called with null.
                if(imageUrl == null || (diagnoseBitmap = AppUtils.loadBitmap(120, activity.appContext, imageUrl)) == null) {
                    // ImageLoadCallback 22 receives this dialog's image view, so the asynchronous
                    // result is delivered to this view.
                    activity.viewModel.loadImage(imageUrl, 100, new ImageLoadCallback(22, activity, imageView));
                } else {
                    imageView.setImageBitmap(diagnoseBitmap);
                }

                ((TextView) dialog.findViewById(R.id.technical_id)).setText(item.title);
                ((TextView) dialog.findViewById(R.id.countdown_label)).setText(item.subtitle);
                ((TextView) dialog.findViewById(R.id.indicatorValueBid2)).setText(activity.viewModel2.v(item.amount));
                ((TextView) dialog.findViewById(R.id.last_min_rate)).setText(contestKey);
                ((TextView) dialog.findViewById(R.id.regionalContent)).setText(item.description);

                // The three listeners receive the contest key, the dialog itself, and the dialog
                // with kind 5, which ties each of them to this dialog instance.
                dialog.findViewById(R.id.success_mask).setOnClickListener(new ActionClickListener(5, activity, contestKey));
                dialog.findViewById(R.id.botainLeftHand).setOnClickListener(new ActionClickListener(6, activity, dialog));
                dialog.findViewById(R.id.button_send_sub2).setOnClickListener(new DialogDismissClickListener2(dialog, 5));

                dialog.show();

                break;
            }
            case 4: {
                ActivityClubRoulette activity = (ActivityClubRoulette) target;
                AppUtils.showMessage(activity.context, (String) arg, 1);
                break;
            }
            case 5: {
                ActivityFinancialAccounts activity = (ActivityFinancialAccounts) target;
                AppUtils.showMessage(activity.context, (String) arg, 1);
                break;
            }
            case 6: {
                ActivityFinancialCompensations activity = (ActivityFinancialCompensations) target;
                AppUtils.showMessage(activity, (String) arg, 1);
                break;
            }
            case 7: {
                ActivityFinancialDepositWithId activity = (ActivityFinancialDepositWithId) target;
                AppUtils.showMessage(activity.context, (String) arg, 1);
                break;
            }
            case 8: {
                ActivityFinancialTransactions activity = (ActivityFinancialTransactions) target;
                AppUtils.showMessage(activity.context, (String) arg, 2);
                break;
            }
            case 9: {
                // Cases 9, 10, 13 and 26 write the extracted code without checking its length, so
                // an empty result clears the field. Cases 0, 19, 20 and 21 skip empty results
                // instead.
                ActivityGiftMain activity = (ActivityGiftMain) ((ActionCallback) target).target;

                String phone = AppUtils.extractCode((String) arg);
                activity.inputEdit.setText(phone);

                break;
            }
            case 10: {
                ActivityOTCBuy activity = (ActivityOTCBuy) ((ActionCallback) target).target;

                String phone = AppUtils.extractCode((String) arg);
                activity.editToken.setText(phone);

                break;
            }
            case 11: {
                ActivityOrderDetails activity = (ActivityOrderDetails) target;
                // arg must be a View with no parent, because addView throws IllegalStateException
                // for a view that is already attached elsewhere.
                activity.detailsContainer.addView((View) arg);

                break;
            }
            case 12: {
                DebounceTimerTask debounceCallback = (DebounceTimerTask) target;
                Editable s = (Editable) arg;

                // Empty text leaves payAmount and every label unchanged.
                if(s.length() > 0) {
                    P2PBuyTextWatcher adapter = (P2PBuyTextWatcher) debounceCallback.watcher;
                    ActivityP2PBuy activity = adapter.activity;

                    String labelTemplate = activity.getString(R.string.compensation_title2);
                    String labelTemplate2 = activity.getString(R.string.warranty_item_decade);

                    activity.payAmount = androidx.lifecycle.a0.w(s.toString());

                    // Worked example: priceAmount 2 and payAmount 5 give a totalPayForCoins of 10.
                    final double totalPayForCoins = activity.priceAmount * activity.payAmount;
                    activity.paymentHeaderText.setText(String.format(labelTemplate, activity.moneyFormatter.E(totalPayForCoins)));

                    // External offers take the fee out of the pay amount itself. With spareAmount
                    // 0.1 and payAmount 5, the fee is 0.5, the description shows 4.5 and the
                    // footer shows 10.
                    if(activity.isExternal) {
                        activity.feeAmount = activity.spareAmount * activity.payAmount;
                        activity.paymentInfoText.setText(String.format(labelTemplate2, activity.moneyFormatter.E(activity.feeAmount), activity.offerName));
                        activity.paymentFooterText.setText(String.format(labelTemplate, activity.moneyFormatter.E(totalPayForCoins)));
                        activity.paymentDescText.setText(String.format(labelTemplate2, activity.moneyFormatter.E(activity.payAmount - activity.feeAmount), activity.offerName));
                    } else {
                        // Otherwise the fee is a share of the total. spareAmount 0.1 on a total of
                        // 10 gives a fee of 1 and a footer of 11, while the description shows
                        // payAmount 5.
                        activity.feeAmount = activity.spareAmount * totalPayForCoins;

                        activity.paymentInfoText.setText(String.format(labelTemplate, activity.moneyFormatter.E(activity.feeAmount)));
                        activity.paymentFooterText.setText(String.format(labelTemplate, activity.moneyFormatter.E(activity.feeAmount + totalPayForCoins)));
                        activity.paymentDescText.setText(String.format(labelTemplate2, activity.moneyFormatter.E(activity.payAmount), activity.offerName));
                    }
                }

                break;
            }
            case 13: {
                ActivityP2PBuy activity = (ActivityP2PBuy) ((ActionCallback) target).target;

                String phone = AppUtils.extractCode((String) arg);
                activity.smsCodeInput.setText(phone);

                break;
            }
            case 14: {
                ActivityP2PHistorySellSub activity = (ActivityP2PHistorySellSub) target;
                activity.avatarView.setImageBitmap((Bitmap) arg);

                break;
            }
            case 15: {
                ActivityP2PProfile activity = (ActivityP2PProfile) target;
                // Cases 15, 22 and the default scale the bitmap with size 250 before display,
                // whereas cases 14 and 25 show the bitmap as given.
                activity.avatarView.setImageBitmap(AppUtils.scaleBitmap((Bitmap) arg, 250));

                break;
            }
            case 16: {
                DebounceTimerTask debounceCallback = (DebounceTimerTask) target;
                Editable s = (Editable) arg;

                int length = s.length();
                TextWatcherAdapter adapter = (TextWatcherAdapter) debounceCallback.watcher;
                ActivityP2PSell activity = adapter.activity;

                // Empty input resets the received amount to 0 and clears the note without touching
                // price.
                if (length > 0) {
                    // Any exception here is logged and stops the update at the failing step.
                    // Fields set before that step keep their new values.
                    try {
                        activity.price = androidx.lifecycle.a0.w(s.toString());
                        activity.receivedText.setText(String.format(activity.getString(R.string.compensation_title2), activity.priceFormatter.v(activity.price * activity.balance)));

                        // The sign selects the note. Above 0.1 it uses app_title102, below -0.1 it
                        // uses app_title103, and anything within ±0.1 clears the note. The percent
                        // text always shows the absolute value.
                        final double difference = AppUtils.percentDifference(activity.marketPrice, activity.price);
                        final String differencePercent = activity.priceFormatter.u(Math.abs(difference));

                        if (difference > 0.1) {
                            activity.noteLabel.setText(String.format(activity.getString(R.string.app_title102), differencePercent, activity.coinSymbol));
                            // A magnitude of 30 or more switches to selectedColor. For example, 35
                            // gives selectedColor and 10 gives normalColor, and the same split
                            // applies at -30 on the negative side.
                            if (difference >= 30.0) {
                                activity.noteLabel.setTextColor(activity.selectedColor);
                            } else {
                                activity.noteLabel.setTextColor(activity.normalColor);
                            }
                        } else if (difference < -0.1) {
                            activity.noteLabel.setText(String.format(activity.getString(R.string.app_title103), differencePercent, activity.coinSymbol));
                            if (difference <= -30.0) {
                                activity.noteLabel.setTextColor(activity.selectedColor);
                            } else {
                                activity.noteLabel.setTextColor(activity.normalColor);
                            }
                        } else {
                            activity.noteLabel.setText("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    activity.receivedText.setText(String.format(activity.getString(R.string.compensation_title2), "0"));
                    activity.noteLabel.setText("");
                }

                break;
            }
            case 17: {
                ActivityProfileLogin activity = (ActivityProfileLogin) ((CallbackDispatcher) target).getTarget();
                // The loading panel is animated in before the request is built and sent.
                BaseActivity.animateIn(activity.loginLoadingPanel);

                // Escaped so the code can be embedded in the JSON body
                String referrerCode = activity.referralField.getText().toString()
                        .replace("\\", "\\\\").replace("\"", "\\\"");

                RequestViewModel viewModel = activity.viewModel;

                ProfileLoginCallback callback = new ProfileLoginCallback(activity, 14);

                // The body is assembled by string concatenation: apikey comes from the session,
                // id_token is arg, and deviceId is RetrofitClient.userAgent.
                final String data = "{\"apikey\":\"" + viewModel.session.apiKey + "\", \"id_token\":\"" + (String) arg +
                        "\",  \"pushId\":\"null\", \"deviceId\":\"" + RetrofitClient.userAgent + "\", \"referrer\":\"" + referrerCode + "\", \"remember_me\": 1}";

                // ApiCallback kind 19 wraps ProfileLoginCallback 14 and is bound to the view
                // model's session.
                ApiCallback apiCallback = new ApiCallback(19, viewModel.session, callback, false);

                Call call = RetrofitClient.getV5Retrofit().create(ExchangeApi.class).loginByGoogle(
                        RequestBody.create(data, MediaType.Companion.get("application/json")));

                // enqueue sends the request asynchronously, so run returns at once and the
                // response reaches the callbacks later. Exceptions thrown by enqueue itself are
                // only logged.
                try {
                    call.enqueue(apiCallback);
                } catch(Exception e) {
                    e.printStackTrace();
                }

                break;
            }
            case 18: {
                // The message context comes from the activity held by the LoginDialogCallbacks
                // target.
                AppUtils.showMessage(((LoginDialogCallbacks) target).activity.context, (String) arg, 1);
                break;
            }
            case 19: {
                CurrencyHost host = (CurrencyHost) target;

                String token = AppUtils.extractCode((String) arg);

                if(token.length() > 0) {
                    ActivityProfileLogin activity = (ActivityProfileLogin) host.target;
                    activity.tokenField.setText(token);
                    // Same pattern as case 0: only a non-empty token is written, then e_2 with
                    // code 22 is posted behind it on the field's queue.
                    activity.tokenField.post(new e_2(host, 22));
                }
                break;
            }
            case 20: {
                MultiCallback callback = (MultiCallback) target;

                String phone = AppUtils.extractCode((String) arg);
                if(phone.length() > 0) {
                    ActivityProfileMobile activity = (ActivityProfileMobile) callback.target;
                    activity.codeField.setText(phone);
                    // Cases 20 and 21 repeat that pattern for the mobile and reset screens,
                    // posting e_2 with codes 23 and 24.
                    activity.codeField.post(new e_2(callback, 23));
                }

                break;
            }
            case 21: {
                OpenOrderClickListener listener = (OpenOrderClickListener) target;

                String token = AppUtils.extractCode((String) arg);
                if(token.length() > 0) {
                    ActivityProfileReset activity = (ActivityProfileReset) listener.target;
                    activity.codeField.setText(token);
                    activity.codeField.post(new e_2(listener, 24));
                }
                break;
            }
            case 22: {
                ActivitySettingsAuthentication activity = (ActivitySettingsAuthentication) target;
                activity.avatarImage.setImageBitmap(AppUtils.scaleBitmap((Bitmap) arg, 250));

                break;
            }
            case 23: {
                ActivitySupportTickets activity = (ActivitySupportTickets) target;

                // Matching is a case-insensitive substring test on department, so an empty arg
                // matches every ticket. Matches are appended to whatever ticketItems already
                // holds.
                for(SupportTicket ticket : (ArrayList<SupportTicket>) activity.pendingTickets) {
                    if(ticket.department.toLowerCase().contains(((String) arg).toLowerCase())) {
                        activity.ticketItems.add(ticket);
                    }
                }
                // e_2 with code 25 is handed to runOnUiThread only after the loop ends, so it sees
                // every match.
                activity.runOnUiThread(new e_2(activity, 25));

                break;
            }
            case 24: {
                TradesTextWatcher watcher = (TradesTextWatcher) target;
                ActivityTrades activity = watcher.activity;

                // stopPrice is taken from the text only while the stop-price input has focus.
                // Changes arriving at any other time leave it unchanged.
                if(activity.stopPriceInput.hasFocus()) {
                    activity.stopPrice = androidx.lifecycle.a0.w(((CharSequence) arg).toString());
                }

                break;
            }
            case 25: {
                ActivityWalletStake activity = (ActivityWalletStake) target;
                activity.coinIcon.setImageBitmap((Bitmap) arg);

                break;
            }

            case 26: {
                ActivityWalletWithdrawConfirm activity = (ActivityWalletWithdrawConfirm) ((CallbackDispatcher) target).getTarget();

                String code = AppUtils.extractCode((String) arg);
                activity.codeInput.setText(code);

                break;
            }
            case 27: {
                FinancialTabsFragment fragment = (FinancialTabsFragment) target;
                AppUtils.showMessage(fragment.activity, (String) arg, 1);
                break;
            }
            case 28: {
                BankAccountsFragment fragment = (BankAccountsFragment) target;
                AppUtils.showMessage(fragment.activity, (String) arg, 1);
                break;
            }
            default: {
                // Every kind outside 0 to 28 reaches this case, so any such kind must come with a
                // DashboardFragment target and a Bitmap arg.
                DashboardFragment fragment = (DashboardFragment) target;
                fragment.avatarImage.setImageBitmap(AppUtils.scaleBitmap((Bitmap) arg, 250));
            }
        }
    }

}
