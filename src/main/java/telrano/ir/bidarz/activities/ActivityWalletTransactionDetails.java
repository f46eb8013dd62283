/*
 * Shows one wallet transaction's details. onCreate binds the detail views and gives each of the
 * three copy buttons a tooltip and a WalletCopyClickListener. It then gets the clipboard service
 * and reads the trade currency and reference code from the intent. Each onResume posts the
 * reference code with the session's auth fields to the transaction-details endpoint, and
 * SwitchingCallback index 16 receives the reply.
 */
package telrano.ir.bidarz.activities;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.camera.video.ApiCallback;

import app.callback.SwitchingCallback;

import app.callbacks.BaseActivity;
import app.callbacks.WalletCopyClickListener;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;

import telrano.ir.bidarz.R;

import session.ApiSession;

import tooltip.TooltipUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.viewmodel.RequestViewModel;

import retrofit2.Call;

public class ActivityWalletTransactionDetails extends BaseActivity {
    public TextView titleView, typeView, amountView, statusView, dateView, addressView, networkView, txHashView, feeView,
            confirmationsView, recipientView, timeView;
    public ImageButton backButton, copyIdButton, copyHashButton, copyRefButton;
    public ImageView qrView;
    public ClipboardManager clipboard;
    public String tradeCurrency;
    /**
     * Reference code of the transaction to fetch; empty when the intent has no reference_code
     * extra.
     */
    public String referenceCode;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_trasdaction_details);
        titleView = findViewById(R.id.header_title);
        backButton = findViewById(R.id.btn_header_back);

        typeView = findViewById(R.id.txt_type);
        amountView = findViewById(R.id.txt_amount);
        statusView = findViewById(R.id.txt_status);
        dateView = findViewById(R.id.txt_datetime);
        copyIdButton = findViewById(R.id.btn_copy_id);
        copyHashButton = findViewById(R.id.btn_copy_address);
        copyRefButton = findViewById(R.id.btn_copy_reference);
        qrView = findViewById(R.id.image_qr);
        addressView = findViewById(R.id.txt_address);
        networkView = findViewById(R.id.txt_network);
        txHashView = findViewById(R.id.txt_transid);
        feeView = findViewById(R.id.txt_transfee);
        confirmationsView = findViewById(R.id.txt_confirmations);
        recipientView = findViewById(R.id.txt_receiver_address);
        timeView = findViewById(R.id.txt_time);

        titleView.setText(R.string.text_title_details_transaction);
        // WalletCopyClickListener index 0 serves the back button; indexes 1 to 3 go to the copy
        // buttons below.
        backButton.setOnClickListener(new WalletCopyClickListener(this, 0));
        tradeCurrency = "";
        referenceCode = "";
        // "clipboard" is the value of Context.CLIPBOARD_SERVICE, which is why the cast to
        // ClipboardManager holds.
        clipboard = (ClipboardManager) getSystemService("clipboard");

        // All three copy buttons get the same copy-address tooltip text.
        String tip1 = getString(R.string.label_tooltip_copy_address);
        TooltipUtils.setTooltip(copyIdButton, tip1);
        String tip2 = getString(R.string.label_tooltip_copy_address);
        TooltipUtils.setTooltip(copyHashButton, tip2);
        String tip3 = getString(R.string.label_tooltip_copy_address);
        TooltipUtils.setTooltip(copyRefButton, tip3);
        copyIdButton.setOnClickListener(new WalletCopyClickListener(this, 1));
        copyHashButton.setOnClickListener(new WalletCopyClickListener(this, 2));
        copyRefButton.setOnClickListener(new WalletCopyClickListener(this, 3));

        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            // The current empty strings serve as defaults, so a missing key leaves the field empty
            // instead of null.
            tradeCurrency = bd.getString("trade_currency", tradeCurrency);
            referenceCode = bd.getString("reference_code", referenceCode);
        }
    }

    @Override
    public final void onResume() {
        // The request goes out on every resume, so the details are fetched again whenever the
        // screen returns to the front.
        super.onResume();
        RequestViewModel requestViewModel = viewModel;
        String refCode = referenceCode;
        SwitchingCallback callback = new SwitchingCallback(this, 16);
        StringBuilder submitJson = new StringBuilder("{");
        ApiSession session = requestViewModel.session;
        String token = (String) session.authFields;
        submitJson.append(token);
        // Adding a char to a String concatenates them, so this appends "referenceCode": and an
        // opening quote, and the later '"' + "}" appends the closing quote and brace.
        submitJson.append("\"referenceCode\":" + '\"');
        submitJson.append(refCode);
        submitJson.append('\"' + "}");
        // Example: reference code R7 gives {, the auth fields, then "referenceCode":"R7"}.
        String json = submitJson.toString();
        ApiCallback response = new ApiCallback(19, session, callback, false);
        Call call = RetrofitClient.getV4Retrofit().create(ExchangeApi.class).
                getWalletTransactionDetails(RequestBody.create(json, MediaType.Companion.get("application/json")));
        try {
            // If enqueue throws, the exception is only printed and the detail views keep their
            // layout content.
            call.enqueue(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
