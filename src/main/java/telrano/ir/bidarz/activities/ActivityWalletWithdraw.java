/*
 * Drives a wallet withdrawal form with address, memo and amount inputs, paste, scan, clear, max
 * and refresh controls, and a fee and limits area. onCreate resets state, wires click listeners
 * and three text watchers to this activity, reads the currency from the intent and registers the
 * scan launcher. Each onResume shows loading labels and asks the view model for that currency's
 * wallet, with WithdrawCallback index 1 handling the reply. submitWithdraw checks the form, marks
 * the activity as submitting and posts coin, network, amount and address to the withdrawal-fee
 * endpoint for WithdrawCallback index 2. updateToggle shows or hides the limits panel.
 */
package telrano.ir.bidarz.activities;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.a0;

import app.camera.video.ApiCallback;

import androidx.activity.result.ActivityResultLauncher;

import contract.ResultContract;

import app.callbacks.BaseActivity;
import app.callbacks.MultiCallback2;
import app.callbacks.WithdrawCallback;
import app.callbacks.WithdrawClickListener;
import app.callbacks.WithdrawTextWatcher;

import java.util.Timer;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;

import telrano.ir.bidarz.R;

import session.ApiSession;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.viewmodel.RequestViewModel;

import retrofit2.Call;

public class ActivityWalletWithdraw extends BaseActivity {
    public TextView titleView, balanceView, limitView, feeView, submitLabel, confirmLabel, statusLabel, maxButton, feeHint;
    public ImageButton backButton, pasteButton, scanButton, clearButton, refreshButton;
    public EditText addressInput, memoInput, amountInput;
    public ImageView toggleIcon;
    public ViewGroup feeLayout, contentLayout, limitLayout, extraLayout;
    public ClipboardManager clipboard;
    /**
     * coinId and networkId start empty, and submitWithdraw sends nothing while networkId is empty.
     */
    public String currency, coinId, networkId, networkName;
    /**
     * Copied from the inputs on each submitWithdraw call, even when its checks then stop the
     * request.
     */
    public String walletAddress, memo, referenceCode;
    public String tagText;
    /**
     * Boxed Doubles, all set to 0.0 in onCreate so that none is null.
     */
    public Double minAmount, maxAmount, feeAmount, balanceAmount;
    public a0 formatter;
    /**
     * Stops a second withdrawal request while one is pending; submitWithdraw sets it true.
     */
    public boolean submitting;
    /**
     * Created once in onCreate and cancelled in onPause; a cancelled java.util.Timer throws
     * IllegalStateException on any later schedule call.
     */
    public Timer timer;
    public int countdown;
    /**
     * Registered in onCreate because registerForActivityResult must be called before the activity
     * reaches the STARTED state.
     */
    public ActivityResultLauncher scanLauncher;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_withdraw);
        titleView = findViewById(R.id.header_title);
        backButton = findViewById(R.id.btn_header_back);

        feeLayout = findViewById(R.id.container_feetime);
        contentLayout = findViewById(R.id.container_banks_list);
        limitLayout = findViewById(R.id.layout_info);
        extraLayout = findViewById(R.id.layout_tag);
        submitLabel = findViewById(R.id.btn_submit_label);
        confirmLabel = findViewById(R.id.btn_confirm_label);
        statusLabel = findViewById(R.id.label_message);
        addressInput = findViewById(R.id.input_address);
        memoInput = findViewById(R.id.input_memo);
        amountInput = findViewById(R.id.input_withdraw_amount);
        pasteButton = findViewById(R.id.btn_paste);
        scanButton = findViewById(R.id.btn_scan);
        clearButton = findViewById(R.id.btn_clear);
        refreshButton = findViewById(R.id.btn_refesh);
        toggleIcon = findViewById(R.id.Img_order_duration);
        maxButton = findViewById(R.id.btn_amount_max);
        feeHint = findViewById(R.id.btn_fee);
        balanceView = findViewById(R.id.txt_balance);
        limitView = findViewById(R.id.txt_lowhigh);
        feeView = findViewById(R.id.txt_fee);

        currency = "";
        coinId = "";
        networkId = "";
        networkName = "";
        walletAddress = "";
        memo = "";
        referenceCode = "";
        tagText = "";
        // One boxed zero is shared by the four amount fields; Double is immutable, so reassigning
        // one field leaves the others unchanged.
        Double zero = 0.0;
        feeAmount = zero;
        maxAmount = zero;
        balanceAmount = zero;
        minAmount = zero;
        submitting = false;
        timer = new Timer();
        countdown = DEFAULT_VALUE;

        titleView.setText(R.string.text_title_withdraw_wallet);
        balanceView.setText("");
        limitView.setText("");
        feeView.setText("");
        // Click listeners get this activity and an index: 0 back, 2 paste, 3 scan, 4 clear, 5
        // toggle icon, 6 max, 7 fee hint, 8 refresh; no view gets index 1 here.
        backButton.setOnClickListener(new WithdrawClickListener(this, 0));
        clipboard = (ClipboardManager) getSystemService("clipboard");
        formatter = new a0();
        pasteButton.setOnClickListener(new WithdrawClickListener(this, 2));
        scanButton.setOnClickListener(new WithdrawClickListener(this, 3));
        clearButton.setOnClickListener(new WithdrawClickListener(this, 4));
        toggleIcon.setOnClickListener(new WithdrawClickListener(this, 5));
        maxButton.setOnClickListener(new WithdrawClickListener(this, 6));
        feeHint.setOnClickListener(new WithdrawClickListener(this, 7));
        refreshButton.setOnClickListener(new WithdrawClickListener(this, 8));
        // Watchers 0, 1 and 2 follow the address, memo and amount fields.
        addressInput.addTextChangedListener(new WithdrawTextWatcher(this, 0));
        memoInput.addTextChangedListener(new WithdrawTextWatcher(this, 1));
        amountInput.addTextChangedListener(new WithdrawTextWatcher(this, 2));
        maxButton.setVisibility(View.VISIBLE);
        feeHint.setVisibility(View.GONE);

        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            // Falls back to the empty currency when the extra is missing, and that value is what
            // onResume passes to fetchWallet.
            currency = bd.getString("extra_currency", currency);
        }
        scanLauncher = registerForActivityResult(new ResultContract(2), new MultiCallback2(this, 2));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // All three labels go back to the loading text on every resume.
        statusLabel.setText(R.string.label_loading);
        confirmLabel.setText(R.string.label_loading);
        submitLabel.setText(R.string.label_loading);
        // Removes views added on any earlier resume before the wallet is fetched again.
        contentLayout.removeAllViews();
        RequestViewModel requestViewModel = viewModel;
        String symbol = currency;
        WithdrawCallback callback = new WithdrawCallback(this, 1);
        requestViewModel.fetchWallet(3, -1, symbol, callback);
    }

    @Override
    public final void onPause() {
        super.onPause();
        timer.cancel();
    }

    public final void submitWithdraw() {
        // Address and memo are stored in fields, while the amount is kept only in a local.
        walletAddress = addressInput.getText().toString();
        memo = memoInput.getText().toString();
        String amount = amountInput.getText().toString();
        // All four conditions must hold: no pending submit, plus a non-empty address, amount and
        // network id; otherwise the method returns without any message.
        if (!submitting && walletAddress.length() > 0 && amount.length() > 0 && networkId.length() > 0) {
            submitting = true;
            feeAmount = a0.w(amount);
            submitLabel.setText(R.string.label_please_wait);
            confirmLabel.setText(R.string.label_please_wait);
            RequestViewModel requestViewModel = viewModel;
            String symbol1 = coinId;
            String symbol2 = networkId;
            String symbol3 = walletAddress;
            WithdrawCallback callback = new WithdrawCallback(this, 2);
            StringBuilder submitJson = new StringBuilder("{");
            ApiSession session = requestViewModel.session;
            String token = (String) session.authFields;
            submitJson.append(token);
            // coinId and the amount text are written without quotes and networkId and
            // walletAddress with quotes, so coinId and the typed amount must already be valid JSON
            // number text.
            submitJson.append("\"coinId\":");
            submitJson.append(symbol1);
            submitJson.append(", ");
            submitJson.append("\"networkId\":\"");
            submitJson.append(symbol2);
            submitJson.append("\", ");
            submitJson.append("\"amount\":" + amount + ", ");
            submitJson.append("\"walletAddress\":\"");
            submitJson.append(symbol3);
            submitJson.append("\"");
            // Example: coin 7, network n1, amount 0.5 and address abc give {, the auth fields,
            // then "coinId":7, "networkId":"n1", "amount":0.5, "walletAddress":"abc"}; the memo is
            // not sent.
            submitJson.append("}");
            String json = submitJson.toString();
            ApiCallback response = new ApiCallback(19, session, callback, false);
            Call call = RetrofitClient.getV4Retrofit().create(ExchangeApi.class).
                    getWalletWithdrawalFee(RequestBody.create(json, MediaType.Companion.get("application/json")));
            try {
                // If enqueue throws, the exception is printed and nothing here resets submitting,
                // so later calls stop at the guard above.
                call.enqueue(response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void updateToggle(boolean isOn) {
        // The tag records "on" or "off" on the icon view; on hides the limits layout and off shows
        // it.
        if (isOn) {
            toggleIcon.setTag("on");
            toggleIcon.setImageResource(R.drawable.ic_order_price_enable);
            limitLayout.setVisibility(View.GONE);
            // The return keeps the off branch below from running.
            return;
        }
        toggleIcon.setTag("off");
        toggleIcon.setImageResource(R.drawable.ic_order_price_disable);
        limitLayout.setVisibility(View.VISIBLE);
    }

}
