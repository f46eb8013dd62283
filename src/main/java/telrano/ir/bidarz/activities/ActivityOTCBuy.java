/*
 * Runs a six-step purchase flow in one activity, showing one step panel at a time from a list of
 * containers. goToStep switches panels and fills each panel from fields the whole class shares:
 * price, amount, totalPrice, balance, coinSymbol, requestId and the wallet fields. submitBuy turns
 * on validation so that moving forward first checks the current step. Steps 0, 2 and 3 send JSON
 * requests through Retrofit and keep the current step index until a response arrives. onResume
 * loads any pending request and starts a repeating 30-second timer, and onPause stops that timer
 * and the shared countdown ticker.
 */
package telrano.ir.bidarz.activities;

import ui.UiUtils;

import dialogs.AppDialog;

import util.StringUtils;

import timers.RefreshTimer;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.a0;

import app.camera.video.ApiCallback;

import app.callbacks.DialogClickListener2;
import app.callbacks.BaseActivity;
import app.callbacks.OtcBuyClickListener;
import common.CopyClickListener;
import app.callbacks.OtcBuyTextWatcher;
import app.callbacks.ActivityTimerTask;
import app.callbacks.OtcBuyCallback;
import app.callbacks.ToggleClickListener;
import common.UiRunnable;

import java.util.ArrayList;
import java.util.Timer;

import telrano.ir.bidarz.receivers.ReceiverSMS;

import isFavorite.ActionCallback;

import models.CoinInfo;

import app.ads.RetrofitClient;
import app.ads.ExchangeApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

import session.ApiSession;

/**
 * Holds the flow state in public fields so that the listener, watcher, callback and runnable
 * objects created with this activity and an int code can read and change it. step_containers index
 * i is the panel for step i.
 */
public class ActivityOTCBuy extends BaseActivity {
    public static final int DEFAULT_MODE = 0;
    /**
     * Chooses which wallet option step 3 preselects: true clicks layoutPrimaryOption, false clicks
     * layoutSecondaryOption.
     */
    public boolean internalWalletDenied;

    /**
     * One countdown shared by step 2 (payment time) and step 3 (reload delay). Each user replaces
     * onTick before calling start, and goToStep stops it on every switch that has no error, so the
     * two countdowns never run at once.
     */
    public RefreshTimer ticker;
    /**
     * Created again in each onResume, because onPause cancels it and a cancelled java.util.Timer
     * cannot schedule new tasks.
     */
    public Timer refreshTimer;
    public a0 formatter;
    public Dialog activeDialog;
    public ClipboardManager clipboard;

    // UI references
    public TextView textTitle, buttonNext, buttonCancel, textPrice, textTotal, textBalance, textShortfall;
    public TextView textBuyLimits, textRemainingTime, textReloadTime, buttonReload;
    public TextView textStepTitle, textStepCount;
    public ProgressBar progressSteps;
    public TextView textAmountError, textWalletError, textTagError, textTokenError, textCoinName;
    public TextView textSymbol;
    public ImageView imageCoinLogo, imageAgreement, imageNoTag;
    public EditText editAmount, editWallet, editTag, editToken;
    public ImageButton buttonClose, buttonBack;
    public ViewGroup layoutNetworks, layoutNetworkSelect, layoutPrimaryOption, layoutSecondaryOption, layoutShortfall, layoutBuyLimits, layoutAmount;
    /**
     * Filled in onCreate in step order; its size (six) is the step count shown to the user and the
     * upper bound goToStep checks.
     */
    public ArrayList<ViewGroup> step_containers;

    // State
    public int currentStep;
    /**
     * validateStep is true only between submitBuy and the end of the goToStep call it makes, so
     * only forward moves that the user submits are validated. isLoading blocks a second
     * loadPendingRequest while one is running.
     */
    public boolean validateStep, isLoading, finished;
    /**
     * walletType starts at 1 in resetState, and only value 2 makes step 3 require a wallet address
     * and a tag. remainingSeconds and reloadSeconds hold the countdown values that step 2 and step
     * 3 display.
     */
    public int attempts, coinId, remainingSeconds, waitMinutes, reloadSeconds, walletType;
    /**
     * Boxed Doubles that resetState sets to 0.0. They must be set before updatePrices unboxes them
     * in price * amount.
     */
    public Double price, totalPrice, amount, minBuyAmount, maxBuyAmount, balance, tpAmount;
    /**
     * All start as empty strings in resetState, so the request bodies and text views never get
     * null from them after onCreate.
     */
    public String requestId, coinSymbol, walletAddress, walletTag, description, token, refId, paymentMethod;
    public String mobileText, emailText, networkId;


    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558457);

        // Find views
        buttonNext = (TextView) findViewById(2131362025);
        buttonCancel = (TextView) findViewById(2131361942);
        textTitle = (TextView) findViewById(2131363226);
        buttonClose = (ImageButton) findViewById(2131363209);
        buttonBack = (ImageButton) findViewById(2131363223);
        textStepTitle = (TextView) findViewById(2131363718);
        textStepCount = (TextView) findViewById(2131363716);
        progressSteps = (ProgressBar) findViewById(2131363717);
        textCoinName = (TextView) findViewById(2131363711);
        imageCoinLogo = (ImageView) findViewById(2131362557);
        layoutNetworkSelect = (ViewGroup) findViewById(2131362644);
        textPrice = (TextView) findViewById(2131363370);
        textTotal = (TextView) findViewById(2131363295);
        textBalance = (TextView) findViewById(2131363293);
        textShortfall = (TextView) findViewById(2131363294);
        layoutShortfall = (ViewGroup) findViewById(2131362625);
        textAmountError = (TextView) findViewById(2131363418);
        textWalletError = (TextView) findViewById(2131363417);
        textTagError = (TextView) findViewById(2131363440);
        textTokenError = (TextView) findViewById(2131363423);
        editWallet = (EditText) findViewById(2131362342);
        editTag = (EditText) findViewById(2131362340);
        editToken = (EditText) findViewById(2131362332);
        textBuyLimits = (TextView) findViewById(2131363381);
        layoutPrimaryOption = (ViewGroup) findViewById(2131362161);
        layoutSecondaryOption = (ViewGroup) findViewById(2131362160);
        textRemainingTime = (TextView) findViewById(2131363445);
        textReloadTime = (TextView) findViewById(2131363747);
        buttonReload = (TextView) findViewById(2131362018);
        imageAgreement = (ImageView) findViewById(2131362094);
        imageNoTag = (ImageView) findViewById(2131362104);
        layoutBuyLimits = (ViewGroup) findViewById(2131362770);
        layoutAmount = (ViewGroup) findViewById(2131362752);
        editAmount = (EditText) findViewById(2131362289);
        textSymbol = (TextView) findViewById(2131363290);
        layoutNetworks = (ViewGroup) findViewById(2131362709);

        // Setup layouts list
        step_containers = new ArrayList<>();
        // The add order defines the step numbers: the first container is step 0 and the last is
        // step 5.
        step_containers.add((ViewGroup) findViewById(2131363059));
        step_containers.add((ViewGroup) findViewById(2131363060));
        step_containers.add((ViewGroup) findViewById(2131363061));
        step_containers.add((ViewGroup) findViewById(2131363062));
        step_containers.add((ViewGroup) findViewById(2131363064));
        step_containers.add((ViewGroup) findViewById(2131363065));

        // Every panel starts hidden. goToStep shows one panel once the pending request has loaded.
        for (ViewGroup v : step_containers) {
            v.setVisibility(View.GONE);
        }
        formatter = new a0();
        // Created once and reused. Only its onTick runnable changes between steps.
        ticker = new RefreshTimer(9, (byte) 0);
        clipboard = (ClipboardManager) ActivityOTCBuy.this.getSystemService(Context.CLIPBOARD_SERVICE);
        activeDialog = null;
        currentStep = 0;
        validateStep = false;
        isLoading = false;
        mobileText = "";
        emailText = "";
        networkId = "";

        // Resets the buy values before the intent extra can set coinId. resetState does not touch
        // coinId, so a coin chosen here survives.
        resetState();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String value = extras.getString("filter_coin_id", null);
            // Integer.parseInt throws NumberFormatException on a non-numeric extra. A missing
            // extra leaves coinId at its default of 0, which step 0 validation rejects as no coin.
            if(value != null) coinId = Integer.parseInt(value);
        }
        // The "off" tag means the terms are not accepted. Step 2 validation reads this tag, so it
        // must be set before any step can be submitted.
        imageAgreement.setTag("off");
        imageAgreement.setImageResource(2131231007);

        // Next and Cancel stay hidden until goToStep shows a step panel.
        buttonNext.setVisibility(View.GONE);
        buttonCancel.setVisibility(View.GONE);

        textTitle.setText(2131887009);

        buttonBack.setImageResource(2131231166);

        // The int passed to each OtcBuyClickListener selects which action it runs for this
        // activity.
        buttonBack.setOnClickListener(new OtcBuyClickListener(this, 4));
        buttonClose.setOnClickListener(new OtcBuyClickListener(this, 9));

        buttonNext.setOnClickListener(new OtcBuyClickListener(this, 10));
        buttonCancel.setOnClickListener(new OtcBuyClickListener(this, 12));

        layoutNetworkSelect.setOnClickListener(new OtcBuyClickListener(this, 15));

        // One watcher per input, told apart by the index passed with this activity.
        editAmount.addTextChangedListener(new OtcBuyTextWatcher(this, 0));
        editWallet.addTextChangedListener(new OtcBuyTextWatcher(this, 1));
        editTag.addTextChangedListener(new OtcBuyTextWatcher(this, 2));
        editToken.addTextChangedListener(new OtcBuyTextWatcher(this, 3));
    }

    /**
     * Clears the values of one purchase so that a new one starts fresh. Example defaults:
     * remainingSeconds 30 * 60 = 1800 s, waitMinutes 60, reloadSeconds 30. It leaves coinId,
     * networkId, mobileText, emailText and the view state as they are, so the chosen coin stays
     * selected for the next buy.
     */
    public final void resetState() {

        attempts = 0;
        price = totalPrice = amount = minBuyAmount = maxBuyAmount = tpAmount = balance = 0.0;
        waitMinutes = 60;
        remainingSeconds = 30 * 60;
        reloadSeconds = 30;
        finished = false;
        walletType = 1;
        requestId = "";
        coinSymbol = "";
        walletAddress = "";
        walletTag = "";
        description = "";
        token = "";
        refId = "";
        paymentMethod = "";
    }

    /**
     * Each resume rebuilds the back-press handler, drops any pending validation, restarts the
     * periodic task and asks the server again for a pending request. This lets the flow resume at
     * the server's current state.
     */
    @Override
    public final void onResume() {
        super.onResume();
        backPressGuard = new OtcBuyCallback(this, 0);
        validateStep = false;
        refreshTimer = new Timer();
        // First runs 30000 ms after resume and then every 30000 ms until onPause cancels the
        // timer.
        refreshTimer.schedule(new ActivityTimerTask(this, 1), 30000, 30000);
        loadPendingRequest();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops both the countdown ticker and the periodic task while the activity is not visible.
        // onResume restarts only the periodic task.
        ticker.stop();
        refreshTimer.cancel();
    }

    /**
     * Posts the session auth fields to getOtcBuyRequest and hands the result to OtcBuyCallback
     * code 13 through ApiCallback.
     */
    public final void loadPendingRequest() {

        // Returns early while an earlier load is in flight or while buttonBack carries the "busy"
        // tag. This method sets isLoading and never clears it, so any later call returns at this
        // point until other code resets the flag.
        if(isLoading || "busy".equals(buttonBack.getTag())) return;

        isLoading = true;

        // Runs UiRunnable code 7 on the main thread before the network call is queued.
        runOnUiThread(new UiRunnable(this, 7));

        OtcBuyCallback callback = new OtcBuyCallback(this, 13);
        ApiSession session = viewModel.session;

        String body = "{" + session.authFields + "}";
        ApiCallback cb = new ApiCallback(19, session, callback, false);
        ExchangeApi dReq = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
        Call callApi = dReq.getOtcBuyRequest(RequestBody.create(body, MediaType.Companion.get("application/json")));
        try {
            // enqueue runs the call asynchronously. An exception here is only printed, so the
            // result callback never fires and isLoading stays true.
            callApi.enqueue(cb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves to step wNum (any value of -1 or less means the next step). When validateStep is set
     * and the move is forward, it first checks the current step. A check that fails sets anError,
     * and nothing on screen changes. A check that sends a request sets advance to false: the
     * current panel is hidden, but currentStep keeps its value. Example: from step 2, submitBuy
     * calls goToStep(-1, false), so new_w becomes 3 and step 2 is validated.
     */
    public final void goToStep(final int wNum, final boolean fromUser) {

        int new_w = wNum;

        if(new_w <= -1) new_w = currentStep + 1;

        boolean anError = false;
        // A step that sends a request stays in place until the response arrives
        boolean advance = true;

        if(validateStep) {
            // Backward moves and moves to the same step skip every check below.
            if (new_w > currentStep) {

                switch (currentStep) {

                    // Step 0 checks in order: a coin is chosen, an amount is typed, the totalPrice
                    // last computed by updatePrices fits in the balance, and the rules have been
                    // accepted. Only the first failure is reported.
                    case 0:

                        String amount_1 = editAmount.getText().toString();

                        if (coinId < 1) {
                            anError = true;
                            textAmountError.setText(2131887113);
                        } else if (amount_1.length() < 1) {
                            anError = true;
                            textAmountError.setText(2131887114);
                        } else if (totalPrice > balance) {
                            anError = true;
                            openMainTab(ActivityOTCBuy.this, 0);
                        } else if (!app.preferences.getBoolean("app_otc_buy_rules_accepted", false)) {
                            anError = true;

                            AppDialog dialog = UiUtils.createDialog(ActivityOTCBuy.this, 2131558603);

                            TextView btn_accept = (TextView) dialog.findViewById(2131361994);
                            ImageView btn_close = (ImageView) dialog.findViewById(2131362095);

                            btn_accept.setBackgroundResource(2131231354);

                            // The toggle listener gets both btn_close and btn_accept, and the
                            // accept listener gets btn_close. Both read the same image, so the
                            // accept action can check the state of the agreement toggle.
                            dialog.findViewById(2131362095).setOnClickListener(new ToggleClickListener(btn_close, btn_accept, 0));

                            dialog.findViewById(2131363529).setOnClickListener(new OtcBuyClickListener(ActivityOTCBuy.this, 11));

                            btn_accept.setOnClickListener(new DialogClickListener2(ActivityOTCBuy.this, btn_close, dialog, 2));

                            dialog.show();
                        } else {

                            // amount is parsed from the text only at this point. Until then
                            // updatePrices works from the earlier amount.
                            amount = a0.w(amount_1);
                            // A value below minBuyAmount is rejected with the formatted minimum
                            // and symbol. maxBuyAmount is not checked here.
                            if (amount < minBuyAmount) {
                                anError = true;
                                textAmountError.setText(String.format(getString(2131886503), formatter.E(minBuyAmount), coinSymbol));
                            } else {
                                // Stays on step 0 and leaves the move to the newOtcBuyRequest
                                // response.
                                advance = false;
                                requestBuy();
                            }
                        }

                        break;

                    case 2:
                        // Any tag other than "off" counts as accepted. Without acceptance the step
                        // shows a toast and stays.
                        if (!"off".equals(imageAgreement.getTag())) {
                            advance = false;
                            // The SMS receiver is registered before the payment request is sent,
                            // so a message that arrives during the request can still reach
                            // ActionCallback code 24.
                            ReceiverSMS.register(this, new ActionCallback(ActivityOTCBuy.this, 24));

                            // Sends payOtcBuySafe for the current requestId. The response goes to
                            // OtcBuyCallback code 12, and the step index stays at 2 until then.
                            OtcBuyCallback callback = new OtcBuyCallback(this, 12);
                            ApiSession session = viewModel.session;

                            String body = "{" + session.authFields +
                                    "\"requestId\":\"" + requestId +
                                    "\"}";
                            ApiCallback cb = new ApiCallback(19, session, callback, false);
                            ExchangeApi dReq = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
                            Call callApi = dReq.payOtcBuySafe(RequestBody.create(body, MediaType.Companion.get("application/json")));
                            try {
                                callApi.enqueue(cb);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            anError = true;
                            UiUtils.showToast(this, getString(2131887001), 2);
                        }
                        break;

                    // Step 3 always requires a token. With walletType 2 it also needs a wallet
                    // address, plus a tag unless imageNoTag is tagged "on". Other wallet types
                    // send the address, tag and description values left from earlier.
                    case 3:
                        token = editToken.getText().toString();

                        if (token.length() < 1) {
                            anError = true;
                            textTokenError.setText(2131886493);
                        } else {
                            // The fields and the description view are read only for walletType 2.
                            // Other types send the values already stored.
                            if (walletType == 2) {
                                walletAddress = editWallet.getText().toString();
                                walletTag = editTag.getText().toString();
                                description = ((EditText) findViewById(2131362333)).getText().toString();

                                if (walletAddress.length() < 1) {
                                    anError = true;
                                    textWalletError.setText(2131886493);
                                } else if (!"on".equals(imageNoTag.getTag()) && walletTag.length() < 1) {
                                    anError = true;
                                    textTagError.setText(2131886493);
                                }
                            }
                        }

                        // Only an error-free step 3 sends submitWalletRequest. Every text value
                        // passes through JSONObject.quote, so quotes and backslashes in user input
                        // are escaped.
                        if (!anError) {
                            advance = false;

                            OtcBuyCallback callback = new OtcBuyCallback(this, 8);
                            ApiSession session = viewModel.session;

                            // networkId goes out as a bare JSON number when it matches an optional
                            // minus and digits, and as a quoted string otherwise. Example: "12"
                            // becomes 12, "-3" becomes -3, "abc" becomes "abc" with quotes.
                            String body = "{" + session.authFields +
                                    "\"requestId\":\"" + requestId +
                                    "\", \"walletType\":" +
                                    walletType +
                                    ", \"walletAddress\":" +
                                    JSONObject.quote(walletAddress) +
                                    ", \"tag\":" +
                                    JSONObject.quote(walletTag) +
                                    ", \"networkId\":" +
                                    (networkId.matches("-?\\d+") ? networkId : JSONObject.quote(networkId)) +
                                    ", \"description\":" +
                                    JSONObject.quote(description) +
                                    ", \"token\":" +
                                    JSONObject.quote(token) +
                                    "}";
                            ApiCallback cb = new ApiCallback(19, session, callback, false);
                            ExchangeApi dReq = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
                            Call callApi = dReq.submitOtcBuyWallet(RequestBody.create(body, MediaType.Companion.get("application/json")));
                            try {
                                callApi.enqueue(cb);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    // Submitting the final step starts over: the purchase values are cleared and
                    // UiRunnable code 4 runs 600 ms later instead of advancing.
                    case 5:
                        advance = false;
                        resetState();
                        new Handler().postDelayed(new UiRunnable(this, 4), 600);
                        break;
                    default:
                        break;
                }

            }
        }

        // Without an error, the countdown stops and the current panel leaves whenever the target
        // differs, even when advance is false. A request that is waiting therefore shows no panel
        // until its response arrives.
        if(!anError) {
            ticker.stop();

            if (new_w != currentStep) {

                animateOut(step_containers.get(currentStep));

                buttonNext.setVisibility(View.GONE);
                buttonCancel.setVisibility(View.GONE);
            }

            // Targets outside 0 to 5, such as 6 after the last step, change nothing here.
            // currentStep stays, and the current panel is already hidden.
            if(advance && new_w > -1 && new_w < step_containers.size()) {

                currentStep = new_w;

                BaseActivity.animateIn(step_containers.get(currentStep));

                // Back is offered only on steps 1 and 4.
                if(currentStep == 1 || currentStep == 4) {
                    buttonBack.setVisibility(View.VISIBLE);
                } else {
                    buttonBack.setVisibility(View.GONE);
                }
                buttonNext.setVisibility(View.VISIBLE);

                // The title array is indexed by step number, so it needs at least as many entries
                // as step_containers.
                final String[] titleList = getResources().getStringArray(2130903046);
                textStepTitle.setText(titleList[currentStep]);
                final int sLen = step_containers.size();
                textStepCount.setText(String.format(getString(2131887049), currentStep + 1, sLen));
                // Integer progress for six steps: step 2 gives (2 + 1) * 100 / 6 = 50, and step 5
                // gives 100.
                progressSteps.setProgress((currentStep + 1) * 100 / sLen);

                switch (currentStep) {

                    case 0:
                        // Loads wallet data for the chosen coin only when one is set, and the
                        // profile every time step 0 is shown.
                        if(coinId > 0) {
                            viewModel.fetchWallet(4, coinId, "", new OtcBuyCallback(this, 9));
                        }

                        // updatePrices runs before the amount error is cleared, so the total and
                        // shortfall shown match the current fields.
                        viewModel.fetchProfile(new OtcBuyCallback(this, 10));

                        updatePrices();
                        textAmountError.setText("");
                        findViewById(2131361998).setOnClickListener(new OtcBuyClickListener(this, 16));
                        TextView btn_login = (TextView) findViewById(2131363643);
                        btn_login.setText(mobileText);
                        TextView btn_login_email = (TextView) findViewById(2131363644);
                        btn_login_email.setText(emailText);
                        findViewById(2131361999).setOnClickListener(new OtcBuyClickListener(this, 3));
                        findViewById(2131362000).setOnClickListener(new OtcBuyClickListener(this, 5));
                        findViewById(2131361933).setOnClickListener(new OtcBuyClickListener(this, 6));
                        break;

                    // Step 1 shows only Cancel. The Next button is hidden, so this step offers no
                    // forward move through Next.
                    case 1:
                        this.viewModel.loadImage(StringUtils.concat(new StringBuilder(), coinSymbol, ".png"), 1, new OtcBuyCallback(this, 3));

                        ((TextView) findViewById(2131363382)).setText(String.format(getString(2131886993),
                                formatter.E(amount), coinSymbol));
                        ((TextView) findViewById(2131363591)).setText(getString(2131887549));
                        ((TextView) findViewById(2131363603)).setText(coinSymbol);
                        ((TextView) findViewById(2131363595)).setText("");
                        ((TextView) findViewById(2131363607)).setText(2131886870);
                        ((TextView) findViewById(2131363619)).setText(coinSymbol);
                        ((TextView) findViewById(2131363615)).setText(formatter.v(balance));
                        ((TextView) findViewById(2131363631)).setText(formatter.E(amount));
                        ((TextView) findViewById(2131363623)).setText(paymentMethod);
                        ((TextView) findViewById(2131363635)).setText(String.valueOf(waitMinutes));
                        buttonNext.setVisibility(View.GONE);
                        buttonCancel.setVisibility(View.VISIBLE);

                        break;

                    // Step 2 shows the price and amount, loads the coin icon and starts the
                    // payment countdown from remainingSeconds with UiRunnable code 0 as the tick.
                    case 2:

                        TextView b_limit_view = (TextView) findViewById(2131363380);

                        String sell_perc_text = String.format(getString(2131886982),
                                String.format(getString(2131886602), formatter.v(totalPrice), getString(2131887549)),
                                String.format(getString(2131886602), formatter.E(amount), coinSymbol));

                        b_limit_view.setText(sell_perc_text);

                        this.viewModel.loadImage(StringUtils.concat(new StringBuilder(), coinSymbol, ".png"), 1, new OtcBuyCallback(this, 4));

                        ((TextView) findViewById(2131363592)).setText(getString(2131887549));
                        ((TextView) findViewById(2131363604)).setText(coinSymbol);
                        ((TextView) findViewById(2131363596)).setText("");
                        ((TextView) findViewById(2131363608)).setText(2131887549);
                        ((TextView) findViewById(2131363620)).setText(coinSymbol);
                        ((TextView) findViewById(2131363616)).setText(formatter.v(balance));
                        ((TextView) findViewById(2131363632)).setText(formatter.E(amount));
                        ((TextView) findViewById(2131363624)).setText(paymentMethod);
                        ((TextView) findViewById(2131363636)).setText(formatter.v(totalPrice));

                        // The agreement image toggles its own tag through listener code 7, and
                        // step 2 validation reads that tag.
                        imageAgreement.setOnClickListener(new OtcBuyClickListener(this, 7));

                        textRemainingTime.setText(UiUtils.formatSeconds(remainingSeconds));

                        ticker.onTick = new UiRunnable(this, 0);

                        ticker.start();

                        buttonNext.setText(2131887028);

                        break;

                    // Clears all four error texts each time step 3 opens, so errors from an
                    // earlier attempt do not remain.
                    case 3:
                        textWalletError.setText("");
                        textTagError.setText("");
                        ((TextView) findViewById(2131363424)).setText("");
                        textTokenError.setText("");

                        String msg = String.format(getString(2131886602), formatter.E(amount), coinSymbol);
                        ((TextView) layoutPrimaryOption.findViewById(2131363693))
                                .setText(String.format(getString(2131886998), msg));
                        ((TextView) layoutSecondaryOption.findViewById(2131363692))
                                .setText(String.format(getString(2131886997), msg));

                        // Both options share listener code 8. The performClick below runs it for
                        // the preselected option before the user can tap.
                        layoutSecondaryOption.setOnClickListener(new OtcBuyClickListener(this, 8));
                        layoutPrimaryOption.setOnClickListener(new OtcBuyClickListener(this, 8));

                        if (internalWalletDenied) {
                            layoutPrimaryOption.performClick();
                        } else {
                            layoutSecondaryOption.performClick();
                        }

                        findViewById(2131362013).setOnClickListener(new OtcBuyClickListener(this, 17));
                        findViewById(2131362012).setOnClickListener(new OtcBuyClickListener(this, 0));
                        imageNoTag.setOnClickListener(new OtcBuyClickListener(this, 1));

                        // The reload countdown replaces the ticker's onTick that step 2 set.
                        // goToStep already stopped the ticker above, so this start is the only one
                        // running.
                        startReloadCountdown();

                        buttonReload.setOnClickListener(new OtcBuyClickListener(this, 2));

                        buttonNext.setText(2131887044);

                        break;

                    // Step 4 shows the wallet address and tag with copy buttons, and it hides
                    // Next, so this step offers no forward move through Next.
                    case 4:

                        this.viewModel.loadImage(StringUtils.concat(new StringBuilder(), coinSymbol, ".png"), 1, new OtcBuyCallback(this, 1));

                        ((TextView) findViewById(2131363593)).setText(2131887549);
                        ((TextView) findViewById(2131363597)).setText(2131887549);
                        ((TextView) findViewById(2131363621)).setText(coinSymbol);
                        ((TextView) findViewById(2131363617)).setText(formatter.v(balance));
                        ((TextView) findViewById(2131363625)).setText(formatter.v(totalPrice));

                        TextView wallet_view = (TextView) findViewById(2131363815);
                        TextView tag_view = (TextView) findViewById(2131363844);

                        wallet_view.setText(walletAddress);
                        tag_view.setText(walletTag);

                        findViewById(2131361953).setOnClickListener(new CopyClickListener(this, wallet_view, 0));
                        findViewById(2131361961).setOnClickListener(new CopyClickListener(this, tag_view, 1));

                        // Next is hidden, and only Back (visible on this step) moves away from
                        // here.
                        buttonNext.setVisibility(View.GONE);

                        break;

                    // Step 5 shows the final wallet, tag and refId with copy buttons. Submitting
                    // it goes to the case 5 reset above.
                    case 5:

                        this.viewModel.loadImage(StringUtils.concat(new StringBuilder(), coinSymbol, ".png"), 1, new OtcBuyCallback(this, 2));

                        ((TextView) findViewById(2131363594)).setText(2131887549);
                        ((TextView) findViewById(2131363598)).setText(2131887549);
                        ((TextView) findViewById(2131363622)).setText(coinSymbol);
                        ((TextView) findViewById(2131363618)).setText(formatter.v(balance));
                        ((TextView) findViewById(2131363626)).setText(formatter.v(totalPrice));

                        TextView w_txid_view = (TextView) findViewById(2131363816);
                        TextView w_tag_view = (TextView) findViewById(2131363845);
                        TextView w_ref_view = (TextView) findViewById(2131363834);

                        w_txid_view.setText(walletAddress);
                        w_tag_view.setText(walletTag);
                        w_ref_view.setText(refId);

                        findViewById(2131361954).setOnClickListener(new CopyClickListener(this, w_txid_view, 2));
                        findViewById(2131361962).setOnClickListener(new CopyClickListener(this, w_tag_view, 3));
                        findViewById(2131361959).setOnClickListener(new CopyClickListener(this, w_ref_view, 4));

                        buttonNext.setText(2131887012);

                        break;

                    default:
                        break;
                }

            }
        }

        // Clears the flag on every path, so the next move is not validated unless submitBuy is
        // called again.
        validateStep = false;
    }

    /**
     * Shows a toast and opens the authentication settings screen. Nothing else in the flow
     * changes.
     */
    public final void showUpgradeDialog() {
        UiUtils.showToast(this, getString(telrano.ir.bidarz.R.string.p_activity_title_authentication_table), 2);
        startActivity(new android.content.Intent(this, ActivitySettingsAuthentication.class));
    }

    /**
     * The only place that sets validateStep to true. It validates the current step and then
     * targets currentStep + 1.
     */
    public final void submitBuy() {
        validateStep = true;
        goToStep(-1, false);
    }

    /**
     * Posts coinId and amount to newOtcBuyRequest. amount is joined in with Double.toString, so
     * 1.5 is sent as 1.5 and 0.0001 as 1.0E-4, which JSON also accepts as a number. The response
     * goes to OtcBuyCallback code 11.
     */
    public final void requestBuy() {
        OtcBuyCallback callback = new OtcBuyCallback(this, 11);
        ApiSession session = viewModel.session;

        String body = "{" + session.authFields +
                "\"coinId\":" +
                coinId +
                ", \"amount\":" +
                amount +
                "}";
        ApiCallback cb = new ApiCallback(19, session, callback, false);
        ExchangeApi dReq = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
        Call callApi = dReq.newOtcBuyRequest(RequestBody.create(body, MediaType.Companion.get("application/json")));
        try {
            callApi.enqueue(cb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides Reload and counts down from 30 s on the shared ticker with UiRunnable code 1 as the
     * tick. It is called from step 3 entry.
     */
    public final void startReloadCountdown() {

        buttonReload.setVisibility(View.GONE);
        textReloadTime.setVisibility(View.VISIBLE);

        // Resets to 30 on each call, so pressing Reload again restarts the full delay.
        reloadSeconds = 30;
        textReloadTime.setText(UiUtils.formatSeconds(reloadSeconds));

        ticker.onTick = new UiRunnable(this, 1);

        ticker.start();

    }

    /**
     * Shows the coin's name and logo, then reads price, symbol, id, buy limits and tpAmount from
     * its details JSON, and rebuilds the network list.
     */
    public final void showCoin(CoinInfo coin) {

        textCoinName.setText(coin.name);

        // The logo changes only when an icon URL exists and decodes to a bitmap. Otherwise the
        // previous image stays.
        if(coin.iconUrl != null) {
            Bitmap logo = UiUtils.decodeImage(250, ActivityOTCBuy.this, coin.iconUrl);
            if(logo != null) {
                imageCoinLogo.setImageBitmap(logo);
            }
        }

        // Fields are assigned in order, so a missing or invalid key stops parsing at that point.
        // Values set before it stay, and updatePrices below still runs with them.
        try {
            JSONObject obj = new JSONObject(coin.details);
            price = obj.getDouble("price");
            coinSymbol = obj.getString("symbol");
            coinId = obj.getInt("id");
            minBuyAmount = obj.getDouble("minBuyAmount");
            maxBuyAmount = obj.getDouble("maxBuyAmount");
            tpAmount = obj.getDouble("tpAmount");
            obj.getDouble("tpPriceAddition");
            // getJSONArray throws when "networks" is absent, which skips the list rebuild, and the
            // old network views stay.
            JSONArray cl = obj.getJSONArray("networks");

            layoutNetworks.removeAllViews();
            // generate list
            JSONObject spin_lbls = new JSONObject();
            // Maps each network id to its name. JSONObject.put replaces the earlier entry, so a
            // repeated id keeps only its last name.
            int nwNum = cl.length();
            for (int n = 0; n < nwNum; ++n) {
                JSONObject data = cl.getJSONObject(n);
                spin_lbls.put(data.getString("id"), data.getString("name"));
            }

            // The id-to-name map is passed as JSON text, with OtcBuyClickListener code 14 as the
            // click listener for the generated entries.
            populateFromObject(layoutNetworks, spin_lbls.toString(), new OtcBuyClickListener(this, 14), true);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even after a parse failure, so the price views reflect whatever fields were set.
        updatePrices();
    }

    /**
     * Recomputes totalPrice as price * amount and refreshes the price, total, balance and
     * shortfall views. Example: price 2.5, amount 4 and balance 7 give totalPrice 10 and a
     * shortfall of 3, and the Next button gets its alternate text. With balance 10 or more, the
     * shortfall row is hidden.
     */
    public final void updatePrices() {

        // The min and max limits are shown only when a coin is set and tpAmount is positive.
        if(coinId > 0 && tpAmount > 0) {
            layoutBuyLimits.setVisibility(View.VISIBLE);
            textBuyLimits.setText(String.format(getString(2131886980),
                    String.format(getString(2131886602), formatter.E(minBuyAmount), coinSymbol),
                    String.format(getString(2131886602), formatter.E(maxBuyAmount), coinSymbol)));
        } else {
            layoutBuyLimits.setVisibility(View.GONE);
        }

        // calc
        totalPrice = price * amount;

        textPrice.setText(String.format(getString(2131886645), formatter.E(price)));
        textTotal.setText(String.format(getString(2131886645), formatter.v(totalPrice)));
        textSymbol.setText(coinSymbol);

        textBalance.setText(String.format(getString(2131886645), formatter.v(balance)));
        // Uses the same comparison as step 0 validation, balance against totalPrice. The two agree
        // when the amount has not changed since the last call.
        if(balance >= totalPrice) {
            layoutShortfall.setVisibility(View.GONE);
            buttonNext.setText(2131886976);
        } else {
            layoutShortfall.setVisibility(View.VISIBLE);
            textShortfall.setText(String.format(getString(2131886645), formatter.v(Double.valueOf(totalPrice - balance))));
            buttonNext.setText(2131886975);
        }

    }

}
