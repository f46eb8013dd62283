/*
 * Runs a seven-step peer-to-peer buy flow on one screen, showing one step container at a time and
 * sending a server request at most forward moves. goToStep is the hub: when stepChanging is set
 * and the target is ahead, it validates the current step's inputs and sends the matching request,
 * then either draws the target step from the shared fields or, if a request went out, only hides
 * the current step. Amounts, wallet values, status numbers and countdowns live in public fields
 * that are read whenever a step or the offer card is drawn, and server responses are routed to
 * P2pBuyListener objects built with this activity and an integer code. onCreate must run first to
 * bind views and give every field a non-null default; onResume then loads the request and starts a
 * 30-second auto refresh that onPause cancels.
 */
package telrano.ir.bidarz.activities;

import AppGlobals.AppUtils;

import util.StringUtils;

import timers.RefreshTimer;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.lifecycle.a0;

import compat.ContextColors;

import json.JsonBuilder;

import app.camera.video.ApiCallback;

import app.callbacks.BuyClickListener;
import app.callbacks.P2pBuyClickListener;
import app.callbacks.P2pBuyListener;
import app.callbacks.P2pBuyUpdater;
import app.callbacks.P2PBuyTextWatcher;
import app.callbacks.BaseActivity;
import app.callbacks.ActivityTimerTask;

import app.viewmodel.RequestViewModel;

import java.util.ArrayList;
import java.util.Timer;

import telrano.ir.bidarz.receivers.ReceiverSMS;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;

import session.ApiSession;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import model.CoinIconResolver;
import models.BankAccount;

import retrofit2.Call;

import sms.SmsCodeHandler;

/**
 * Every view and flow value is a public field, and the listener, updater, text watcher and timer
 * task objects created here all receive this activity plus an integer code.
 */
public class ActivityP2PBuy extends BaseActivity {

    /**
     * Matches the step index that onCreate sets currentStep to, the amount-entry step that
     * goToStep fills with the offer name and total.
     */
    public static final int DEFAULT_STEP = 0;
    public TextView titleText;
    public ImageButton backButton, nextButton;
    public TextView primaryButton, secondaryButton, tertiaryButton;
    public ViewGroup prevContainer, nextContainer, alphaPanel, priceDetailPanel;
    public ViewGroup walletPanel, demandDetailPanel, smsPanel, confirmPanel;
    public ViewGroup statusPanelA, statusPanelB, stepPanelA, stepPanelB, stepPanelC;
    public ViewGroup ratingPanel, completedPanel;
    public ImageView statusIconA, statusIconB, tagToggle, copyIcon, prevIcon, nextIcon, rateIcon;
    public ImageView copyWalletIcon, walletIcon, copyDescIcon, clockIcon, productIcon, shareIcon;
    public ImageView cancelButton, removeButton, sellerAvatar, prevArrow, nextArrow;
    public TextView requestNumberText, countdownText, resendButton, helpButton, copyButton;
    public TextView buyerTagValue, buyerWalletValue, extraValue;
    public TextView penaltyText, feeLabel, amountValue;
    public TextView productNameLabel, countText, priceText, statusLabel, actionLabelA, actionLabelB;
    public TextView amountPaidText, offerNameText, amountRemainingText, offerLabel, subtitleLabel;
    public TextView amountError, infoButton;
    public TextView paymentHeaderText, paymentInfoText, paymentNoteText, paymentFooterText;
    public TextView stepTitle, walletError, tagError, hintText;
    public TextView walletValueText, tagValueText, descValueText, amountLabel, penaltyLabel3, paymentDescText, smsCodeError;
    public TextView walletValueLabel, tagValueLabel, descValueLabel;
    public TextView walletValueSummary, tagValueSummary, descValueSummary, sellerNoteSummary, buyerNicknameSummary;
    public TextView productTitleDetail, productCodeDetail, priceDetailText, balanceText, payText, feeText;
    public TextView nicknameDetail, descDetail, noteDetail, subtitleSummary, statusColorText, statusText;
    public TextView priceTitleText, productDescText, productPriceText;
    public TextView statusPanelC, statusPanelD, penaltyLabel, statusLabelA, statusLabelB, statusLabelC;
    public EditText tagInput, walletInput, descriptionInput, amountInput, smsCodeInput;
    public RatingBar ratingBar, sellerRatingBar;
    /**
     * Step containers in flow order, so the list index is the step number 0 to 6. goToStep indexes
     * it with currentStep and treats size() minus 1 as the last step, so adding a container
     * changes which step hides the next controls.
     */
    public ArrayList stepViews;
    /**
     * pendingStatus is shown as seconds through formatSeconds and split into three bands by the
     * steps: above 0 starts a countdown, below -10 shows one end state, and -10 to 0 shows
     * another. For example, -5 falls in the middle band and -11 in the lowest. attemptCount is set
     * to 60 when extra time is requested at step 3 and is displayed in countText.
     */
    public int currentStep, countdownSeconds, walletType, pendingStatus, attemptCount, iconIndex, statusCode, pendingCount, retryCount, ratingValue;
    public float ratingFloat;
    /**
     * stepChanging gates validation in goToStep and is cleared at its end. busy stops
     * cancelRequest, requestRefund and refreshOffer from overlapping. isExternal picks the
     * external-payment layouts, and flagA or flagB dims the step-2 panel.
     */
    public boolean stepChanging, busy, showSubmit, flagA, flagB, flagC, isExternal;
    /**
     * Boxed amounts, all set to 0.0 in onCreate. They are unboxed in sums such as feeAmount plus
     * balanceAmount, so each must stay non-null before a step that adds them is drawn.
     */
    public Double payAmount, priceAmount, balanceAmount, sellerAmount, totalAmount, feeAmount, spareAmount, commissionAmount;
    /**
     * All set to empty strings in onCreate so the length() checks in goToStep and
     * renderOfferDetails always have a value to test. requestId takes the extra_offer_id intent
     * value and requestNumber takes extra_request_number.
     */
    public String subtitle, offerName, buyerWallet, buyerTag, noteText, buyerNickname, buyerDesc, sellerNote, requestId, requestNumber, productTitle, productCode, spareTextA, spareTextB;
    public ProgressBar loadingBar;
    public ClipboardManager clipboard;
    /**
     * One countdown is reused by every step. Each step assigns its own onTick before start, and
     * goToStep stops the countdown before any view change, so a countdown from the previous step
     * is not left running.
     */
    public RefreshTimer countdownTimer3;
    /**
     * Timer.cancel is permanent for a java.util.Timer, so onResume creates a new autoRefreshTimer
     * after every onPause.
     */
    public Timer pollTimer, autoRefreshTimer;
    public a0 moneyFormatter;
    public Dialog progressDialog;
    /**
     * Starts null in onCreate. renderOfferDetails falls back to a default avatar and an empty bank
     * name while it is null, but step 3 of an external request reads it directly.
     */
    public BankAccount productInfo;

    /** Escapes a value for use inside a JSON string literal. */
    private static String escapeJson(String value) {
        // JSONObject.quote escapes quotes, backslashes and control characters and wraps the result
        // in double quotes. The substring drops those two outer quotes so callers can place the
        // value between their own quotes. Example: the input a"b comes back as a\"b.
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }

    /**
     * Posts the request id to the payP2p endpoint with listener code 8. The busy flag, shared with
     * requestRefund and refreshOffer, ignores further calls while one is pending. The loader is
     * shown and the cancel icon hidden before the call goes out.
     */
    public final void cancelRequest() {
        if (!this.busy) {
            this.busy = true;
            this.loadingBar.setVisibility(View.VISIBLE);
            this.cancelButton.setVisibility(View.GONE);
            RequestViewModel requestViewModel = this.viewModel;
            String str = this.requestId;
            P2pBuyListener listener = new P2pBuyListener(this, 8);
            // The body is an opening brace, then the session's authFields, then the requestId
            // pair. With requestId abc, the body ends in "requestId":"abc"}.
            StringBuilder sb = new StringBuilder("{");
            ApiSession apiSession = requestViewModel.session;
            String json = JsonBuilder.appendAndBuild(sb, (String) apiSession.authFields, "\"requestId\":\"", str, "\"}");
            ApiCallback callback = new ApiCallback(19, apiSession, listener, false);
            ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
            Call call = api.payP2p(RequestBody.create(json, MediaType.Companion.get("application/json")));
            // If enqueue throws, the exception is only printed, and busy, the loader and the
            // hidden cancel icon keep the state set above.
            try {
                call.enqueue(callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a dialog built from two string resources, with null passed as the third argument.
     */
    public final void showLockedNotice() {
        AppGlobals.AppUtils.buildDialog(this, getString(telrano.ir.bidarz.R.string.limited), getString(telrano.ir.bidarz.R.string.p_activity_title_authentication_table), null).show();
    }

    /**
     * Sends the wallet type, wallet, tag and description with action editWallet and listener code
     * 6. goToStep calls it at step 2 when the primary button is tagged edit, after it has read the
     * inputs into these fields.
     */
    public final void saveWalletEdit() {
        RequestViewModel requestViewModel = this.viewModel;
        String str = this.requestId;
        int type = this.walletType;
        String wallet = this.buyerWallet;
        String tag = this.buyerTag;
        String desc = this.buyerDesc;
        P2pBuyListener listener = new P2pBuyListener(this, 6);
        StringBuilder sb = new StringBuilder("{");
        ApiSession apiSession = requestViewModel.session;
        JsonBuilder.appendAll(sb, (String) apiSession.authFields, "\"requestId\":\"", str,
                "\", \"action\":\"editWallet\", \"walletType\":");
        // Text values go through escapeJson so quotes typed by the user keep the body valid JSON.
        // walletType is appended as a bare number. For example, type 2 and wallet W produce
        // "walletType":2, "buyerWallet":"W".
        RetrofitClient.updateP2pRequest(JsonBuilder.appendAndBuild(sb.append(type).append(", \"buyerWallet\":\"")
                .append(escapeJson(wallet)).append("\", \"buyerTag\":\""), escapeJson(tag), "\", \"buyerDesc\":\"",
                escapeJson(desc), "\"}"), new ApiCallback(19, apiSession, listener, false));
    }

    /**
     * Posts the request id to getP2pBuyerBalance with listener code 9. It runs only when busy is
     * false and the remove icon is not tagged busy. goToStep calls it when drawing internal step 3
     * outside SMS mode.
     */
    public final void requestRefund() {
        if (!this.busy && !"busy".equals(this.removeButton.getTag())) {
            this.busy = true;
            // Updater 5 is posted to the UI thread, and penaltyLabel3 gets a resource text before
            // the request is built.
            runOnUiThread(new P2pBuyUpdater(this, 5));
            this.penaltyLabel3.setText(2131886807);
            RequestViewModel requestViewModel = this.viewModel;
            String str = this.requestId;
            P2pBuyListener listener = new P2pBuyListener(this, 9);
            StringBuilder sb = new StringBuilder("{");
            ApiSession apiSession = requestViewModel.session;
            String json = JsonBuilder.appendAndBuild(sb, (String) apiSession.authFields, "\"requestId\":\"", str, "\"}");
            ApiCallback callback = new ApiCallback(19, apiSession, listener, false);
            ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
            Call call = api.getP2pBuyerBalance(RequestBody.create(json, MediaType.Companion.get("application/json")));
            try {
                call.enqueue(callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Moves from currentStep to step i. When i is -1 or lower, it moves to a neighbouring step:
     * back if z is true, forward otherwise. Example: at step 2, goToStep(-1, true) targets 1 and
     * goToStep(-1, false) targets 3.
     */
    public final void goToStep(int i, boolean z) {
        // hasError blocks every view change. proceed turns false once a request is sent, so the
        // current step is hidden but the target is not drawn.
        boolean hasError = false;
        boolean proceed = true;
        if (i <= -1) {
            if (z) {
                i = this.currentStep - 1;
            } else {
                i = this.currentStep + 1;
            }
        }
        // Moving forward first validates the current step and submits it to the server
        if (this.stepChanging && i > this.currentStep) {
            // Validation only happens for forward moves. Going back, or redrawing the same step,
            // skips straight to drawing.
            int step = this.currentStep;
            if (step == 0) {
                // Step 0: an empty amount, or an amount at or below zero, sets amountError and
                // stops the move. A positive amount is sent to newP2pRequest with listener code
                // 17.
                String amountText = this.amountInput.getText().toString();
                if (amountText.length() < 1) {
                    this.amountError.setText(2131887114);
                    hasError = true;
                } else {
                    // payAmount is replaced with the moneyFormatter.w result for the field text,
                    // even when the check below then rejects it.
                    this.payAmount = this.moneyFormatter.w(amountText);
                    if (this.payAmount <= 0.0d) {
                        this.amountError.setText(2131887115);
                        hasError = true;
                    } else {
                        RequestViewModel requestViewModel = this.viewModel;
                        // The requestId field is sent under the productId key.
                        String productId = this.requestId;
                        Double amount = this.payAmount;
                        P2pBuyListener listener = new P2pBuyListener(this, 17);
                        StringBuilder sb = new StringBuilder("{");
                        ApiSession apiSession = requestViewModel.session;
                        JsonBuilder.appendAll(sb, (String) apiSession.authFields, "\"productId\":\"", productId,
                                "\", \"amount\":\"");
                        // StringBuilder.append(Double) writes Java's decimal form, so a payAmount
                        // of 1500.0 goes out as "amount":"1500.0", a JSON string rather than a
                        // number.
                        String json = sb.append(amount).append("\"}").toString();
                        ApiCallback callback = new ApiCallback(19, apiSession, listener, false);
                        ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
                        Call call = api.newP2pRequest(RequestBody.create(json, MediaType.Companion.get("application/json")));
                        try {
                            call.enqueue(callback);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        proceed = false;
                    }
                }
            } else if (step == 2) {
                // Only wallet type 2 asks for a wallet and a tag. The wallet is always required,
                // and the tag is required unless tagToggle is on. Any other type clears both to
                // empty strings, so the later summaries show their fallback texts.
                if (this.walletType == 2) {
                    this.buyerWallet = this.walletInput.getText().toString();
                    this.buyerTag = this.tagInput.getText().toString();
                    // tagToggle keeps an on/off string in its view tag; on means the tag input may
                    // stay empty.
                    boolean equals = "on".equals(this.tagToggle.getTag());
                    if (this.buyerWallet.length() < 1) {
                        this.walletError.setText(2131887114);
                        hasError = true;
                    } else if (!equals && this.buyerTag.length() < 1) {
                        this.tagError.setText(2131887114);
                        hasError = true;
                    }
                } else {
                    this.buyerWallet = "";
                    this.buyerTag = "";
                }
                // The description is optional and is read for every wallet type.
                this.buyerDesc = this.descriptionInput.getText().toString();
                if (!hasError) {
                    // An edit tag sends editWallet through saveWalletEdit and clears the tag, so
                    // the next submit goes back to submitWallet. Without the tag, the inputs go
                    // out as submitWallet with listener code 18.
                    if ("edit".equals(this.primaryButton.getTag())) {
                        this.primaryButton.setTag("");
                        saveWalletEdit();
                    } else {
                        RequestViewModel requestViewModel = this.viewModel;
                        String str = this.requestId;
                        int type = this.walletType;
                        String wallet = this.buyerWallet;
                        String tag = this.buyerTag;
                        String desc = this.buyerDesc;
                        P2pBuyListener listener = new P2pBuyListener(this, 18);
                        StringBuilder sb = new StringBuilder("{");
                        ApiSession apiSession = requestViewModel.session;
                        JsonBuilder.appendAll(sb, (String) apiSession.authFields, "\"requestId\":\"", str,
                                "\", \"action\":\"submitWallet\", \"walletType\":");
                        RetrofitClient.updateP2pRequest(JsonBuilder.appendAndBuild(sb.append(type)
                                .append(", \"buyerWallet\":\"").append(escapeJson(wallet)).append("\", \"buyerTag\":\""),
                                escapeJson(tag), "\", \"buyerDesc\":\"", escapeJson(desc), "\"}"),
                                new ApiCallback(19, apiSession, listener, false));
                    }
                    proceed = false;
                }
            } else if (step == 3) {
                // External payment: with pendingStatus 0 or less, attemptCount is set to 60 and 60
                // is passed to requestExtraTime with listener 14. A positive pendingStatus sends
                // the externalPay action with listener 13. Either branch leaves the target step
                // undrawn.
                if (this.isExternal) {
                    if (this.pendingStatus <= 0) {
                        this.attemptCount = 60;
                        this.viewModel.requestExtraTime(this.requestId, 60, new P2pBuyListener(this, 14));
                    } else {
                        RequestViewModel requestViewModel = this.viewModel;
                        String str = this.requestId;
                        P2pBuyListener listener = new P2pBuyListener(this, 13);
                        StringBuilder sb = new StringBuilder("{");
                        ApiSession apiSession = requestViewModel.session;
                        RetrofitClient.updateP2pRequest(JsonBuilder.appendAndBuild(sb, (String) apiSession.authFields,
                                "\"requestId\":\"", str, "\", \"action\":\"externalPay\"}"),
                                new ApiCallback(19, apiSession, listener, false));
                    }
                    proceed = false;
                } else if ("sms".equals(this.primaryButton.getTag())) {
                    String code = this.smsCodeInput.getText().toString();
                    if (code.length() < 1) {
                        this.smsCodeError.setText(2131887114);
                        hasError = true;
                    } else {
                        // Clearing the tag and hiding the SMS panel before the request means the
                        // next forward move without a new sms tag asks for a code again.
                        this.primaryButton.setTag("");
                        this.smsPanel.setVisibility(View.GONE);
                        RequestViewModel requestViewModel = this.viewModel;
                        String str = this.requestId;
                        P2pBuyListener listener = new P2pBuyListener(this, 12);
                        StringBuilder sb = new StringBuilder("{");
                        ApiSession apiSession = requestViewModel.session;
                        JsonBuilder.appendAll(sb, (String) apiSession.authFields, "\"requestId\":\"", str,
                                "\", \"action\":\"verifyCode\", \"code\":\"");
                        RetrofitClient.updateP2pRequest(StringUtils.concat(sb, escapeJson(code), "\"}"),
                                new ApiCallback(19, apiSession, listener, false));
                        proceed = false;
                    }
                } else {
                    ReceiverSMS.register(this, new SmsCodeHandler(this, 26));
                    sendBuyerCode();
                    proceed = false;
                }
            } else if (step == 4) {
                // Step 4 only holds the move when pendingStatus is below -10, calling
                // extendDeadline with listener 15. In every other band the move goes ahead with no
                // request. Example: -5 moves straight on, while -11 sends the request.
                if (this.pendingStatus < -10) {
                    this.viewModel.extendDeadline(this.requestId, new P2pBuyListener(this, 15));
                    proceed = false;
                }
            } else if (step == 5) {
                // Step 5 sends buyerConfirm with listener 11 on every forward move and never has
                // an input error.
                RequestViewModel requestViewModel = this.viewModel;
                String str = this.requestId;
                P2pBuyListener listener = new P2pBuyListener(this, 11);
                StringBuilder sb = new StringBuilder("{");
                ApiSession apiSession = requestViewModel.session;
                RetrofitClient.updateP2pRequest(JsonBuilder.appendAndBuild(sb, (String) apiSession.authFields,
                        "\"requestId\":\"", str, "\", \"action\":\"buyerConfirm\"}"),
                        new ApiCallback(19, apiSession, listener, false));
                proceed = false;
            } else if (step == 6) {
                // Step 6 collects the votes from ratingPanel into JSON and sends them through
                // submitItems with listener 10.
                this.viewModel.submitItems(this.requestId, BaseActivity.buildVotesJson(this.ratingPanel).toString(),
                        new P2pBuyListener(this, 10));
                proceed = false;
            }
        }
        // With no error, the shared countdown stops. If the target differs from the current step,
        // the current step animates out and the three action buttons are hidden; the code below
        // shows them again only as the new step needs.
        if (!hasError) {
            this.countdownTimer3.stop();
            if (i != this.currentStep) {
                animateOut((View) this.stepViews.get(this.currentStep));
                this.primaryButton.setVisibility(View.GONE);
                this.tertiaryButton.setVisibility(View.GONE);
                this.secondaryButton.setVisibility(View.GONE);
            }
            // The target is drawn only when no request was sent and i lies in 0 to size minus 1.
            // When i equals currentStep, nothing animates out and the same step is redrawn with
            // current values.
            if (proceed && i > -1 && i < this.stepViews.size()) {
                this.currentStep = i;
                BaseActivity.animateIn((View) this.stepViews.get(i));
                // With seven steps, the next button shows on steps 1 to 5, the previous container
                // on steps 1 to 6, and the next container on every step except 6.
                if (this.currentStep > 0 && this.currentStep < this.stepViews.size() - 1) {
                    this.nextButton.setVisibility(View.VISIBLE);
                } else {
                    this.nextButton.setVisibility(View.GONE);
                }
                if (this.currentStep < 1) {
                    this.prevContainer.setVisibility(View.GONE);
                } else {
                    this.prevContainer.setVisibility(View.VISIBLE);
                }
                if (this.currentStep == this.stepViews.size() - 1) {
                    this.nextContainer.setVisibility(View.GONE);
                } else {
                    this.nextContainer.setVisibility(View.VISIBLE);
                }
                // Secondary button: for internal requests it shows on steps 1 to 3 only. For
                // external requests it shows on any step while statusCode is 2 or less. The cases
                // below can override this; for example, internal step 4 hides it here, but case 4
                // turns it back on.
                if (!this.isExternal && (this.currentStep < 1 || this.currentStep > 3)) {
                    this.secondaryButton.setVisibility(View.GONE);
                } else if (!this.isExternal || this.statusCode <= 2) {
                    this.secondaryButton.setVisibility(View.VISIBLE);
                } else {
                    this.secondaryButton.setVisibility(View.GONE);
                }
                // The tertiary button shows on steps 1 to 4 only.
                if (this.currentStep >= 1 && this.currentStep <= 4) {
                    this.tertiaryButton.setVisibility(View.VISIBLE);
                } else {
                    this.tertiaryButton.setVisibility(View.GONE);
                }
                // The primary button is shown by default; step 1 and several status bands hide it
                // again.
                this.primaryButton.setVisibility(View.VISIBLE);
                switch (this.currentStep) {
                    case 0: {
                        this.stepTitle.setText(this.offerName);
                        // Commas are stripped from the formatted total before it goes into the
                        // editable field, so formatted text such as 1,250,000 would be entered as
                        // 1250000.
                        String replace = this.moneyFormatter.E(this.totalAmount).replace(",", "");
                        this.amountInput.setText(replace);
                        this.primaryButton.setText(2131887057);
                        break;
                    }
                    case 1:
                        this.primaryButton.setVisibility(View.GONE);
                        break;
                    case 2:
                        // External step 2 shows the fee label and picks status texts from
                        // pendingStatus. A positive value starts the countdown with updater 0.
                        // Below -10 shows zero time. The band from -10 to 0 shows zero time with
                        // other texts and the secondary button.
                        if (this.isExternal) {
                            this.feeLabel.setVisibility(View.VISIBLE);
                            this.statusPanelC.setVisibility(View.GONE);
                            this.penaltyLabel.setVisibility(View.VISIBLE);
                            int status = this.pendingStatus;
                            if (status > 0) {
                                this.statusLabelB.setText(2131887108);
                                RefreshTimer refreshTimer = this.countdownTimer3;
                                refreshTimer.onTick = new P2pBuyUpdater(this, 0);
                                refreshTimer.start();
                            } else if (status < -10) {
                                this.penaltyLabel.setText(2131887232);
                                this.statusLabelB.setText(2131887069);
                                this.feeLabel.setText(AppUtils.formatSeconds(0));
                            } else {
                                this.secondaryButton.setVisibility(View.VISIBLE);
                                this.penaltyLabel.setText(2131887233);
                                this.statusLabelB.setText(2131887068);
                                this.feeLabel.setText(AppUtils.formatSeconds(0));
                            }
                        } else {
                            this.feeLabel.setVisibility(View.GONE);
                            this.statusPanelC.setVisibility(View.VISIBLE);
                            this.penaltyLabel.setVisibility(View.GONE);
                            this.statusLabelB.setText(2131887109);
                        }
                        this.subtitleSummary.setText(String.format(getString(2131887155), this.subtitle));
                        // The panel is drawn at 40 percent opacity when flagA or flagB is set, and
                        // fully opaque only when both are clear.
                        if (!this.flagA && !this.flagB) {
                            this.alphaPanel.setAlpha(1.0f);
                        } else {
                            this.alphaPanel.setAlpha(0.4f);
                        }
                        this.primaryButton.setText(2131887156);
                        break;
                    case 3:
                        // External step 3 shows the payment account's card number, holder name and
                        // account number. productInfo is read without a null check here, so it has
                        // to be set before an external request reaches this step.
                        if (this.isExternal) {
                            this.statusPanelD.setVisibility(View.GONE);
                            this.statusLabelA.setVisibility(View.VISIBLE);
                            this.statusPanelA.setVisibility(View.GONE);
                            this.statusPanelB.setVisibility(View.VISIBLE);
                            this.priceTitleText.setText(this.productInfo.cardNumber);
                            this.productDescText.setText(this.productInfo.holderName);
                            this.productPriceText.setText(this.productInfo.accountNumber);
                            // A statusCode above 2 hides the amount and the primary button.
                            // Otherwise pendingStatus is shown as time left and follows the same
                            // three bands as step 2, with updater 1 ticking while the value is
                            // positive.
                            if (this.statusCode > 2) {
                                this.statusLabelA.setText(2131887231);
                                this.statusLabelC.setText(2131887067);
                                this.amountValue.setVisibility(View.GONE);
                                this.primaryButton.setVisibility(View.GONE);
                            } else {
                                this.statusLabelA.setText(2131887230);
                                this.amountValue.setVisibility(View.VISIBLE);
                                this.amountValue.setText(AppUtils.formatSeconds(this.pendingStatus));
                                int status = this.pendingStatus;
                                if (status > 0) {
                                    this.statusLabelC.setText(2131887066);
                                    RefreshTimer refreshTimer2 = this.countdownTimer3;
                                    refreshTimer2.onTick = new P2pBuyUpdater(this, 1);
                                    refreshTimer2.start();
                                    this.primaryButton.setText(2131887060);
                                } else if (status < -10) {
                                    this.statusLabelA.setText(2131887232);
                                    this.statusLabelC.setText(2131887069);
                                    this.amountValue.setText(AppUtils.formatSeconds(0));
                                    this.primaryButton.setVisibility(View.GONE);
                                } else {
                                    this.secondaryButton.setVisibility(View.VISIBLE);
                                    this.statusLabelA.setText(2131887233);
                                    this.statusLabelC.setText(2131887068);
                                    this.amountValue.setText(AppUtils.formatSeconds(0));
                                    this.primaryButton.setText(2131887061);
                                }
                            }
                        } else {
                            // Internal step 3 shows feeAmount plus balanceAmount in a format
                            // resource. For example, a balance of 100000 and a fee of 2000 show as
                            // 102000 in the formatter's style.
                            this.amountValue.setVisibility(View.GONE);
                            this.statusPanelD.setVisibility(View.VISIBLE);
                            this.statusLabelA.setVisibility(View.GONE);
                            this.statusPanelA.setVisibility(View.VISIBLE);
                            this.statusPanelB.setVisibility(View.GONE);
                            TextView view = this.amountLabel;
                            String string = getString(2131886645);
                            a0 formatter = this.moneyFormatter;
                            double balance = this.balanceAmount;
                            view.setText(String.format(string, formatter.E(Double.valueOf(this.feeAmount.doubleValue() + balance))));
                            this.confirmPanel.setVisibility(View.GONE);
                            // In SMS mode, the code panel appears with a 120-second countdown on
                            // updater 2 and the resend button hidden. Otherwise the panel is
                            // hidden and requestRefund starts the balance request.
                            if ("sms".equals(this.primaryButton.getTag())) {
                                this.smsPanel.setVisibility(View.VISIBLE);
                                this.primaryButton.setText(2131887105);
                                this.resendButton.setVisibility(View.GONE);
                                this.countdownText.setVisibility(View.VISIBLE);
                                // The countdown text shows formatSeconds(120) at once, before the
                                // first one-second tick.
                                this.countdownSeconds = 120;
                                this.countdownText.setText(AppUtils.formatSeconds(120));
                                RefreshTimer refreshTimer3 = this.countdownTimer3;
                                refreshTimer3.onTick = new P2pBuyUpdater(this, 2);
                                refreshTimer3.start();
                            } else {
                                this.smsPanel.setVisibility(View.GONE);
                                this.primaryButton.setText(2131887158);
                                requestRefund();
                            }
                        }
                        // An empty wallet or tag shows a fallback string resource instead of blank
                        // text. Steps 4, 5 and 6 repeat the same pattern for their own views.
                        if (this.buyerWallet.length() > 0) {
                            this.walletValueText.setText(this.buyerWallet);
                        } else {
                            this.walletValueText.setText(2131886160);
                        }
                        if (this.buyerTag.length() > 0) {
                            this.tagValueText.setText(this.buyerTag);
                        } else {
                            this.tagValueText.setText(2131887683);
                        }
                        this.descValueText.setText(this.buyerDesc);
                        break;
                    case 4: {
                        if (this.buyerWallet.length() > 0) {
                            this.walletValueLabel.setText(this.buyerWallet);
                        } else {
                            this.walletValueLabel.setText(2131886160);
                        }
                        if (this.buyerTag.length() > 0) {
                            this.tagValueLabel.setText(this.buyerTag);
                        } else {
                            this.tagValueLabel.setText(2131887683);
                        }
                        this.descValueLabel.setText(this.buyerDesc);
                        // Step 4 uses the same pendingStatus bands. A positive value shows panel
                        // A, hides both buttons and ticks with updater 3. Below -10 shows panel C
                        // with both buttons. The band from -10 to 0 shows panel B with only the
                        // secondary button.
                        this.penaltyText.setText(AppUtils.formatSeconds(this.pendingStatus));
                        int status = this.pendingStatus;
                        if (status > 0) {
                            this.stepPanelA.setVisibility(View.VISIBLE);
                            this.stepPanelB.setVisibility(View.GONE);
                            this.stepPanelC.setVisibility(View.GONE);
                            this.secondaryButton.setVisibility(View.GONE);
                            this.primaryButton.setVisibility(View.GONE);
                            RefreshTimer refreshTimer4 = this.countdownTimer3;
                            refreshTimer4.onTick = new P2pBuyUpdater(this, 3);
                            refreshTimer4.start();
                            break;
                        }
                        if (status < -10) {
                            this.stepPanelA.setVisibility(View.GONE);
                            this.stepPanelB.setVisibility(View.GONE);
                            this.stepPanelC.setVisibility(View.VISIBLE);
                            this.secondaryButton.setVisibility(View.VISIBLE);
                            this.primaryButton.setText(2131887055);
                            break;
                        }
                        this.stepPanelA.setVisibility(View.GONE);
                        this.stepPanelB.setVisibility(View.VISIBLE);
                        this.stepPanelC.setVisibility(View.GONE);
                        this.secondaryButton.setVisibility(View.VISIBLE);
                        this.primaryButton.setVisibility(View.GONE);
                        break;
                    }
                    case 5:
                        if (this.buyerWallet.length() > 0) {
                            this.walletValueSummary.setText(this.buyerWallet);
                        } else {
                            this.walletValueSummary.setText(2131886160);
                        }
                        if (this.buyerTag.length() > 0) {
                            this.tagValueSummary.setText(this.buyerTag);
                        } else {
                            this.tagValueSummary.setText(2131887683);
                        }
                        this.descValueSummary.setText(this.buyerDesc);
                        this.buyerNicknameSummary.setText(this.buyerNickname);
                        this.sellerNoteSummary.setText(this.sellerNote);
                        this.primaryButton.setText(2131887103);
                        break;
                    case 6: {
                        // The offer image is requested by offerName plus .png with listener 4; an
                        // offer named X requests X.png.
                        this.viewModel.enqueueRequest(StringUtils.concat(new StringBuilder(), this.offerName, ".png"), 1,
                                new P2pBuyListener(this, 4));
                        if (this.buyerWallet.length() > 0) {
                            this.buyerWalletValue.setText(this.buyerWallet);
                        } else {
                            this.buyerWalletValue.setText(2131886160);
                        }
                        if (this.buyerTag.length() > 0) {
                            this.buyerTagValue.setText(this.buyerTag);
                        } else {
                            this.buyerTagValue.setText(2131887683);
                        }
                        this.extraValue.setText(this.buyerNickname);
                        this.productTitleDetail.setText(this.productTitle);
                        this.productCodeDetail.setText(this.productCode);
                        this.priceDetailText.setText(this.moneyFormatter.E(this.priceAmount));
                        this.balanceText.setText(this.moneyFormatter.v(this.balanceAmount));
                        this.payText.setText(this.moneyFormatter.E(this.payAmount));
                        // For external requests the fee line shows the balance alone. For internal
                        // ones it adds feeAmount, so 100000 plus 2000 shows 102000.
                        Double total = this.isExternal ? this.balanceAmount.doubleValue()
                                : this.balanceAmount.doubleValue() + this.feeAmount.doubleValue();
                        this.feeText.setText(this.moneyFormatter.v(total));
                        this.nicknameDetail.setText(this.sellerNote);
                        this.descDetail.setText(this.buyerDesc);
                        // showSubmit, which starts true in onCreate, selects the rating form and
                        // loads its list with listener 16. When showSubmit is clear, the completed
                        // panel shows the stored rating and note and the primary button is hidden.
                        if (this.showSubmit) {
                            this.ratingPanel.setVisibility(View.VISIBLE);
                            this.completedPanel.setVisibility(View.GONE);
                            this.viewModel.fetchOpenList(new P2pBuyListener(this, 16));
                            this.primaryButton.setText(2131887168);
                            break;
                        }
                        this.ratingPanel.setVisibility(View.GONE);
                        this.completedPanel.setVisibility(View.VISIBLE);
                        this.sellerRatingBar.setRating(this.ratingValue);
                        this.noteDetail.setText(this.noteText);
                        this.primaryButton.setVisibility(View.GONE);
                        break;
                    }
                    default:
                        break;
                }
            }
        }
        // Cleared on every path, including input errors and sent requests, so the next validated
        // forward move needs stepChanging set again beforehand.
        this.stepChanging = false;
    }

    /**
     * Sends the sendBuyerCode action with listener code 5. goToStep calls it at internal step 3,
     * right after registering the SMS receiver.
     */
    public final void sendBuyerCode() {
        RequestViewModel requestViewModel = this.viewModel;
        String str = this.requestId;
        P2pBuyListener listener = new P2pBuyListener(this, 5);
        StringBuilder sb = new StringBuilder("{");
        ApiSession apiSession = requestViewModel.session;
        RetrofitClient.updateP2pRequest(JsonBuilder.appendAndBuild(sb, (String) apiSession.authFields, "\"requestId\":\"",
                str, "\", \"action\":\"sendBuyerCode\"}"), new ApiCallback(19, apiSession, listener, false));
    }

    /**
     * Fetches the request status with listener code 7. It is skipped while busy or while the next
     * button is tagged busy, and it sets busy and posts updater 4 before fetching.
     */
    public final void refreshOffer() {
        if (!this.busy && !"busy".equals(this.nextButton.getTag())) {
            this.busy = true;
            runOnUiThread(new P2pBuyUpdater(this, 4));
            this.viewModel.fetchStatus(this.requestId, new P2pBuyListener(this, 7));
        }
    }

    /**
     * Fills the offer summary card from the shared fields. It reads no inputs and only starts
     * image loads. The layout depends on isExternal (seller avatar and bank text) and on
     * requestNumber: with a number it shows the request's paid and remaining amounts, without one
     * the offer's total and seller amounts.
     */
    public final void renderOfferDetails() {
        this.viewModel.enqueueRequest(StringUtils.concat(new StringBuilder(), this.offerName, ".png"), 1,
                new P2pBuyListener(this, 20));
        this.productIcon.setImageResource(CoinIconResolver.getIcon(this.iconIndex));
        this.ratingBar.setRating(this.ratingFloat);
        this.productNameLabel.setText(this.productTitle);
        // attemptCount is turned into text by string concatenation before it fills the format
        // resource.
        this.countText.setText(String.format(getString(2131886629), "" + this.attemptCount));
        int color = ContextColors.getColor(this, 2131099781);
        int color2 = ContextColors.getColor(this, 2131100473);
        int color3 = ContextColors.getColor(this, 2131099703);
        // statusColorText gets the first color when flagB is set and the second otherwise. flagA
        // picks between the same two colors for statusText on internal requests.
        if (this.flagB) {
            this.statusColorText.setTextColor(color);
        } else {
            this.statusColorText.setTextColor(color2);
        }
        if (this.isExternal) {
            this.sellerAvatar.setVisibility(View.VISIBLE);
            BankAccount bankAccount = this.productInfo;
            // Without productInfo, a bundled default image is shown and the bank name in
            // statusText falls back to an empty string.
            if (bankAccount != null) {
                this.viewModel.enqueueRequest(bankAccount.imageUrl, 100, new P2pBuyListener(this, 21));
            } else {
                this.sellerAvatar.setImageResource(2131230877);
            }
            this.statusText.setTextColor(color3);
            this.statusText.setText(String.format(getString(2131886622),
                    this.productInfo != null ? this.productInfo.bankName : ""));
        } else {
            this.sellerAvatar.setVisibility(View.GONE);
            this.statusText.setText(2131886693);
            if (this.flagA) {
                this.statusText.setTextColor(color);
            } else {
                this.statusText.setTextColor(color2);
            }
        }
        // priceText always shows priceAmount, whichever branch follows.
        this.priceText.setText(this.moneyFormatter.E(this.priceAmount));
        this.statusLabel.setText(2131887549);
        this.offerNameText.setText(this.offerName);
        this.subtitleLabel.setText(this.subtitle);
        if (this.requestNumber.length() > 0) {
            this.offerLabel.setText(2131887549);
            this.amountPaidText.setText(this.moneyFormatter.E(this.payAmount));
            this.amountRemainingText.setText(this.moneyFormatter.v(this.balanceAmount));
            this.actionLabelA.setText(2131887339);
            this.actionLabelB.setText(2131887238);
        } else {
            this.offerLabel.setText(this.offerName);
            this.amountPaidText.setText(this.moneyFormatter.E(this.totalAmount));
            this.amountRemainingText.setText(this.moneyFormatter.E(this.sellerAmount));
            this.actionLabelA.setText(2131886869);
            this.actionLabelB.setText(2131886209);
        }
        this.requestNumberText.setText(this.requestNumber);
    }

    /**
     * Binds every view, gives all shared fields non-null defaults and wires the listeners. No
     * server call happens here; loading starts in onResume.
     */
    @Override // android.app.Activity
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558461);
        this.titleText = (TextView) findViewById(2131363226);
        this.backButton = (ImageButton) findViewById(2131363209);
        this.nextButton = (ImageButton) findViewById(2131363223);
        this.primaryButton = (TextView) findViewById(2131362025);
        this.secondaryButton = (TextView) findViewById(2131361942);
        this.tertiaryButton = (TextView) findViewById(2131361991);
        this.prevContainer = (ViewGroup) findViewById(2131362738);
        this.nextContainer = (ViewGroup) findViewById(2131362733);
        this.alphaPanel = (ViewGroup) findViewById(2131362735);
        this.statusIconA = (ImageView) findViewById(2131363005);
        this.statusIconB = (ImageView) findViewById(2131363006);
        this.tagToggle = (ImageView) findViewById(2131362104);
        this.copyIcon = (ImageView) findViewById(2131362543);
        this.requestNumberText = (TextView) findViewById(2131363670);
        this.prevIcon = (ImageView) findViewById(2131362012);
        this.nextIcon = (ImageView) findViewById(2131362013);
        this.tagInput = (EditText) findViewById(2131362340);
        this.walletInput = (EditText) findViewById(2131362342);
        this.countdownText = (TextView) findViewById(2131363747);
        this.resendButton = (TextView) findViewById(2131362018);
        this.helpButton = (TextView) findViewById(2131361940);
        this.priceDetailPanel = (ViewGroup) findViewById(2131362769);
        this.copyButton = (TextView) findViewById(2131362006);
        this.copyWalletIcon = (ImageView) findViewById(2131362541);
        this.walletIcon = (ImageView) findViewById(2131362542);
        this.copyDescIcon = (ImageView) findViewById(2131362540);
        this.buyerTagValue = (TextView) findViewById(2131363663);
        this.buyerWalletValue = (TextView) findViewById(2131363668);
        this.extraValue = (TextView) findViewById(2131363661);
        this.subtitleSummary = (TextView) findViewById(2131363444);
        this.clockIcon = (ImageView) findViewById(2131362932);
        this.productIcon = (ImageView) findViewById(2131362930);
        this.ratingBar = (RatingBar) findViewById(2131362940);
        this.productNameLabel = (TextView) findViewById(2131362945);
        this.countText = (TextView) findViewById(2131362946);
        this.priceText = (TextView) findViewById(2131362947);
        this.amountPaidText = (TextView) findViewById(2131362948);
        this.amountRemainingText = (TextView) findViewById(2131362949);
        this.subtitleLabel = (TextView) findViewById(2131362950);
        this.statusLabel = (TextView) findViewById(2131362941);
        this.offerNameText = (TextView) findViewById(2131362942);
        this.offerLabel = (TextView) findViewById(2131362943);
        this.actionLabelA = (TextView) findViewById(2131362936);
        this.actionLabelB = (TextView) findViewById(2131362937);
        this.statusColorText = (TextView) findViewById(2131363756);
        this.statusText = (TextView) findViewById(2131363755);
        this.sellerAvatar = (ImageView) findViewById(2131362573);
        this.priceTitleText = (TextView) findViewById(2131363821);
        this.productDescText = (TextView) findViewById(2131363823);
        this.productPriceText = (TextView) findViewById(2131363822);
        this.paymentHeaderText = (TextView) findViewById(2131363819);
        this.paymentInfoText = (TextView) findViewById(2131363830);
        this.paymentNoteText = (TextView) findViewById(2131363837);
        this.paymentFooterText = (TextView) findViewById(2131363839);
        this.amountError = (TextView) findViewById(2131363418);
        this.infoButton = (TextView) findViewById(2131361932);
        this.amountInput = (EditText) findViewById(2131362289);
        this.stepTitle = (TextView) findViewById(2131363290);
        this.descriptionInput = (EditText) findViewById(2131362333);
        this.walletError = (TextView) findViewById(2131363443);
        this.tagError = (TextView) findViewById(2131363440);
        this.hintText = (TextView) findViewById(2131363425);
        this.walletPanel = (ViewGroup) findViewById(2131362753);
        this.demandDetailPanel = (ViewGroup) findViewById(2131362751);
        this.walletValueText = (TextView) findViewById(2131363849);
        this.tagValueText = (TextView) findViewById(2131363844);
        this.descValueText = (TextView) findViewById(2131363824);
        this.amountLabel = (TextView) findViewById(2131363847);
        this.penaltyLabel3 = (TextView) findViewById(2131363820);
        this.paymentDescText = (TextView) findViewById(2131363842);
        this.smsCodeError = (TextView) findViewById(2131363423);
        this.smsCodeInput = (EditText) findViewById(2131362298);
        this.smsPanel = (ViewGroup) findViewById(2131362637);
        this.walletValueLabel = (TextView) findViewById(2131363850);
        this.tagValueLabel = (TextView) findViewById(2131363845);
        this.descValueLabel = (TextView) findViewById(2131363825);
        this.walletValueSummary = (TextView) findViewById(2131363851);
        this.tagValueSummary = (TextView) findViewById(2131363846);
        this.descValueSummary = (TextView) findViewById(2131363826);
        this.sellerNoteSummary = (TextView) findViewById(2131363827);
        this.buyerNicknameSummary = (TextView) findViewById(2131363835);
        this.rateIcon = (ImageView) findViewById(2131362001);
        this.shareIcon = (ImageView) findViewById(2131362539);
        this.sellerRatingBar = (RatingBar) findViewById(2131363035);
        this.productTitleDetail = (TextView) findViewById(2131363667);
        this.productCodeDetail = (TextView) findViewById(2131363666);
        this.priceDetailText = (TextView) findViewById(2131363662);
        this.balanceText = (TextView) findViewById(2131363665);
        this.payText = (TextView) findViewById(2131363657);
        this.feeText = (TextView) findViewById(2131363664);
        this.nicknameDetail = (TextView) findViewById(2131363660);
        this.descDetail = (TextView) findViewById(2131363659);
        this.statusPanelC = (TextView) findViewById(2131363751);
        this.statusPanelD = (TextView) findViewById(2131363752);
        this.penaltyLabel = (TextView) findViewById(2131363749);
        this.statusLabelA = (TextView) findViewById(2131363750);
        this.penaltyText = (TextView) findViewById(2131363674);
        this.feeLabel = (TextView) findViewById(2131363675);
        this.amountValue = (TextView) findViewById(2131363676);
        this.statusPanelA = (ViewGroup) findViewById(2131362740);
        this.statusPanelB = (ViewGroup) findViewById(2131362653);
        this.stepPanelA = (ViewGroup) findViewById(2131362725);
        this.stepPanelB = (ViewGroup) findViewById(2131362726);
        this.stepPanelC = (ViewGroup) findViewById(2131362723);
        this.cancelButton = (ImageView) findViewById(2131361936);
        this.removeButton = (ImageView) findViewById(2131361937);
        this.confirmPanel = (ViewGroup) findViewById(2131362624);
        this.noteDetail = (TextView) findViewById(2131363658);
        this.loadingBar = (ProgressBar) findViewById(2131362986);
        this.ratingPanel = (ViewGroup) findViewById(2131362660);
        this.completedPanel = (ViewGroup) findViewById(2131362661);
        this.statusLabelB = (TextView) findViewById(2131363384);
        this.statusLabelC = (TextView) findViewById(2131363385);
        this.prevArrow = (ImageView) findViewById(2131361938);
        this.nextArrow = (ImageView) findViewById(2131361939);
        // The seven step containers are added in flow order, and all start hidden until goToStep
        // draws one.
        this.stepViews = new ArrayList<>();
        this.stepViews.add((ViewGroup) findViewById(2131363059));
        this.stepViews.add((ViewGroup) findViewById(2131363060));
        this.stepViews.add((ViewGroup) findViewById(2131363061));
        this.stepViews.add((ViewGroup) findViewById(2131363062));
        this.stepViews.add((ViewGroup) findViewById(2131363064));
        this.stepViews.add((ViewGroup) findViewById(2131363065));
        this.stepViews.add((ViewGroup) findViewById(2131363066));
        for (ViewGroup group : (ArrayList<ViewGroup>) this.stepViews) {
            group.setVisibility(View.GONE);
        }
        this.moneyFormatter = new a0();
        // The shared countdown ticks every 1000 ms, matching the second counts passed to
        // formatSeconds.
        RefreshTimer refreshTimer = new RefreshTimer(9, (byte) 0);
        refreshTimer.intervalMs = 1000;
        this.countdownTimer3 = refreshTimer;
        this.pollTimer = new Timer();
        this.clipboard = (ClipboardManager) getSystemService("clipboard");
        this.progressDialog = null;
        this.requestId = "";
        this.productInfo = null;
        this.requestNumber = "";
        this.subtitle = "";
        this.offerName = "";
        this.buyerWallet = "";
        this.buyerTag = "";
        this.buyerNickname = "";
        this.buyerDesc = "";
        this.sellerNote = "";
        this.noteText = "";
        this.productTitle = "";
        this.productCode = "";
        this.spareTextA = "";
        this.spareTextB = "";
        this.currentStep = 0;
        this.ratingValue = 0;
        this.stepChanging = false;
        this.busy = false;
        this.isExternal = false;
        this.flagA = false;
        this.flagB = false;
        // showSubmit and flagC start true; every other flag starts false.
        this.showSubmit = true;
        this.flagC = true;
        this.pendingStatus = 0;
        this.attemptCount = 0;
        this.priceAmount = Double.valueOf(0.0d);
        this.balanceAmount = Double.valueOf(0.0d);
        this.payAmount = Double.valueOf(0.0d);
        this.sellerAmount = Double.valueOf(0.0d);
        this.totalAmount = Double.valueOf(0.0d);
        this.spareAmount = Double.valueOf(0.0d);
        this.feeAmount = Double.valueOf(0.0d);
        this.commissionAmount = Double.valueOf(0.0d);
        // The seller rating bar only displays a value and takes no touch input.
        this.sellerRatingBar.setIsIndicator(true);
        this.loadingBar.setVisibility(View.GONE);
        this.smsPanel.setVisibility(View.GONE);
        this.nextContainer.setVisibility(View.GONE);
        this.prevContainer.setVisibility(View.GONE);
        this.primaryButton.setVisibility(View.GONE);
        this.secondaryButton.setVisibility(View.GONE);
        this.tertiaryButton.setVisibility(View.GONE);
        this.amountError.setText("");
        this.walletError.setText("");
        this.hintText.setText("");
        this.tagError.setText("");
        this.smsCodeError.setText("");
        this.titleText.setText(2131887147);
        this.nextButton.setImageResource(2131231166);
        // Each click listener gets this activity and a code. statusIconA and statusIconB share
        // code 21, which onResume also runs once through performClick.
        this.nextButton.setOnClickListener(new BuyClickListener(this, 0));
        this.backButton.setOnClickListener(new BuyClickListener(this, 1));
        this.primaryButton.setOnClickListener(new BuyClickListener(this, 6));
        this.nextContainer.setOnClickListener(new BuyClickListener(this, 7));
        this.resendButton.setOnClickListener(new BuyClickListener(this, 8));
        this.helpButton.setOnClickListener(new P2pBuyClickListener());
        this.secondaryButton.setOnClickListener(new BuyClickListener(this, 9));
        this.tertiaryButton.setOnClickListener(new BuyClickListener(this, 11));
        this.copyIcon.setOnClickListener(new BuyClickListener(this, 12));
        this.prevArrow.setOnClickListener(new BuyClickListener(this, 13));
        this.nextArrow.setOnClickListener(new BuyClickListener(this, 10));
        this.rateIcon.setOnClickListener(new BuyClickListener(this, 14));
        this.copyWalletIcon.setOnClickListener(new BuyClickListener(this, 15));
        this.walletIcon.setOnClickListener(new BuyClickListener(this, 16));
        this.copyDescIcon.setOnClickListener(new BuyClickListener(this, 17));
        this.prevIcon.setOnClickListener(new BuyClickListener(this, 18));
        this.nextIcon.setOnClickListener(new BuyClickListener(this, 19));
        this.copyButton.setOnClickListener(new BuyClickListener(this, 20));
        this.statusIconA.setOnClickListener(new BuyClickListener(this, 21));
        this.statusIconB.setOnClickListener(new BuyClickListener(this, 21));
        this.tagToggle.setOnClickListener(new BuyClickListener(this, 2));
        this.infoButton.setOnClickListener(new BuyClickListener(this, 3));
        this.amountInput.addTextChangedListener(new P2PBuyTextWatcher(this, 0));
        this.walletInput.addTextChangedListener(new P2PBuyTextWatcher(this, 1));
        this.tagInput.addTextChangedListener(new P2PBuyTextWatcher(this, 2));
        this.descriptionInput.addTextChangedListener(new P2PBuyTextWatcher(this, 3));
        this.smsCodeInput.addTextChangedListener(new P2PBuyTextWatcher(this, 4));
        this.cancelButton.setOnClickListener(new BuyClickListener(this, 4));
        this.removeButton.setOnClickListener(new BuyClickListener(this, 5));
        // Intent extras replace the empty defaults only when present. A missing request number
        // keeps an empty string, which sends onResume down the requestByProductId path.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.requestId = extras.getString("extra_offer_id", this.requestId);
            this.requestNumber = extras.getString("extra_request_number", this.requestNumber);
        }
    }

    /**
     * Cancels both timers. autoRefreshTimer is always assigned in onResume, which the lifecycle
     * runs before any onPause.
     */
    @Override
    public final void onPause() {
        super.onPause();
        this.pollTimer.cancel();
        this.autoRefreshTimer.cancel();
    }

    /**
     * Installs the back-press handler and fills the USSD text from the app_ussd_code_p2p_payment
     * preference, using an empty string when unset. It then resets stepChanging and reloads the
     * request: fetchDetails when a request number is known, otherwise requestByProductId with the
     * same requestId.
     */
    @Override
    public final void onResume() {
        super.onResume();
        backPressGuard = new P2pBuyListener(this, 0);
        ((TextView) findViewById(2131363814)).setText(String.format(getString(2131886737),
                app.preferences.getString("app_ussd_code_p2p_payment", "")));
        // Simulates a tap on statusIconA, running click code 21 once on each resume.
        this.statusIconA.performClick();
        this.stepChanging = false;
        if (this.requestNumber.length() > 0) {
            this.viewModel.fetchDetails(this.requestId, new P2pBuyListener(this, 2));
        } else {
            this.viewModel.requestByProductId(this.requestId, new P2pBuyListener(this, 3));
        }
        // A fresh timer on each resume runs ActivityTimerTask 3 after 30 seconds and then every 30
        // seconds, on the timer's background thread, until onPause cancels it.
        Timer timer = new Timer();
        this.autoRefreshTimer = timer;
        timer.schedule(new ActivityTimerTask(this, 3), 30000L, 30000L);
    }
}
