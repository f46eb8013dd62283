/*
 * Runs a two-coin swap form. onCreate binds the views, sets every numeric field to 0 with a
 * default slippage of 6, leaves both coins unset and registers the click, text-change, refresh and
 * activity-result handlers. On resume, fetchRates posts the auth fields to initSwap. Once coins
 * are set, updatePrimaryCoin and updateSecondaryCoin show each coin's name, balance and icon.
 * requestQuote posts both coin ids, the slippage and the amount to getSwapRate.
 * populateAmountOptions turns amountOptions into tappable tags and then selects or highlights the
 * one that matches slippage.
 */
package telrano.ir.bidarz.activities;

import util.StringUtils;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.a0;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import json.JsonBuilder;

import app.camera.video.ApiCallback;

import androidx.activity.result.ActivityResultLauncher;

import f.ActivityContract;

import app.callbacks.ActivityResultHandler;
import app.callbacks.BaseActivity;
import app.callbacks.InputTextWatcher;
import app.callbacks.SwapCallback;
import app.callbacks.SwapMainClickListener;

import java.util.ArrayList;
import java.util.Objects;

import telrano.ir.bidarz.R;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;

import session.ApiSession;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import models.CoinInfo;

import retrofit2.Call;

public class ActivitySwapMain extends BaseActivity {

    public static final int DEFAULT_MODE = 0;

    public TextView titleView, swapButton, primaryCoinName, secondaryCoinName, primaryBalanceView, secondaryBalanceView;
    public TextView primaryAmountView, secondaryAmountView, rateView;
    public TextView maxButton;
    public ImageButton backButton;
    public ImageView primaryCoinIcon, secondaryCoinIcon, primaryArrowIcon, secondaryArrowIcon;
    public EditText primaryAmountInput, secondaryAmountInput;
    public ViewGroup amountOptionsGroup, primarySelectGroup, secondarySelectGroup, amountOptionsContainer;
    /**
     * These are boxed Doubles. bindData must set them before anything unboxes them; for example,
     * the slippage comparison in populateAmountOptions would throw NullPointerException on null.
     */
    public Double slippage, priceRate, marketRate, totalRate, primaryAmount, secondaryAmount, estimatedAmount, balance, feeAmount, defaultSlippage;
    public CoinInfo primaryCoin, secondaryCoin;
    public ArrayList amountOptions;
    public ActivityResultLauncher resultLauncher;
    public boolean isLoading, isAutoFill;
    public a0 formatter;
    public SwipeRefreshLayout refreshLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swap_main);
        initializeViews();
        bindData();
        setupListeners();
    }

    private void initializeViews() {

        titleView = findViewById(R.id.titleTextView);
        backButton = findViewById(R.id.backButton);

        swapButton = findViewById(R.id.swapButton);

        primaryCoinIcon = findViewById(R.id.primaryCoinIcon);
        primaryAmountInput = findViewById(R.id.primaryAmountInput);
        primaryArrowIcon = findViewById(R.id.primaryArrowIcon);
        primaryCoinName = findViewById(R.id.primaryCoinName);
        primaryBalanceView = findViewById(R.id.primaryBalanceView);
        primaryAmountView = findViewById(R.id.primaryAmountView);

        secondaryCoinIcon = findViewById(R.id.secondaryCoinIcon);
        secondaryAmountInput = findViewById(R.id.secondaryAmountInput);
        secondaryArrowIcon = findViewById(R.id.secondaryArrowIcon);
        secondaryCoinName = findViewById(R.id.secondaryCoinName);
        secondaryBalanceView = findViewById(R.id.secondaryBalanceView);
        secondaryAmountView = findViewById(R.id.secondaryAmountView);

        rateView = findViewById(R.id.rateView);

        amountOptionsContainer = findViewById(R.id.amountOptionsContainer);
        amountOptionsGroup = findViewById(R.id.amountOptionsGroup);

        primarySelectGroup = findViewById(R.id.primarySelectGroup);
        secondarySelectGroup = findViewById(R.id.secondarySelectGroup);

        // The view with id submitButton is the one stored as maxButton.
        maxButton = findViewById(R.id.submitButton);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
    }

    private void bindData() {

        formatter = new a0();
        isLoading = false;
        // The chained assignment gives all nine fields 0.0. Because slippage starts at 0,
        // populateAmountOptions selects the first option on its own.
        estimatedAmount = totalRate = priceRate = marketRate = slippage = primaryAmount = secondaryAmount = feeAmount = balance = 0D;
        isAutoFill = true;
        defaultSlippage = 6D;
        primaryCoin = null;
        secondaryCoin = null;

        amountOptions = new ArrayList<>();
        amountOptionsGroup.setVisibility(View.GONE);
        // The second amount starts as "0"; requestQuote replaces it with the loading text.
        secondaryAmountInput.setText("0");

        titleView.setText(R.string.swap_main_title);

        backButton.setOnClickListener(new SwapMainClickListener(this, 0));
    }

    private void setupListeners() {

        refreshLayout.setOnRefreshListener(new SwapCallback(this, 4));

        // registerForActivityResult must be called before the activity reaches STARTED, which is
        // why it happens during onCreate.
        resultLauncher = registerForActivityResult(new ActivityContract(2), new ActivityResultHandler(this, 2));

        // Each SwapMainClickListener gets its own number (0 for back, 1 for option tags, 2 to 7
        // here). The numbers are distinct across the views in this class.
        primaryCoinIcon.setOnClickListener(new SwapMainClickListener(this, 2));
        secondaryCoinIcon.setOnClickListener(new SwapMainClickListener(this, 3));
        swapButton.setOnClickListener(new SwapMainClickListener(this, 4));
        primarySelectGroup.setOnClickListener(new SwapMainClickListener(this, 5));
        secondarySelectGroup.setOnClickListener(new SwapMainClickListener(this, 6));
        primaryAmountInput.addTextChangedListener(new InputTextWatcher(this, 7));
        maxButton.setOnClickListener(new SwapMainClickListener(this, 7));

    }

    public final void fetchRates() {

        // There is no isLoading guard here, so every call sends a new initSwap request.
        isLoading = true;

        SwapCallback callback = new SwapCallback(this, 5);
        StringBuilder builder = new StringBuilder("{");
        ApiSession session = viewModel.session;
        String json = StringUtils.appendAndBuild(builder, (String) session.authFields, "}");
        ApiCallback apiCallback = new ApiCallback(19, session, callback, false);
        ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
        Call call = api.initSwap(RequestBody.create(json, MediaType.Companion.get("application/json")));
        try {
            call.enqueue(apiCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void updatePrimaryCoin() {
        // Does nothing until a coin is assigned; primaryCoin is null after bindData.
        if (primaryCoin != null) {
            primaryCoinName.setText(primaryCoin.name);
            primaryBalanceView.setText(formatter.E(primaryCoin.balance));
            viewModel.loadImage(primaryCoin.iconUrl, 1, new SwapCallback(this, 1));
        }
    }

    public final void updateSecondaryCoin() {
        if (secondaryCoin != null) {
            secondaryCoinName.setText(secondaryCoin.name);
            secondaryBalanceView.setText(formatter.E(secondaryCoin.balance));
            viewModel.loadImage(secondaryCoin.iconUrl, 1, new SwapCallback(this, 3));
        }
    }

    public final void requestQuote() {
        // Both coins must be set. If either is missing, no request is sent and the shown values
        // stay as they were.
        if (primaryCoin != null && secondaryCoin != null) {

            // The old rate, fee and estimate are set to 0 and the three amount views show the
            // loading string, so old numbers are not shown while the new quote is pending.
            totalRate = estimatedAmount = 0D;
            priceRate = 0D;
            feeAmount = 0D;
            secondaryAmountInput.setText(R.string.loading);
            primaryAmountView.setText(R.string.loading);
            secondaryAmountView.setText(R.string.loading);
            isLoading = true;

            String primaryId = primaryCoin.id;
            String secondaryId = secondaryCoin.id;
            // Slippage and amount are read once here, so the values sent are the ones current when
            // the call is made.
            Double requestSlippage = slippage;
            Double requestAmount = primaryAmount;
            SwapCallback callback = new SwapCallback(this, 2);
            StringBuilder builder = new StringBuilder("{");
            ApiSession session = viewModel.session;
            JsonBuilder.appendAll(builder, (String) session.authFields, " \"primaryCoinId\":\"", primaryId, "\", \"secondaryCoinId\":\"");
            // The JSON is built by hand. Ids are quoted and numbers are added through
            // StringBuilder.append(Double). For example, slippage 0.5 and amount 2.0 end the body
            // with "slippage":0.5, "primaryCoinAmount":2.0}.
            String json = builder.append(secondaryId).append("\", \"slippage\":").append(requestSlippage).append(", \"primaryCoinAmount\":")
                    .append(requestAmount).append("}").toString();
            ApiCallback apiCallback = new ApiCallback(19, session, callback, false);
            ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
            Call call = api.getSwapRate(RequestBody.create(json, MediaType.Companion.get("application/json")));
            try {
                call.enqueue(apiCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void populateAmountOptions() {

        // Tags appear only when there are two or more options; with zero or one, the whole group
        // is hidden.
        if (amountOptions.size() > 1) {
            amountOptionsGroup.setVisibility(View.VISIBLE);
            // Clearing first keeps child index i matched to amountOptions index i, which the
            // highlight loop below depends on.
            amountOptionsContainer.removeAllViews();
            String template = getString(R.string.swap_main_option_template);
            TextView tag;
            SwapMainClickListener listener = new SwapMainClickListener(this, 1);
            String text;
            // The raw list is read as Doubles, so any element of another type throws
            // ClassCastException here.
            for (Double optAmount : (ArrayList<Double>) amountOptions) {
                tag = (TextView) getLayoutInflater().inflate(R.layout.view_tag, amountOptionsContainer, false);
                text = String.format(template, formatter.u(optAmount));
                tag.setText(text);
                // The option's Double is stored as the view's tag, so each clicked tag carries its
                // own value to the shared listener.
                tag.setTag(optAmount);
                tag.setOnClickListener(listener);
                amountOptionsContainer.addView(tag);
            }

            // Initial Click
            if (slippage <= 0D) {
                // If no slippage is chosen yet (0 after bindData), the first tag is clicked in
                // code, which runs the same listener as a user tap.
                amountOptionsContainer.getChildAt(0).performClick();
                return;
            }

            // Highlight the option matching the current slippage
            for (int i = 0, len = amountOptions.size(); i < len; i++) {
                // Objects.equals compares the Double values. For example, options [0.5, 1.0, 6.0]
                // with slippage 1.0 highlight only the second tag; if nothing matches, no tag is
                // highlighted.
                if (Objects.equals(slippage, amountOptions.get(i)))
                    amountOptionsContainer.getChildAt(i).setBackgroundResource(R.drawable.background_tag_active);
            }
        } else {
            amountOptionsGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume fetches the initial swap data again.
        fetchRates();
    }
}
