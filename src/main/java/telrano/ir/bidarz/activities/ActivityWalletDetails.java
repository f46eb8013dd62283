/*
 * Shows one wallet coin's balances and a paged list of its transactions. The currency and coin id
 * come from intent extras, and onCreate requests the coin icon. Each resume resets the balance
 * texts to placeholders, fetches the wallet and, while the app_crypto_limitation_visited
 * preference is false, shows a notice dialog. Transactions are kept in one ArrayList given to a
 * MultiViewTypeAdapter. loadTransactions requests them page by page through a Retrofit call
 * answered via WalletDetailsCallbacks kind 1, and isLoading keeps a second call from starting
 * while one is pending.
 */
package telrano.ir.bidarz.activities;

import app.dispatch.NumberFormatUtils;

import AppGlobals.AppUtils;

import dialogs.CustomDialog;

import util.StringUtils;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.a0;
import androidx.recyclerview.widget.RecyclerView;

import json.JsonBuilder;

import app.camera.video.ApiCallback;

import app.callbacks.BaseActivity;
import app.callbacks.ScrollPaginationListener;
import app.callbacks.WalletDetailsCallbacks;
import app.callbacks.WalletDetailsClickListener;

import app.ui.holder.ItemDiffCallback;
import app.ui.holder.MultiViewTypeAdapter;

import java.util.ArrayList;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.utils.CustomLinearLayoutManager;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;

import session.ApiSession;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.viewmodel.RequestViewModel;

import retrofit2.Call;

import holders.ActivityHolder;

/**
 * نمایش جزئیات کیف پول ارز به همراه تراکنش‌ها
 */
public class ActivityWalletDetails extends BaseActivity {
    public static final int DEFAULT_ZERO = 0;

    public TextView titleText, depositButton, withdrawButton, historyButton, maxText, minText;
    public ImageButton backButton;
    public MultiViewTypeAdapter transactionAdapter;
    /**
     * Holds the loaded transactions; a page 1 request clears it in place before sending.
     */
    public ArrayList transactions;

    public ViewGroup loadingView, moreLoadingView, emptyView;

    public String walletName, walletAddress;
    public String currency, walletStatus, walletType, coinId;
    public Double minValue, maxValue;

    public ImageView coinIcon;
    public TextView totalText, availableText, frozenText, pendingText;

    /**
     * isLoading gates loadTransactions, currentPage records the last requested page, and nextPage
     * starts at 1.
     */
    public boolean isLoading;
    public int currentPage, nextPage;
    public LinearLayout tabAllLayout, tabOpenLayout;
    public CustomLinearLayoutManager layoutManager;
    public a0 viewModel9;
    public CustomDialog dialogHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_details);

        // مقداردهی نماها
        titleText = findViewById(R.id.tv_appbar_title);
        depositButton = findViewById(R.id.tv_deposit_wallet_details);
        withdrawButton = findViewById(R.id.tv_withdraw_wallet_details);
        historyButton = findViewById(R.id.tv_history_wallet_details);
        backButton = findViewById(R.id.btn_back);
        tabAllLayout = findViewById(R.id.layout_trade_tab_all);
        tabOpenLayout = findViewById(R.id.layout_trade_tab_open);

        loadingView = findViewById(R.id.layout_loading);
        moreLoadingView = findViewById(R.id.cv_wallet_details_more_loading);
        emptyView = findViewById(R.id.layout_empty);

        frozenText = findViewById(R.id.tv_frozen_wallet_details);
        availableText = findViewById(R.id.tv_available_wallet_details);
        coinIcon = findViewById(R.id.iv_coin_wallet_details);
        totalText = findViewById(R.id.tv_total_wallet_details);
        pendingText = findViewById(R.id.tv_pending_wallet_details);

        minText = findViewById(R.id.tv_warning_min_price);
        maxText = findViewById(R.id.tv_warning_max_price);

        // مقداردهی اولیه
        transactions = new ArrayList<>();

        currency = "";
        walletAddress = "";
        walletStatus = "";
        // Defaults until extras are read; coinId must become a decimal integer string before
        // onResume parses it, or Integer.parseInt throws NumberFormatException.
        maxValue = minValue = 0d;
        coinId = "";
        walletType = "";

        isLoading = false;
        currentPage = 0;
        nextPage = 1;
        walletName = "";
        viewModel9 = new a0();

        titleText.setText(R.string.scan_wallet_details);

        //  دکمه بازگشت
        backButton.setOnClickListener(new WalletDetailsClickListener(this, 4));
        // تنظیم نمایش
        emptyView.setVisibility(View.GONE);

        // مدیریت ترتب مشاهده تراکنش‌ها
        tabAllLayout.setOnClickListener(new WalletDetailsClickListener(this, 5));
        tabOpenLayout.setOnClickListener(new WalletDetailsClickListener(this, 6));

        // فعالسازی کلیک واریز و برداشت
        depositButton.setOnClickListener(new WalletDetailsClickListener(this, 7));
        withdrawButton.setOnClickListener(new WalletDetailsClickListener(this, 8));
        historyButton.setOnClickListener(new WalletDetailsClickListener(this, 9));


        // تنظیم نمایشگر تراکنش‌ها
        RecyclerView transactionsView = findViewById(R.id.rv_wallet_details_trades);
        ItemDiffCallback diffCallback = new ItemDiffCallback(14);
        WalletDetailsCallbacks itemListener = new WalletDetailsCallbacks(this, 6);
        transactionAdapter = new MultiViewTypeAdapter(diffCallback, 9);
        transactionAdapter.listener = itemListener;
        transactionAdapter.setItems(transactions);
        transactionsView.setAdapter(transactionAdapter);
        layoutManager = new CustomLinearLayoutManager(1);
        transactionsView.setLayoutManager(layoutManager);
        // Item animation is turned off; scroll changes go to ScrollPaginationListener kind 17 and
        // item events to WalletDetailsCallbacks kind 6.
        transactionsView.setItemAnimator(null);
        transactionsView.setOnScrollChangeListener(new ScrollPaginationListener(this, 17));

        // بازخوانی اکسترا
        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            currency = bundle.getString("wallet_currency", currency);
            coinId = bundle.getString("wallet_coin_id", coinId);
        }
        // The icon name is the currency plus .png, for example ETH.png when wallet_currency is
        // ETH; with no extra it is just .png.
        viewModel.loadImage(StringUtils.appendWith(new StringBuilder(), currency, ".png"), 1, new WalletDetailsCallbacks(this, 7));
    }

    public final void loadTransactions(int pageNumber) {
        // Calls made while isLoading is true do nothing; this method sets the flag but does not
        // clear it, so another page can load only after something else resets it.
        if (!isLoading) {
            isLoading = true;
            currentPage = pageNumber;
            emptyView.setVisibility(View.GONE);

            // Page 1 is a fresh load that shows the full loading view and empties the list; later
            // pages keep the list and show the smaller more-loading view.
            if (currentPage == 1) {
                loadingView.setVisibility(View.VISIBLE);
                transactions.clear();
            } else {
                moreLoadingView.setVisibility(View.VISIBLE);
            }

            // درخواست صفحه‌ای از تراکنش‌های کیف پول
            RequestViewModel requestModel = this.viewModel;
            String walletCoinId = this.coinId;
            WalletDetailsCallbacks resultCallback = new WalletDetailsCallbacks(this, 1);
            // The JSON body is built by hand: an opening brace, the session's auth fields, then
            // coinId and pageNumber. coinId is written unquoted, so with coin id 12 and page 2 the
            // body ends with "coinId":12, "pageNumber":2}.
            StringBuilder builder = new StringBuilder("{");
            ApiSession session = requestModel.session;
            JsonBuilder.appendAll(builder, (String) session.authFields, "\"coinId\":", walletCoinId, ", \"pageNumber\":");
            String body = NumberFormatUtils.appendIntAndBuild(builder, pageNumber, "}");
            ApiCallback apiCallback = new ApiCallback(19, session, resultCallback, false);
            ExchangeApi service = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
            Call call = service.getWalletTransactions(RequestBody.create(body, MediaType.Companion.get("application/json")));
            // enqueue sends the request asynchronously; an exception thrown while queuing is
            // printed rather than propagated.
            try {
                call.enqueue(apiCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // تنظیم نمایش وضعیت بالاترین و پایین ترین قیمت
        maxText.setText(R.string.forex_high);
        minText.setText(R.string.forex_high);

        frozenText.setText(R.string.not_available_yet);
        availableText.setText(R.string.not_available_yet);
        totalText.setText(R.string.not_available_yet);
        pendingText.setText(R.string.not_available_yet);
        viewModel.fetchWallet(3, Integer.parseInt(coinId), currency, new WalletDetailsCallbacks(this, 0));

        // The notice appears on each resume until app_crypto_limitation_visited is true; any
        // dialog already held in loadingDialog is dismissed first so it is not left open once the
        // field is replaced.
        if (!app.preferences.getBoolean("app_crypto_limitation_visited", false)) {
            if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
            loadingDialog = AppUtils.buildDialog(this, getString(R.string.markets_title_currencies), getString(R.string.limited), new ActivityHolder(this, 24));
            loadingDialog.show();
        }
    }

}
