/*
 * Shows a withdrawal confirmation screen. onCreate binds the views, fills the request details from
 * the launching intent's extras and starts a countdown driven by a RefreshTimer that ticks every
 * second. onResume writes those details into the views and registers an SMS receiver. Field
 * defaults are set before the extras are read because each extra falls back to the field's current
 * value, so a missing extra leaves an empty string or zero rather than null. The isGa flag chooses
 * between two status texts and decides whether gaLayout is shown.
 */
package telrano.ir.bidarz.activities;

import AppGlobals.AppUtils;

import timers.RefreshTimer;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.a0;

import app.callbacks.WithdrawConfirmClickListener;
import app.callbacks.CallbackDispatcher;
import app.callbacks.WithdrawCountdown;
import app.callbacks.BaseActivity;
import app.callbacks.InputTextWatcher;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.receivers.ReceiverSMS;

public class ActivityWalletWithdrawConfirm extends BaseActivity {
    public static final int INITIAL_STATE = 0;

    public ViewGroup gaLayout;
    public TextView titleView, addressView, tagView, networkView, amountView, feeView, transferredView, submitButton, cancelButton, resendView, helpButton, timerView, errorView, gaStatusView;
    public EditText codeInput;
    public ImageButton backButton;
    public a0 formatter;
    public String currency, walletAddress, walletTag, requestNumber, requestToken, network, networkName;
    public boolean timerRunning, isGa;
    public RefreshTimer timer;
    public int countdownSeconds;
    public Double amount, fee, transferred;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_withdraw_confirm);

        titleView = (TextView) findViewById(R.id.headerTitle);
        backButton = (ImageButton) findViewById(R.id.b_back);
        addressView = (TextView) findViewById(R.id.addressView);
        tagView = (TextView) findViewById(R.id.tagView);
        networkView = (TextView) findViewById(R.id.networkView);
        feeView = (TextView) findViewById(R.id.feeView);
        transferredView = (TextView) findViewById(R.id.transferredView);
        amountView = (TextView) findViewById(R.id.amountView);
        submitButton = (TextView) findViewById(R.id.b_submit);
        cancelButton = (TextView) findViewById(R.id.b_cancel);
        timerView = (TextView) findViewById(R.id.timerView);
        helpButton = (TextView) findViewById(R.id.b_help);
        resendView = (TextView) findViewById(R.id.resendView);
        codeInput = (EditText) findViewById(R.id.codeInput);
        errorView = (TextView) findViewById(R.id.errorView);
        gaStatusView = (TextView) findViewById(R.id.gaStatusView);
        gaLayout = (ViewGroup) findViewById(R.id.gaLayout);
        formatter = new a0();
        // Empty strings and zeros are set first because they are the defaults passed to the extras
        // lookups below. Bundle.getString also returns the default when a key maps to null, so
        // walletTag.length() in onResume never meets a null.
        currency = walletAddress = walletTag = requestNumber = requestToken = network = networkName = "";
        amount = fee = transferred = 0.0d;
        // This 60 is overwritten with 120 by startCountdown at the end of onCreate.
        countdownSeconds = 60;
        timerRunning = isGa = false;
        errorView.setText("");
        titleView.setText(R.string.CONST_WITHDRAW_REQUEST);
        // Each clickable view gets its own WithdrawConfirmClickListener, told apart only by the
        // integer passed along with this activity; the text watcher on codeInput uses 9 in the
        // same way.
        backButton.setOnClickListener(new WithdrawConfirmClickListener(this, 0));
        submitButton.setOnClickListener(new WithdrawConfirmClickListener(this, 1));
        cancelButton.setOnClickListener(new WithdrawConfirmClickListener(this, 2));
        timerView.setOnClickListener(new WithdrawConfirmClickListener(this, 3));
        helpButton.setOnClickListener(new WithdrawConfirmClickListener(this, 4));
        codeInput.addTextChangedListener(new InputTextWatcher(this, 9));
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            currency = extras.getString("extra_currency", currency);
            walletAddress = extras.getString("extra_wallet_address", walletAddress);
            walletTag = extras.getString("extra_wallet_tag", walletTag);
            requestNumber = extras.getString("extra_req_number", requestNumber);
            requestToken = extras.getString("extra_req_token", requestToken);
            amount = extras.getDouble("extra_amount", amount);
            fee = extras.getDouble("extra_fee", fee);
            transferred = extras.getDouble("extra_transferred", transferred);
            network = extras.getString("extra_network", network);
            networkName = extras.getString("extra_network_name", networkName);
            isGa = extras.getBoolean("extra_is_ga", isGa);
        }
        // The timer must exist, with its interval and listener set, before startCountdown runs,
        // because that method calls timer.start() directly.
        RefreshTimer refreshTimer = new RefreshTimer(9, (byte) 0);
        timer = refreshTimer;
        refreshTimer.intervalMillis = 1000;
        timer.listener = new WithdrawCountdown(this, 0);
        startCountdown();
    }

    // Shows the two-minute countdown and starts the one-second timer.
    public final void startCountdown() {
        // Hides timerView and shows resendView, seeded with 120 seconds formatted by
        // AppUtils.formatSeconds; the per-tick updates come from the listener attached in
        // onCreate.
        timerView.setVisibility(View.GONE);
        resendView.setVisibility(View.VISIBLE);
        countdownSeconds = 60 * 2;
        resendView.setText(AppUtils.formatSeconds(countdownSeconds));
        timer.start();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The dial code text is rebuilt on every resume from the stored
        // app_ussd_code_wallet_withdrawal preference, and uses an empty string when that
        // preference is unset.
        TextView dialCodeView = (TextView) findViewById(R.id.dialCodeView);
        dialCodeView.setText(String.format(getString(R.string.DIAL_CODE), app.preferences.getString("app_ussd_code_wallet_withdrawal", "")));
        // The SMS receiver is registered with a CallbackDispatcher tied to this activity each time
        // it resumes.
        ReceiverSMS.register(this, new CallbackDispatcher(this, 5));
        networkView.setText(networkName);
        addressView.setText(walletAddress);
        // An empty tag shows the CURRENCY_RIAL string instead of leaving the view blank.
        if (walletTag.length() > 0) {
            tagView.setText(walletTag);
        } else {
            tagView.setText(R.string.CURRENCY_RIAL);
        }
        // With isGa true the GA PIN prompt text is shown and gaLayout is hidden; otherwise the
        // SMS-received text is shown and gaLayout is visible.
        if (isGa) {
            gaStatusView.setText(R.string.CONST_PASS_GA_PIN);
            gaLayout.setVisibility(View.GONE);
        } else {
            gaStatusView.setText(R.string.CONST_SMS_RECEIVED);
            gaLayout.setVisibility(View.VISIBLE);
        }
        // All three amounts pass through formatter.E and then AppUtils.formatAmount with the same
        // currency, so a missing extra shows as a formatted zero.
        feeView.setText(AppUtils.formatAmount(currentActivity, formatter.E(fee), currency));
        amountView.setText(AppUtils.formatAmount(currentActivity, formatter.E(amount), currency));
        transferredView.setText(AppUtils.formatAmount(currentActivity, formatter.E(transferred), currency));
    }
}
