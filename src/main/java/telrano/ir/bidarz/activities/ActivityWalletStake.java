/*
 * Shows one coin's staking screen. onCreate binds the header, list container and amount views, and
 * wires five click targets to WalletStakeClickListener. It fills the coin header from the
 * launching intent's extras and asks the view model for the coin's icon. Each onResume empties the
 * item list and list container, then posts the session's auth fields as a JSON body to the stake
 * endpoint, with WalletStakeCallback index 0 handling the reply. The public fields hold the screen
 * state, and the listener and callback objects are each given this activity.
 */
package telrano.ir.bidarz.activities;

import AppGlobals.AppUtils;

import util.StringUtils;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.a0;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;

import app.callbacks.BaseActivity;
import app.callbacks.WalletStakeCallback;
import app.callbacks.WalletStakeClickListener;

import app.camera.video.ApiCallback;

import java.util.ArrayList;

import telrano.ir.bidarz.R;

import session.ApiSession;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import models.BankTypeItem;

import app.viewmodel.RequestViewModel;

import retrofit2.Call;

public class ActivityWalletStake extends BaseActivity {
    public TextView titleView, symbolView, nameView, balanceView, worthView, linkView, labelView, amountLabelView;
    public ImageButton backButton, refreshButton, sendButton;
    public EditText amountInput;
    public ViewGroup headerLayout, listContainer;
    public ImageView coinIcon;
    /**
     * Untyped list of stake items; onResume clears it before each request, so every resume starts
     * from an empty list.
     */
    public ArrayList items;
    public BankTypeItem adapter;
    public String coinSymbol, coinName, coinId;
    public double coinBalance;
    public boolean loading;
    public a0 formatter;
    /**
     * Zero default for the numeric extras and coinBalance; as an int it widens to 0.0 wherever a
     * double is expected.
     */
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_stake);
        titleView = findViewById(R.id.header_title);
        backButton = findViewById(R.id.btn_header_back);
        refreshButton = findViewById(R.id.btn_header_refresh);
        headerLayout = findViewById(R.id.header_coin_details);
        listContainer = findViewById(R.id.container_banks_list);
        labelView = findViewById(R.id.label_warn);
        amountLabelView = findViewById(R.id.label_unit);
        symbolView = findViewById(R.id.symbol);
        nameView = findViewById(R.id.name);
        coinIcon = findViewById(R.id.coin_icon);
        balanceView = findViewById(R.id.balance);
        worthView = findViewById(R.id.worth);
        amountInput = findViewById(R.id.input_amount);
        linkView = findViewById(R.id.link_send_details);
        sendButton = findViewById(R.id.btn_action);
        titleView.setText(R.string.text_title_stake);
        amountLabelView.setText(R.string.text_label_amount);
        // One listener class is reused with a distinct index per view: 0 back, 1 coin header, 2
        // send-details link, 3 refresh, 4 send button.
        backButton.setOnClickListener(new WalletStakeClickListener(this, 0));
        headerLayout.setOnClickListener(new WalletStakeClickListener(this, 1));
        linkView.setOnClickListener(new WalletStakeClickListener(this, 2));
        refreshButton.setVisibility(View.VISIBLE);
        refreshButton.setImageResource(R.drawable.ic_reload);
        refreshButton.setOnClickListener(new WalletStakeClickListener(this, 3));
        // These defaults keep the coin strings non-null and the balance at zero when the intent
        // carries no extras.
        items = new ArrayList();
        adapter = null;
        coinSymbol = "";
        coinName = "";
        coinId = "";
        coinBalance = DEFAULT_VALUE;
        loading = false;
        formatter = new a0();
        toggleSwitch(sendButton, false, false);
        sendButton.setOnClickListener(new WalletStakeClickListener(this, 4));

        // bundle
        Bundle bd = getIntent().getExtras();
        // Without extras the coin header keeps its layout text and no icon request is made.
        if (bd != null) {

            coinId = bd.getString("coin_id", "");
            coinSymbol = bd.getString("coin_symbol", "");
            coinName = bd.getString("coin_name", "");
            // Balance and worth are read into locals only; coinBalance keeps the zero set above.
            double balance = bd.getDouble("coin_balance", DEFAULT_VALUE);
            double coinWorth = bd.getDouble("coin_worth", DEFAULT_VALUE);

            symbolView.setText(coinSymbol);
            nameView.setText(coinName);
            // Replaces the generic amount label set earlier in onCreate with the coin symbol, so
            // the amount field is labelled with its unit.
            amountLabelView.setText(coinSymbol);

            // Each double is boxed and passed to formatter.E; AppUtils.formatAmount then gets the
            // coin symbol as the unit for balance and a dollar sign for worth.
            String Balance = formatter.E(Double.valueOf(balance));
            balanceView.setText(AppUtils.formatAmount(this, Balance, "", coinSymbol));

            String x = formatter.E(Double.valueOf(coinWorth));
            worthView.setText(AppUtils.formatAmount(this, x, "", "$"));

            // The icon is requested by file name, so symbol ABC asks for "ABC.png";
            // WalletStakeCallback index 1 receives the result.
            viewModel.enqueueRequest((coinSymbol + ".png"), 1, new WalletStakeCallback(this, 1));

        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Both the data list and the container views are emptied on every resume, not only the
        // first, before the new request is sent.
        items.clear();
        listContainer.removeAllViews();
        RequestViewModel requestViewModel = viewModel;
        WalletStakeCallback callback = new WalletStakeCallback(this, 0);
        StringBuilder submitJson = new StringBuilder("{");
        ApiSession session = requestViewModel.session;
        // StringUtils.build receives the opening brace, the session's authFields string and a
        // closing brace; no other keys go into this body.
        String json = StringUtils.build(submitJson, (String) session.authFields, "}");
        ApiCallback response = new ApiCallback(19, session, callback, false);
        Call call = RetrofitClient.getV4Retrofit().create(ExchangeApi.class).
                stake(RequestBody.create(json, MediaType.Companion.get("application/json")));
        // An exception while enqueuing is only printed, which leaves the list empty after the
        // clearing above.
        try {
            call.enqueue(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
