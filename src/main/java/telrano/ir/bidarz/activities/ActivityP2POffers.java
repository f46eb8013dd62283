/*
 * Lists offers a page at a time, filtered by an optional coin and a sort key that can arrive in
 * the intent extras. The first onResume asks for the coin list and calls applyCoinFilter, which
 * shows the filter label and starts loadOffers at page 1. loadOffers guards against overlapping
 * calls and resets the list for page 1. For later pages it keeps the list and shows the footer
 * spinner, then enqueues getAllP2pProducts with sort, page and currency, and P2POffersCallbacks
 * code 2 handles the reply. Scrolling, pull-to-refresh, the spinner and the header buttons reach
 * the activity through listeners told apart by integer codes.
 */
package telrano.ir.bidarz.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;

import app.camera.video.ApiCallback;
import app.camera.video.DepositPresenter;

import app.callbacks.BaseActivity;
import app.callbacks.P2POffersCallbacks;
import app.callbacks.P2POffersClickListener;
import app.callbacks.ScrollPaginationListener;
import app.callbacks.SpinnerItemListener;

import app.ui.holder.ItemDiffCallback;
import app.ui.holder.MultiTypeAdapter;

import app.viewmodel.RequestViewModel;

import java.util.ArrayList;

import json.JsonBuilder;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.utils.CustomLinearLayoutManager;

import models.CoinInfo;

import session.ApiSession;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;

public class ActivityP2POffers extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    public TextView titleView;
    public Spinner sortSpinner;
    public ArrayAdapter sortAdapter;
    public TextView filterLabel;
    public ImageButton backButton;
    public ImageButton sortButton;
    public ImageButton clearFilterButton;
    public ViewGroup filterContainer;
    public ViewGroup loadingView;
    public ViewGroup footerLoading;
    public ViewGroup emptyView;
    public SwipeRefreshLayout refreshLayout;
    public CustomLinearLayoutManager layoutManager;
    public MultiTypeAdapter offersAdapter;
    public ArrayList offers;
    public int currentPage;
    public int startPage;
    public boolean isLoading;
    public boolean isFirstLoad;
    public String sortKey;
    public ArrayList sortLabels;
    public ArrayList sortValues;
    public CoinInfo coinFilter;

    /**
     * In this file only onCreate sets isLoading back to false, so a call made while a request is
     * pending is dropped. currentPage is updated before the request goes out.
     */
    public final void loadOffers(int page) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        currentPage = page;
        // Page 1 empties the list and shows the full loading view. Other pages keep the rows
        // already loaded and show only the footer spinner.
        if (page == 1) {
            loadingView.setVisibility(View.VISIBLE);
            offers.clear();
        } else {
            footerLoading.setVisibility(View.VISIBLE);
        }
        emptyView.setVisibility(View.GONE);
        // The sort key is read from sortValues at the spinner's selected position on every call,
        // so it follows the spinner, not the extra. With the single entry added in onCreate,
        // position 0 gives the extra's sort key, or "" if there was none.
        sortKey = (String) sortValues.get(sortSpinner.getSelectedItemPosition());
        // With no coin selected, the currency is sent as "".
        String coinCode = coinFilter == null ? "" : coinFilter.id;
        RequestViewModel requestViewModel = this.viewModel;
        P2POffersCallbacks callback = new P2POffersCallbacks(this, 2);
        // The session's fields open the JSON body, followed by sort, page and currency
        StringBuilder builder = new StringBuilder("{");
        ApiSession apiSession = requestViewModel.session;
        JsonBuilder.appendParts(builder, (String) apiSession.authFields, "\"sort\":\"", escapeJson(sortKey), "\", \"pageNumber\":");
        // The page is appended as a bare number. With sort "x", page 2 and no coin, the body ends
        // with "sort":"x", "pageNumber":2, "currency":""}.
        String body = builder.append(page).append(", \"currency\":\"").append(escapeJson(coinCode)).append("\"}").toString();
        ApiCallback apiCallback = new ApiCallback(19, apiSession, callback, false);
        ExchangeApi service = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
        Call call = service.getAllP2pProducts(RequestBody.create(body, MediaType.Companion.get("application/json")));
        try {
            call.enqueue(apiCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the JSON-escaped form without the surrounding quotes. For example, ab"c is returned
     * as ab\"c.
     */
    private static String escapeJson(String value) {
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }

    /**
     * Storing null means no filter: the label shows the select-coin text and the clear button
     * hides. Every call reloads from page 1, including a call with the coin already in use.
     */
    public final void applyCoinFilter(CoinInfo coin) {
        coinFilter = coin;
        if (coin == null) {
            filterLabel.setText(R.string.select_coin);
            clearFilterButton.setVisibility(View.GONE);
        } else {
            filterLabel.setText(coin.name);
            clearFilterButton.setVisibility(View.VISIBLE);
        }
        loadOffers(1);
    }

    public final void onItemAction(String userId) {
        openProfile(userId);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p2p_offers2);
        titleView = findViewById(R.id.headerTitle);
        backButton = findViewById(R.id.header_back);
        sortButton = findViewById(R.id.header_submit);
        clearFilterButton = findViewById(R.id.header_cancel);
        filterContainer = findViewById(R.id.headerDepositMethodsContainer);
        loadingView = findViewById(R.id.p2pLoadingView);
        footerLoading = findViewById(R.id.p2pFooterLoading);
        emptyView = findViewById(R.id.p2pEmptyView);
        filterLabel = findViewById(R.id.p2pHomeOffer_SelectCointxt);
        sortSpinner = findViewById(R.id.p2pHomeFileterBy);
        refreshLayout = findViewById(R.id.p2pSwipeRefresher);
        RecyclerView recyclerView = findViewById(2131363015);
        titleView.setText(R.string.p2p_offers_title_letter);
        backButton.setOnClickListener(new P2POffersClickListener(this, 0));
        isLoading = false;
        isFirstLoad = true;
        currentPage = 0;
        startPage = 1;
        coinFilter = null;
        sortKey = "";
        offers = new ArrayList();
        sortLabels = new ArrayList();
        sortValues = new ArrayList();
        sortButton.setImageResource(R.drawable.ic_filter);
        sortButton.setVisibility(View.VISIBLE);
        clearFilterButton.setVisibility(View.GONE);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            sortKey = extras.getString("filter_sort", sortKey);
            // A coin filter is built only when the "filter_coin_id" key exists. Its name and
            // symbol default to "", and its other fields get fixed values.
            if (extras.containsKey("filter_coin_id")) {
                coinFilter = new CoinInfo(extras.getString("filter_coin_id", ""), extras.getString("filter_coin_name", ""), extras.getString("filter_coin_symbol", ""), 0.0, false, false, "");
            }
        }
        // sortValues and sortLabels are filled in parallel, so the spinner position used in
        // loadOffers picks the matching value. Here there is a single pair: the incoming sort key
        // with the higher-count label.
        sortValues.add(sortKey);
        sortLabels.add(getString(R.string.with_higher_count));
        refreshLayout.setOnRefreshListener(new P2POffersCallbacks(this, 1));
        ItemDiffCallback diff = new ItemDiffCallback(4);
        DepositPresenter holder = new DepositPresenter(this, 28);
        offersAdapter = new MultiTypeAdapter(diff, 29);
        offersAdapter.listener = holder;
        offersAdapter.submitList(offers);
        recyclerView.setAdapter(offersAdapter);
        // layoutManager is kept in a field as well as set on the list.
        recyclerView.setLayoutManager(layoutManager = new CustomLinearLayoutManager(1));
        recyclerView.setItemAnimator(null);
        // ScrollPaginationListener gets code 11, and this activity is the one that drives its page
        // loads.
        recyclerView.setOnScrollChangeListener(new ScrollPaginationListener(this, 11));
        sortAdapter = new ArrayAdapter(this, R.layout.p2p_spinner_item_default, sortLabels);
        sortAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sortSpinner.setAdapter(sortAdapter);
        sortSpinner.setOnItemSelectedListener(new SpinnerItemListener(this, 0));
        filterContainer.setOnClickListener(new P2POffersClickListener(this, 1));
        clearFilterButton.setOnClickListener(new P2POffersClickListener(this, 2));
        sortButton.setOnClickListener(new P2POffersClickListener(this, 3));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // isFirstLoad confines this to the first resume, so returning to the screen keeps the
        // current list and filter. The coin fetch and the first offers load are both started here,
        // and loadOffers does not wait for the coins to arrive.
        if (isFirstLoad) {
            isFirstLoad = false;
            viewModel.fetchCoins(new P2POffersCallbacks(this, 0));
            applyCoinFilter(coinFilter);
        }
    }
}
