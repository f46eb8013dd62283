/*
 * Shows a paged history of stake entries that can be narrowed by status and by coin. onCreate
 * builds the status spinner, the RecyclerView with its adapter and scroll listener, and the filter
 * controls. The first onResume calls setSelectedCoin with no coin, which sets the filter label and
 * loads page 1. loadPage posts the page number, coin id and spinner position as JSON to the
 * stake-history endpoint, and a WalletStakeHistoryCallback receives the reply. loadPage keeps the
 * loading flag, currentPage and historyItems, while the listener and callback objects are handed
 * this activity.
 */
package telrano.ir.bidarz.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.a0;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;

import app.callbacks.BaseActivity;
import app.callbacks.OpenOrderClickListener;
import app.callbacks.ScrollPaginationListener;
import app.callbacks.SpinnerItemListener;
import app.callbacks.WalletStakeHistoryCallback;
import app.callbacks.WalletStakeHistoryClickListener;

import app.camera.video.ApiCallback;

import app.ui.holder.ItemDiffCallback;
import app.ui.holder.MultiViewTypeAdapter;

import java.util.ArrayList;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.utils.CustomLinearLayoutManager;

import session.ApiSession;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import models.CoinInfo;

import app.viewmodel.RequestViewModel;

import retrofit2.Call;

public class ActivityWalletStakeHistory extends BaseActivity {
    public TextView titleView, statusView;
    public ImageButton backButton, filterButton;
    public ViewGroup loadingView, moreLoadingView, filterLayout, progressView;
    public Spinner statusSpinner;
    public ArrayAdapter spinnerAdapter;
    /**
     * loading stops overlapping loadPage calls; firstLoad makes onResume trigger the initial load
     * once.
     */
    public boolean loading, firstLoad;
    /**
     * currentPage stays 0 until the first loadPage call stores the page it requests.
     */
    public int currentPage, initialPage;
    public CustomLinearLayoutManager layoutManager;
    public ArrayList statusOptions, historyItems;
    public MultiViewTypeAdapter historyAdapter;
    /**
     * Null means all coins, in which case loadPage sends coinId 0.
     */
    public CoinInfo selectedCoin;
    public a0 formatter;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_stake_history);
        titleView = findViewById(R.id.header_title);
        backButton = findViewById(R.id.btn_header_back);
        filterButton = findViewById(R.id.btn_filter);
        filterLayout = findViewById(R.id.filter_layout);
        loadingView = findViewById(R.id.loading);
        moreLoadingView = findViewById(R.id.loading_more);
        progressView = findViewById(R.id.container_progress);
        statusView = findViewById(R.id.text_status);
        statusSpinner = findViewById(R.id.spinner_status);
        RecyclerView historyRecyclerView = findViewById(R.id.recycler_wallet_history);
        titleView.setText(R.string.text_title_stake_history);
        backButton.setOnClickListener(new WalletStakeHistoryClickListener(this, 0));
        loading = false;
        firstLoad = true;
        currentPage = DEFAULT_VALUE;
        initialPage = 1;
        selectedCoin = null;
        historyItems = new ArrayList();
        formatter = new a0();
        // Hidden until a coin is chosen; setSelectedCoin shows or hides it.
        filterButton.setVisibility(View.GONE);

        // Order matters: the spinner position 0, 1 or 2 (all, deposit, prize) is sent directly as
        // the status value in loadPage.
        statusOptions = new ArrayList();
        statusOptions.add(getString(R.string.label_status_all));
        statusOptions.add(getString(R.string.label_status_deposit));
        statusOptions.add(getString(R.string.label_status_prize));

        ItemDiffCallback adapterDiffCallback = new ItemDiffCallback(15);
        OpenOrderClickListener listener1 = new OpenOrderClickListener(this, 4);
        MultiViewTypeAdapter multiViewTypeAdapter = new MultiViewTypeAdapter(adapterDiffCallback, 10);
        multiViewTypeAdapter.listener = listener1;
        this.historyAdapter = multiViewTypeAdapter;
        multiViewTypeAdapter.setItems(historyItems);

        historyRecyclerView.setAdapter(historyAdapter);
        this.layoutManager = new CustomLinearLayoutManager(1);
        historyRecyclerView.setLayoutManager(layoutManager);
        // Without an item animator, rows change without animation when a page is added or the list
        // is rebuilt.
        historyRecyclerView.setItemAnimator(null);
        historyRecyclerView.setOnScrollChangeListener(new ScrollPaginationListener(this, 18));
        ArrayList statusList = statusOptions;
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.item_spinner, statusList);
        spinnerAdapter = adapter;
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        statusSpinner.setAdapter(spinnerAdapter);
        statusSpinner.setOnItemSelectedListener(new SpinnerItemListener(this, 4));
        filterLayout.setOnClickListener(new WalletStakeHistoryClickListener(this, 1));
        filterButton.setOnClickListener(new WalletStakeHistoryClickListener(this, 2));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only the first resume loads data; returning from another screen keeps the current list
        // and filter.
        if (this.firstLoad) {
            this.firstLoad = false;
            // selectedCoin is still null here, so this shows the all label, hides the filter
            // button and loads page 1.
            setSelectedCoin(selectedCoin);
        }
    }

    public final void loadPage(int page) {
        // While a request is pending, further calls, such as repeated scroll triggers, return at
        // once; the flag is set first so they are blocked from here on.
        if (!loading) {
            loading = true;
            currentPage = page;
            // Page 1 is a fresh load with the full-screen loader and an emptied list; later pages
            // keep existing items and show the bottom loader.
            if (page == 1) {
                loadingView.setVisibility(View.VISIBLE);
                historyItems.clear();
            } else {
                moreLoadingView.setVisibility(View.VISIBLE);
            }
            progressView.setVisibility(View.GONE);
            // Status is the spinner position, matching the order in which statusOptions was
            // filled.
            int status = statusSpinner.getSelectedItemPosition();
            int coinId = DEFAULT_VALUE;
            if (selectedCoin != null) {
                String selectedCoinId = selectedCoin.id;
                // selectedCoin.id must be an integer string; Integer.parseInt throws
                // NumberFormatException for anything else, including null.
                coinId = Integer.parseInt(selectedCoinId);
            }
            RequestViewModel requestViewModel = viewModel;
            WalletStakeHistoryCallback callback = new WalletStakeHistoryCallback(this, 0);
            StringBuilder submitJson = new StringBuilder("{");
            ApiSession session = requestViewModel.session;
            String symbol = (String) session.authFields;
            // authFields is placed right after the brace with no separator added, and the three
            // keys follow it.
            submitJson.append(symbol);
            submitJson.append("\"page\":" + page + ", ");
            submitJson.append("\"coinId\":" + coinId + ", ");
            // Example: page 2, coin id "5" and the spinner on deposit give {, the auth fields,
            // then "page":2, "coinId":5, "status":1 and }.
            submitJson.append("\"status\":" + status);
            submitJson.append("}");
            String json = submitJson.toString();
            ApiCallback response = new ApiCallback(19, session, callback, false);
            Call call = RetrofitClient.getV4Retrofit().create(ExchangeApi.class).
                    getStakeHistory(RequestBody.create(json, MediaType.Companion.get("application/json")));
            try {
                // If enqueue throws, the exception is printed and nothing in this method clears
                // loading, so later loadPage calls return early.
                call.enqueue(response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void setSelectedCoin(CoinInfo coin) {
        // The filter is stored before loading so that loadPage reads the new coin; any coin change
        // restarts at page 1.
        selectedCoin = coin;
        if (coin == null) {
            statusView.setText(R.string.label_all);
            filterButton.setVisibility(View.GONE);
        } else {
            statusView.setText(coin.name);
            filterButton.setVisibility(View.VISIBLE);
        }
        // This goes through loadPage's loading guard, so a filter change made while a request is
        // pending does not start a new load.
        loadPage(1);
    }

}
