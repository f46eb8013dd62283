/*
 * Screen for charging a balance: it checks an amount typed into a text field and posts it as a
 * JSON body to the add-balance endpoint. onCreate binds the views, sets the bounds to 2000 and
 * 25000000, and wires the back button, the four option buttons and a text watcher. onResume asks
 * the shared view model for settings and profile, each with its own callback. submitDeposit runs
 * its checks in order and queues a request only while requestInFlight is false.
 */
package telrano.ir.bidarz.activities;

import AppGlobals.AppUtils;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.a0;

import app.camera.video.ApiCallback;

import app.callbacks.BaseActivity;
import app.callbacks.InputTextWatcher;
import app.callbacks.FinancialDepositCallback;
import app.callbacks.FinancialDepositClickListener;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;

import telrano.ir.bidarz.R;

import session.ApiSession;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class ActivityFinancialDeposit extends BaseActivity {
    public TextView titleView, balanceLabel, firstOptionButton, secondOptionButton, thirdOptionButton, fourthOptionButton, totalLabel, messageText;
    public EditText amountInput;
    public ImageButton backButton;
    public ViewGroup contentGroup, emptyGroup, progressGroup;
    /**
     * Guards submitDeposit against a second request; it is set to true just before a request is
     * queued.
     */
    public boolean requestInFlight;
    public a0 amountFormatter;
    public String totalFormat;
    /**
     * Bounds read by submitDeposit; onCreate sets them to 2000 and 25000000.
     */
    public Double minimumAmount, maximumAmount;
    public InputTextWatcher amountWatcher;
    public static final int INITIAL_STATE = 0;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financial_deposit);

        titleView = findViewById(R.id.tv_header);
        backButton = findViewById(R.id.btn_header);

        contentGroup = findViewById(R.id.group_financialDeposit_wrapper);
        emptyGroup = findViewById(R.id.group_financialDeposit_empty);
        fourthOptionButton = findViewById(R.id.tv_financialDeposit_option4);
        progressGroup = findViewById(R.id.group_financialDeposit_progress);
        balanceLabel = findViewById(R.id.tv_financialDeposit_balance);
        firstOptionButton = findViewById(R.id.tv_financialDeposit_option1);
        secondOptionButton = findViewById(R.id.tv_financialDeposit_option2);
        thirdOptionButton = findViewById(R.id.tv_financialDeposit_option3);
        amountInput = findViewById(R.id.et_financialDeposit_input);
        totalLabel = findViewById(R.id.tv_financialDeposit_total);
        messageText = findViewById(R.id.tv_financialDeposit_message);
        requestInFlight = false;
        minimumAmount = 2000.0;
        maximumAmount = 25000000.0;
        amountFormatter = new a0();
        totalFormat = getString(R.string.financialDeposit_total_placeholder);
        titleView.setText(R.string.financialDeposit_charge);
        
        backButton.setOnClickListener(new FinancialDepositClickListener(this, 0));

        messageText.setText("");

        amountWatcher = new InputTextWatcher(this, 3);

        amountInput.addTextChangedListener(amountWatcher);

        // The option buttons share one listener class and are told apart by the number passed with
        // the activity: the back button uses 0 and the options use 1 to 4.
        firstOptionButton.setOnClickListener(new FinancialDepositClickListener(this, 1));
        secondOptionButton.setOnClickListener(new FinancialDepositClickListener(this, 2));
        thirdOptionButton.setOnClickListener(new FinancialDepositClickListener(this, 3));
        fourthOptionButton.setOnClickListener(new FinancialDepositClickListener(this, 4));
        balanceLabel.setText(R.string.financialDeposit_balance);
        messageText.setVisibility(View.GONE);
        // The total label starts at zero using the placeholder format, so totalFormat must be
        // loaded before this line.
        totalLabel.setText(String.format(totalFormat, 0));
        // Initial visibility: the empty and message views are hidden, the second option is shown
        // and the third is removed from the layout.
        emptyGroup.setVisibility(View.GONE);
        secondOptionButton.setVisibility(View.VISIBLE);
        thirdOptionButton.setVisibility(View.GONE);
    }
    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so settings and profile are fetched again
        // whenever the screen comes back; the two requests use callbacks numbered 0 and 2.
        viewModel.fetchSettings(new FinancialDepositCallback(this, 0));
        viewModel.fetchProfile(new FinancialDepositCallback(this, 2));
    }
    public final void submitDeposit() {
        // Commas are removed first, so a grouped entry such as "50,000" is checked and sent as
        // "50000".
        String amount = amountInput
            .getText()
            .toString()
            .replace(",", "");
            
        Double total = a0.w(amount);

        // Any entry shorter than four characters, such as "999" or an empty field, stops here with
        // a toast and no request.
        if (amount.length() < 4) {
            AppUtils.showToast(this, getString(R.string.financialDeposit_error_minimum), 1);
            return;
        }

        double amountValue = total.doubleValue();

        // The check adds minimumAmount to the entered value. 24998000 + 2000 = 25000000 passes,
        // while 24999000 + 2000 = 25001000 is larger than maximumAmount and shows a toast with the
        // formatted maximum.
        if ((minimumAmount + amountValue) > maximumAmount) {
            AppUtils.showToast(this, String.format(getString(R.string.financialDeposit_error_maximum), amountFormatter.v(maximumAmount)), 1);
            return;
        }
        
        // The flag is raised and the progress view shown before the call is queued; calls made
        // while the flag is true do nothing.
        if (!requestInFlight) {
            requestInFlight = true;
            progressGroup.setVisibility(View.VISIBLE);
            FinancialDepositCallback callback = new FinancialDepositCallback(this, 1);
            ApiSession session = viewModel.session;
            // The body is built by string concatenation, with the session's auth fields placed
            // directly before the amount. The amount is the comma-free text inserted unquoted, for
            // example "amount":50000.
            String body = "{" + session.authFields + "\"amount\":" + amount + "}";
            ApiCallback apiCallback = new ApiCallback(19, session, callback, false);
            ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
            Call call = api.addBalance(RequestBody.create(body, MediaType.Companion.get("application/json")));
            try {
                // enqueue runs the request asynchronously. An exception thrown while queueing is
                // only printed, and the flag and progress view stay as set above.
                call.enqueue(apiCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
