/*
 * Runs a four-step over-the-counter sell flow inside one activity, with each step held as a
 * ViewGroup in stepViews. showStep hides the current step. On a forward move it validates input,
 * then shows and fills the next step. Leaving step 0 or step 2 forward sends a JSON request
 * through the v4 Retrofit client instead of advancing directly, and each request is enqueued with
 * an ApiCallback that wraps an OtcCallback. onResume starts a 30-second Timer and reloads the sell
 * request, and onPause cancels that timer. Order values shared by the steps live in public fields,
 * and resetForm clears them.
 */
package telrano.ir.bidarz.activities;

import AppGlobals.AppUtils;

import dialogs.CustomDialog;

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

import app.callbacks.ActivityTimerTask;
import app.callbacks.BaseActivity;
import app.callbacks.CopyTextClickListener;
import app.callbacks.DialogClickListener2;
import callbacks.InputWatcher;
import callbacks.OtcCallback;
import app.callbacks.OtcSellRunnable;
import app.callbacks.SellClickListener;
import app.callbacks.ToggleClickListener;

import telrano.ir.bidarz.R;

import models.CoinInfo;

import compat.ContextColors;

import java.util.ArrayList;
import java.util.Timer;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;

import session.ApiSession;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Fields are public, and every listener, callback, runnable and timer task below is built with
 * this activity as an argument plus an integer code.
 */
public class ActivityOTCSell extends BaseActivity {

    /**
     * Index of the first step. currentStep starts here, and the DEFAULT_STEP cases in both
     * switches of showStep handle it.
     */
    public static final int DEFAULT_STEP = 0;

    /**
     * currentStep indexes stepViews, from 0 to 3. A coinId below 1 means no coin is picked yet.
     * orderStatus picks the step-3 text: 5 shows rejected, 4 shows cancelled, and any other value
     * shows completed.
     */
    public int currentStep, orderStatus, coinId;
    /**
     * Colors for the step-3 status text: highlightColor for a rejected order, normalColor for
     * every other status.
     */
    public int highlightColor, normalColor;

    public EditText descriptionInput, amountInput, totalInput;
    public ImageButton backButton, nextButton;
    public TextView minAmountLabel, priceLabel, messageLabel, errorLabel;
    public TextView titleView, coinNameLabel, stepLabel, actionLabel, hintLabel, stepCounter;
    public TextView symbolLabel;
    public ImageView coinIcon;
    public ViewGroup stepsContainer, networksContainer;

    public ClipboardManager clipboardManager;
    /**
     * Holds the four step layouts in step order. showStep indexes it by step number, and its size
     * is the total used by the step counter and the progress bar.
     */
    public ArrayList stepViews;
    public ProgressBar progressBar;
    /**
     * A new Timer is created in every onResume and cancelled in onPause, because a cancelled Timer
     * cannot schedule again.
     */
    public Timer refreshTimer;
    public a0 priceFormatter;
    public Dialog dialog;

    public String payMethod, bankName, accountNumber,
            networkId, requestId, transHash, symbol, coinName, quoteLabel;

    /**
     * loadCoinList only sends when requestBusy is false, and it sets the flag before sending.
     * stepBusy must be true for showStep to validate and submit a forward move, and showStep
     * clears it when it ends.
     */
    public boolean requestBusy, stepBusy;
    /**
     * Boxed Doubles for the current order. resetForm sets each one to 0.0, which keeps the later
     * arithmetic and comparisons from unboxing null.
     */
    public Double amount, minAmount, price, total, minSellAmount, fee;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Finds all views, hides every step, sets the initial state, reads an optional coin id
        // from the intent, and attaches the listeners. onCreate does not show a step itself.
        super.onCreate(savedInstanceState);

        // Set content view and initialize UI components
        setContentView(R.layout.activity_otc_sell);

        // Text Views
        titleView = findViewById(R.id.txt_activity_title);
        actionLabel = findViewById(R.id.txt_action);
        hintLabel = findViewById(R.id.txt_hint);
        messageLabel = findViewById(R.id.txt_message);
        stepLabel = findViewById(R.id.txt_step_label);
        stepCounter = findViewById(R.id.txt_step_count);
        priceLabel = findViewById(R.id.txt_price);
        minAmountLabel = findViewById(R.id.txt_min_amount);
        symbolLabel = findViewById(R.id.txt_symbol);
        TextView rulesLabel = findViewById(R.id.txt_rules);
        TextView rulesHintLabel = findViewById(R.id.txt_rules_hint);
        errorLabel = findViewById(R.id.txt_error);
        coinNameLabel = findViewById(R.id.txt_coin_name);
        TextView minAmountCaption = findViewById(R.id.txt_min_amount_caption);
        TextView sellAmountLabel = findViewById(R.id.txt_sell_amount);
        TextView buyAmountLabel = findViewById(R.id.txt_buy_amount);

        // Edit Texts
        descriptionInput = findViewById(R.id.edit_description);

        // Image Views
        backButton = findViewById(R.id.btn_back);
        nextButton = findViewById(R.id.btn_next);

        coinIcon = findViewById(R.id.img_coin_icon);
        ImageView infoIcon = findViewById(R.id.img_info);
        ImageView networkIcon = findViewById(R.id.img_network);

        // Views
        progressBar = findViewById(R.id.progress_step);

        // Containers
        stepsContainer = findViewById(R.id.layout_action_buttons);
        ViewGroup bankAccount = findViewById(R.id.layout_payment_info);
        ViewGroup contactSeller = findViewById(R.id.layout_contact_seller);
        ViewGroup curPrice = findViewById(R.id.layout_current_price);
        ViewGroup sellAmount = findViewById(R.id.layout_sell_amount);

        // Actual input fields
        amountInput = findViewById(R.id.edit_amount);
        totalInput = findViewById(R.id.edit_total);
        networksContainer = findViewById(R.id.layout_networks);

        // Cache for steps
        stepViews = new ArrayList();

        // Add all steps to step list
        stepViews.add((ViewGroup) findViewById(R.id.layout_step_1));
        stepViews.add((ViewGroup) findViewById(R.id.layout_step_2));
        stepViews.add((ViewGroup) findViewById(R.id.layout_step_3));
        stepViews.add((ViewGroup) findViewById(R.id.layout_step_4));

        // Initially hide them all
        for (Object view : stepViews) {
            ((ViewGroup) view).setVisibility(View.GONE);
        }

        // Initialize utility objects
        priceFormatter = new a0();
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        normalColor = ContextColors.getColor(this, R.color.text_secondary_light);
        highlightColor = ContextColors.getColor(this, R.color.text_highlight);

        // Strings start empty rather than null, because showStep calls networkId.length() and puts
        // coinName and quoteLabel into text views.
        dialog = null;
        currentStep = DEFAULT_STEP;

        stepBusy = false;
        requestBusy = false;

        networkId = "";
        coinName = "";
        quoteLabel = "";

        // Reset form fields
        resetForm();

        // Get passed extras to this activity
        Bundle extras = getIntent().getExtras();

        // Preselect the coin passed by the caller
        if (extras != null) {
            // The coin id arrives as a string extra. A value that is not a number makes
            // Integer.parseInt throw, and onCreate stops there.
            String id = extras.getString("filter_coin_id", null);
            if (id != null) {
                coinId = Integer.parseInt(id);
            }
        }

        actionLabel.setVisibility(View.GONE);
        hintLabel.setVisibility(View.GONE);

        titleView.setText(R.string.dot_otc_sell_activity_title);

        symbolLabel.setText("");
        nextButton.setImageResource(R.drawable.ic_chevron_forward);

        // These views all use SellClickListener and differ only in the integer code passed with
        // this activity: 4 for next, 6 for back, 8 for the action label, 9 for the hint label and
        // 10 for the steps container.
        nextButton.setOnClickListener(
                new SellClickListener(this, 4)
        );

        backButton.setOnClickListener(
                new SellClickListener(this, 6)
        );

        actionLabel.setOnClickListener(
                new SellClickListener(this, 8)
        );

        hintLabel.setOnClickListener(
                new SellClickListener(this, 9)
        );

        stepsContainer.setOnClickListener(
                new SellClickListener(this, 10)
        );

        // One InputWatcher class serves both fields: code 0 for the amount field and code 1 for
        // the description field.
        amountInput.addTextChangedListener(
                new InputWatcher(this, 0)
        );

        descriptionInput.addTextChangedListener(
                new InputWatcher(this, 1)
        );
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops the periodic task while the activity is not in the foreground. onResume builds a
        // replacement timer.
        refreshTimer.cancel();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A fresh OtcCallback with code 0 is stored in backPressGuard on every resume.
        backPressGuard = new OtcCallback(this, 0);

        // Clears stepBusy so a flag left set before the pause does not carry into the resumed
        // session.
        stepBusy = false;
        refreshTimer = new Timer();

        // The first run comes 30 seconds after resume, and the task then repeats every 30 seconds
        // until onPause cancels the timer.
        refreshTimer.schedule(
                new ActivityTimerTask(this, 2),
                30000, 30000
        );

        // Asks again for the current sell request each time the activity returns. loadCoinList
        // skips the call if one is already pending or the next button is tagged "busy".
        loadCoinList();
    }

    /**
     * stepIndex of -1 or lower means "the step after the current one". For example, with
     * currentStep 1 and stepIndex -1, nextStep becomes 2.
     */
    public final void showStep(int stepIndex, boolean allowLeave) {
        int prevStep = currentStep;
        int nextStep;

        if (stepIndex > -1) {
            nextStep = stepIndex;
        } else {
            nextStep = currentStep + 1;
        }

        // false: a request was started and its callback moves the flow on
        boolean isProcessStep = true;
        // false: the input was rejected, so the current step stays
        boolean isStepValid = true;

        // Validation and requests run only for a forward move while stepBusy is set. A backward
        // move, or any move with stepBusy false, goes straight to the layout change below.
        if (stepBusy && nextStep > currentStep) {
            // The switch is on the step being left, not the step being entered.
            switch (prevStep) {
                case DEFAULT_STEP:
                    String amountStr = amountInput.getText().toString();
                    // Checks run in this order, and the first failure writes its message: no coin,
                    // empty amount, rules not yet accepted (which opens the rules dialog instead
                    // of writing a message), no network, then an amount below minSellAmount.
                    if (coinId < 1) {
                        messageLabel.setText(R.string.error_select_coin);
                    } else if (amountStr.length() < 1) {
                        messageLabel.setText(R.string.error_empty_input);
                    } else if (!app.preferences.getBoolean("app_otc_sell_rules_accepted", false)) {
                        // The agree button starts with the disabled background. The
                        // ToggleClickListener on the check image is given both the check image and
                        // the agree button. The agree button's DialogClickListener2 gets this
                        // activity, the check image and the dialog.
                        CustomDialog dialog = AppUtils.createDialog(this, R.layout.dialog_rules_otc_sell);

                        final TextView agreeBtn = dialog.findViewById(R.id.btn_dlg_agree);
                        final ImageView agreeCheck = dialog.findViewById(R.id.img_dlg_agreed);

                        agreeBtn.setBackgroundResource(R.drawable.btn_disabled);

                        dialog.findViewById(R.id.img_dlg_agreed).setOnClickListener(
                                new ToggleClickListener(agreeCheck, agreeBtn, 1)
                        );

                        dialog.findViewById(R.id.img_dlg_cancel).setOnClickListener(
                                new SellClickListener(this, 5)
                        );

                        agreeBtn.setOnClickListener(new DialogClickListener2(
                                this, agreeCheck, dialog, 3)
                        );

                        dialog.show();
                    } else if (networkId.length() < 1) {
                        messageLabel.setText(R.string.error_select_network);
                    } else {
                        // amount is whatever priceFormatter.w returns for the typed text. With
                        // minSellAmount 10.0, an amount of 7.5 shows the minimum message and keeps
                        // the step; 10.0 or more goes on to submitSell.
                        amount = priceFormatter.w(amountStr);
                        if (amount < minSellAmount) {
                            messageLabel.setText(String.format(
                                    getString(R.string.error_invalid_min_sell_otc),
                                    priceFormatter.E(minSellAmount), symbol
                            ));
                        } else {
                            // The one branch of step 0 that leaves isStepValid true. The current
                            // layout still animates out below, but because isProcessStep is false
                            // no next layout is shown here; the request's OtcCallback, code 5,
                            // gets the reply.
                            submitSell();
                            isProcessStep = false;
                            break;
                        }
                    }
                    // Every other branch of step 0 reaches this line, so rejected input leaves the
                    // current step on screen untouched.
                    isStepValid = false;
                    break;
                case 2:
                    // The transaction hash is required. The order description is read from its own
                    // field and may be empty.
                    transHash = descriptionInput.getText().toString();
                    if (transHash.length() < 1) {
                        errorLabel.setText(R.string.error_empty_input);
                        isStepValid = false;
                    } else {
                        String orderDescription = ((EditText) findViewById(R.id.edit_order_description)).getText().toString();
                        OtcCallback callback = new OtcCallback(this, 6);
                        ApiSession session = viewModel.session;
                        // The body is built by concatenation, with session.authFields inserted as
                        // it is. Both user texts pass through escapeJson, so a quote or backslash
                        // typed by the user stays inside its JSON string.
                        String body = "{" + (String) session.authFields
                                + "\"requestId\":\"" + requestId
                                + "\", \"transHash\":\"" + escapeJson(transHash)
                                + "\", \"description\":\"" + escapeJson(orderDescription) + "\"}";
                        ApiCallback apiCallback = new ApiCallback(19, session, callback, false);
                        ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
                        Call call = api.transferOtcSell(RequestBody.create(body, MediaType.Companion.get("application/json")));
                        // Whether enqueue succeeds or throws, isProcessStep becomes false next, so
                        // step 3 is not shown from here. The reply goes to OtcCallback code 6.
                        try {
                            call.enqueue(apiCallback);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        isProcessStep = false;
                    }

                    break;
                case 3:
                    // Leaving the last step clears the order values. Then, 600 ms later,
                    // OtcSellRunnable code 0 is posted through a new Handler, and no layout is
                    // shown here.
                    resetForm();
                    new Handler().postDelayed(new OtcSellRunnable(this, 0), 600);
                    isProcessStep = false;
                    break;
            }
        }

        // Reached whenever the input was accepted or no validation ran. The old layout leaves only
        // when the target differs from it.
        if (isStepValid) {

            if (nextStep != prevStep) {
                View currentLayout = (View) stepViews.get(prevStep);

                animateOut(currentLayout);

                actionLabel.setVisibility(View.GONE);
                hintLabel.setVisibility(View.GONE);
            }

            // A target past the last index shows nothing. For example, currentStep 3 with
            // stepIndex -1 gives nextStep 4, so the old layout goes out and none comes in.
            if (isProcessStep && nextStep > -1 && nextStep < stepViews.size()) {
                currentStep = nextStep;
                View nextLayout = (View) stepViews.get(nextStep);
                animateIn(nextLayout);

                // The next button shows on step 1, and on step 3 while orderStatus is below 5. So
                // orderStatus 4 keeps it visible, and 5 hides it.
                if (currentStep == 1 || (currentStep == 3 && orderStatus < 5)) {
                    nextButton.setVisibility(View.VISIBLE);
                } else {
                    nextButton.setVisibility(View.GONE);
                }

                actionLabel.setVisibility(View.VISIBLE);

                String[] steps = getResources().getStringArray(R.array.otc_sell_steps);
                stepLabel.setText(steps[currentStep]);

                int totalSteps = stepViews.size();

                stepCounter.setText(String.format(getString(
                        R.string.otc_step_counter),
                        (currentStep + 1),
                        totalSteps
                ));

                // Percentage of steps reached, using integer division: step 0 of 4 gives (1*100)/4
                // = 25, and step 1 gives 50.
                progressBar.setProgress((((currentStep + 1) * 100) / totalSteps));

                switch (currentStep) {
                    case DEFAULT_STEP:
                        // The wallet is fetched only once a coin is known, either from the intent
                        // extra or from an earlier bindCoinInfo.
                        if (coinId > 0) {
                            viewModel.fetchWallet(5, coinId, "", new OtcCallback(this, 4));
                        }

                        refreshSummary();

                        messageLabel.setText("");

                        findViewById(R.id.layout_pick_coin).setOnClickListener(
                                new SellClickListener(this, 11)
                        );

                        ((TextView) findViewById(R.id.txt_panel_last_symbol)).setText(coinName);
                        ((TextView) findViewById(R.id.txt_currency)).setText(quoteLabel);

                        findViewById(R.id.layout_pick_symbol).setOnClickListener(
                                new SellClickListener(this, 0)
                        );

                        findViewById(R.id.layout_pick_quote).setOnClickListener(
                                new SellClickListener(this, 1)
                        );

                        findViewById(R.id.layout_amount).setOnClickListener(
                                new SellClickListener(this, 2)
                        );

                        actionLabel.setText(R.string.dot_otc_sell_step_buy_start);

                        break;
                    // The payment step shows the pay method, the order text, the amount with
                    // symbol and the minimum, and clears the error and transfer note from an
                    // earlier visit.
                    case 2:
                        ((TextView) findViewById(R.id.txt_pay_amount)).setText(payMethod);
                        ((TextView) findViewById(R.id.txt_order_description)).setText(
                                String.format(getString(R.string.otc_order_description),
                                        AppUtils.normalizeText(coinName),
                                        AppUtils.normalizeText(quoteLabel)
                                )
                        );

                        ((TextView) findViewById(R.id.txt_order_total_amount)).setText(
                                String.format(getString(R.string.otc_order_amount),
                                        String.format(getString(R.string.amount_with_symbol), priceFormatter.E(amount), symbol)
                                )
                        );

                        ((TextView) findViewById(R.id.txt_order_min_amount)).setText(String.format(
                                getString(R.string.persian_unit), priceFormatter.v(minAmount)
                        ));

                        errorLabel.setText("");

                        ((TextView) (findViewById(R.id.txt_transfer_note))).setText("");

                        TextView txtBankName = findViewById(R.id.txt_info_bank_name);
                        TextView txtIban = findViewById(R.id.txt_info_account_number);

                        // Shows the bank details held in the fields. After resetForm these are
                        // empty strings until something sets them again.
                        txtBankName.setText(bankName);
                        txtIban.setText(accountNumber);

                        // Each copy button gets the TextView it sits beside, with code 0 for the
                        // bank name and 1 for the account number.
                        findViewById(R.id.btn_copy_bank_name).setOnClickListener(
                                new CopyTextClickListener(this, txtBankName, 0)
                        );

                        findViewById(R.id.btn_copy_iban).setOnClickListener(
                                new CopyTextClickListener(this, txtIban, 1)
                        );

                        findViewById(R.id.txt_contact_seller).setOnClickListener(
                                new SellClickListener(this, 3)
                        );

                        actionLabel.setText(R.string.dot_otc_sell_step_2_start);
                        hintLabel.setVisibility(View.VISIBLE);

                        break;
                    // Step 1 asks viewModel for the coin image named after the symbol and fills
                    // the order summary. The action label is hidden here, so only the hint and the
                    // next button stay visible.
                    case 1:
                        viewModel.enqueueRequest(
                                symbol + ".png",
                                1,
                                new OtcCallback(this, 1)
                        );

                        ((TextView) findViewById(R.id.txt_current_symbol)).setText(symbol);
                        ((TextView) findViewById(R.id.txt_min_order_caption)).setText(R.string.dot_min_caption);
                        ((TextView) findViewById(R.id.txt_min_otc_sell_caption)).setText(R.string.dot_min_caption);

                        ((TextView) findViewById(R.id.txt_min_otc_sell_limit)).setText(R.string.label_amount);
                        ((TextView) findViewById(R.id.txt_min_otc_event_price)).setText(R.string.label_amount);

                        ((TextView) findViewById(R.id.txt_min_otc_sell_amount)).setText("");

                        ((TextView) findViewById(R.id.txt_amount_symbol)).setText(symbol);
                        ((TextView) findViewById(R.id.txt_amount)).setText(priceFormatter.E(amount));
                        ((TextView) findViewById(R.id.txt_fee_amount)).setText(priceFormatter.E(fee));
                        ((TextView) findViewById(R.id.txt_price_amount)).setText(priceFormatter.E(price));
                        ((TextView) findViewById(R.id.txt_total_amount)).setText(priceFormatter.E(total));
                        ((TextView) findViewById(R.id.txt_min_order)).setText(priceFormatter.v(minAmount));
                        ((TextView) findViewById(R.id.txt_status)).setText(R.string.otc_status_creating);

                        actionLabel.setVisibility(View.GONE);
                        hintLabel.setVisibility(View.VISIBLE);
                        
                        break;
                    // Step 3 loads the same symbol image with OtcCallback code 2 and repeats the
                    // summary values in the result layout.
                    case 3:
                        viewModel.enqueueRequest(
                                symbol + ".png",
                                1,
                                new OtcCallback(this, 2)
                        );

                        ((TextView) findViewById(R.id.txt_diff_coin_symbol)).setText(symbol);
                        ((TextView) findViewById(R.id.txt_diff_event_symbol)).setText(R.string.dot_min_caption);
                        ((TextView) findViewById(R.id.txt_diff_coin_caption)).setText(R.string.dot_min_caption);

                        ((TextView) findViewById(R.id.txt_diff_coin_amount)).setText(R.string.label_amount);
                        ((TextView) findViewById(R.id.txt_diff_event_amount)).setText(R.string.label_amount);

                        ((TextView) findViewById(R.id.txt_diff_coin_status)).setText("");
                        ((TextView) findViewById(R.id.txt_diff_coin_account)).setText(symbol);
                        ((TextView) findViewById(R.id.txt_diff_coin_balance)).setText(priceFormatter.E(amount));
                        ((TextView) findViewById(R.id.txt_diff_coin_required)).setText(priceFormatter.E(fee));
                        ((TextView) findViewById(R.id.txt_diff_coin_difference)).setText(priceFormatter.E(price));
                        ((TextView) findViewById(R.id.txt_diff_event_required)).setText(priceFormatter.E(total));
                        ((TextView) findViewById(R.id.txt_diff_event_difference)).setText(priceFormatter.v(minAmount));

                        TextView mOtcSellStatus = findViewById(R.id.txt_otc_sell_status);

                        // Status 5 shows rejected in the highlight color with an OK action. Any
                        // other status hides the action label and uses the normal color: 4 reads
                        // cancelled, and anything else reads completed.
                        if (orderStatus == 5) {
                            actionLabel.setText(R.string.dot_action_ok);
                            mOtcSellStatus.setText(R.string.otc_status_rejected);
                            mOtcSellStatus.setTextColor(highlightColor);
                        } else {
                            actionLabel.setVisibility(View.GONE);

                            mOtcSellStatus.setTextColor(normalColor);

                            mOtcSellStatus.setText(
                                    orderStatus == 4 ? R.string.otc_status_cancelled : R.string.otc_status_completed
                            );
                        }

                        break;
                }
            }
        }

        // Cleared on every exit, valid or not, so the next forward validation needs stepBusy set
        // again first.
        stepBusy = false;
    }

    /**
     * Zeroes all order numbers and empties the order strings. coinId, networkId, coinName and
     * quoteLabel are left alone, so the chosen coin and network survive a reset.
     */
    public final void resetForm() {
        orderStatus = 0;
        price = minAmount = minSellAmount = total = fee = amount = 0.0;
        symbol = requestId = payMethod = bankName = accountNumber = transHash = "";
    }

    /**
     * Shows a coin's name and icon, then reads price, symbol, id, minSellAmount and networks from
     * the JSON in coinInfo.details. If parsing fails, the error is printed and fields already read
     * keep their new values. refreshSummary runs in every case.
     */
    public final void bindCoinInfo(CoinInfo coinInfo) {
        coinNameLabel.setText(coinInfo.name);
        String iconUrl = coinInfo.iconUrl;
        if (iconUrl != null) {
            // The icon changes only when loadBitmap returns a bitmap. Otherwise the previous
            // coin's icon stays.
            Bitmap coinIconBitmap = AppUtils.loadBitmap(250, this, iconUrl);
            if (coinIconBitmap != null) {
                coinIcon.setImageBitmap(coinIconBitmap);
            }
        }

        try {
            JSONObject details = new JSONObject(coinInfo.details);
            price = details.getDouble("price");
            symbol = details.getString("symbol");
            coinId = details.getInt("id");
            minSellAmount = details.getDouble("minSellAmount");

            JSONArray networks = details.getJSONArray("networks");

            // Cleared first so the previous coin's networks do not stay listed.
            networksContainer.removeAllViews();
            JSONObject networkObject = new JSONObject();

            for (int k = 0, max = networks.length(); k < max; k++) {
                JSONObject network = networks.getJSONObject(k);
                // Builds one object keyed by network id, with the name as the value. A repeated id
                // replaces the earlier name, because put overwrites the key.
                networkObject.put(network.getString("id"), network.getString("name"));
            }

            // The rebuilt network views use SellClickListener code 7.
            populateFromObject(
                    networksContainer, networkObject.toString(),
                    new SellClickListener(
                            this, 7
                    ), true
            );
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        refreshSummary();
    }

    /**
     * Writes price, minAmount, symbol and amount into the summary views. Commas are stripped from
     * the formatted amount before it goes into totalInput.
     */
    public final void refreshSummary() {
        priceLabel.setText(String.format(
                getString(R.string.persian_unit),
                priceFormatter.E(price)
        ));

        minAmountLabel.setText(String.format(
                getString(R.string.persian_unit),
                priceFormatter.v(minAmount)
        ));

        symbolLabel.setText(symbol);
        totalInput.setText(priceFormatter.E(amount).replace(",", ""));
    }

    public final void loadCoinList()
    {
        // Skipped while a request is pending or the next button's tag is "busy". Otherwise
        // requestBusy is set first, OtcSellRunnable code 1 runs on the UI thread, and the body
        // carries only the auth fields.
        if (!requestBusy && !"busy".equals(nextButton.getTag())) {
            requestBusy = true;
            runOnUiThread(new OtcSellRunnable(this, 1));
            OtcCallback callback = new OtcCallback(this, 8);
            ApiSession session = viewModel.session;
            String body = "{" + (String) session.authFields + "}";
            ApiCallback apiCallback = new ApiCallback(19, session, callback, false);
            ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
            // The reply goes through ApiCallback code 19 to OtcCallback code 8. An exception from
            // enqueue is only printed.
            Call call = api.getOtcSellRequest(RequestBody.create(body, MediaType.Companion.get("application/json")));
            try {
                call.enqueue(apiCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the new sell request for coinId, amount and networkId, and the reply goes to
     * OtcCallback code 5. amount is concatenated through Double.toString, so 7.5 is written as 7.5
     * and a very small value is written in exponent form such as 1.0E-5.
     */
    public final void submitSell() {
        OtcCallback callback = new OtcCallback(this, 5);
        ApiSession session = viewModel.session;
        String body = "{" + (String) session.authFields + "\"coinId\":" + coinId
                + ", \"amount\":" + amount + ", \"networkId\":" + networkId + "}";
        ApiCallback apiCallback = new ApiCallback(19, session, callback, false);
        ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
        Call call = api.newOtcSellRequest(RequestBody.create(body, MediaType.Companion.get("application/json")));
        try {
            call.enqueue(apiCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Escapes user text so it stays a single JSON string value
    private static String escapeJson(String value) {
        String quoted = JSONObject.quote(value);
        // JSONObject.quote returns the escaped text wrapped in double quotes. The substring drops
        // those two outer quotes, so a"b becomes a\"b.
        return quoted.substring(1, quoted.length() - 1);
    }
}
