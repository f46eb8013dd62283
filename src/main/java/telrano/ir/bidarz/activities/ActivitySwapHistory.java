/*
 * Shows a paged list of past swaps. onCreate binds the views and starts idle on page 1 with an
 * empty item list. It puts SwapHistoryCallback instances on pull-to-refresh and on the
 * MultiViewTypeAdapter, and a ScrollPaginationListener on the RecyclerView. requestHistory is the
 * single load path: it switches the loading views, queues getSwapHistory on the v4 Retrofit client
 * and sends the reply to a SwapHistoryCallback. onResume always starts a full reload with mode 1.
 */
package telrano.ir.bidarz.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.camera.video.ApiCallback;

import app.callbacks.BaseActivity;
import app.callbacks.CallbackAdapter;
import app.callbacks.ScrollPaginationListener;
import app.callbacks.SwapHistoryCallback;

import app.ui.holder.ItemDiffCallback;
import app.ui.holder.MultiViewTypeAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.utils.CustomLinearLayoutManager;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;

import session.ApiSession;

import retrofit2.Call;

public class ActivitySwapHistory extends BaseActivity {

    public static final int DEFAULT_MODE = 0;

    /**
     * requestMode holds the mode of the last request requestHistory accepted. bindData sets
     * currentPage to 1.
     */
    public int requestMode, currentPage;
    /**
     * Guard flag set by requestHistory; while it is true, later calls return without doing
     * anything.
     */
    public boolean isLoading;
    public ImageButton backButton;
    public TextView titleView;
    public ViewGroup firstLoadingView, pageLoadingView, contentView;
    public RecyclerView historyList;
    public ArrayList historyItems;
    public MultiViewTypeAdapter historyAdapter;
    public SwipeRefreshLayout refreshLayout;
    public CustomLinearLayoutManager layoutManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swap_history);
        initializeViews();
        bindData();
        setupListeners();
    }

    private void initializeViews() {
        titleView = findViewById(R.id.titleTextView);
        backButton = findViewById(R.id.backButton);
        firstLoadingView = findViewById(R.id.loadingView_firstLoading);
        pageLoadingView = findViewById(R.id.loadingView_pageLoading);
        contentView = findViewById(R.id.loadingView_content);
        historyList = findViewById(R.id.swapHistoryList);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
    }

    private void bindData() {

        DecimalFormat formatter = new DecimalFormat("###,###,###,###.######");
        DecimalFormat decimalFormatter = new DecimalFormat("###,###,###,###.#");
        DecimalFormat priceFormatter = new DecimalFormat("###,###,###,###");

        isLoading = false;
        requestMode = DEFAULT_MODE;
        currentPage = 1;
        historyItems = new ArrayList<>();

        titleView.setText(R.string.swap_history_title);
        backButton.setOnClickListener(new com.google.android.material.datepicker.k_2(this, 17));
    }

    private void setupListeners() {

        refreshLayout.setOnRefreshListener(new SwapHistoryCallback(this));

        SwapHistoryCallback listener = new SwapHistoryCallback(ActivitySwapHistory.this);

        // The adapter is built and given historyItems, the same list that requestHistory clears on
        // a full reload, before it is attached to the RecyclerView.
        MultiViewTypeAdapter adapter = new MultiViewTypeAdapter(new ItemDiffCallback(5), 0);
        adapter.listener = listener;
        historyAdapter = adapter;
        historyAdapter.setItems(historyItems);
        historyList.setAdapter(historyAdapter);

        layoutManager = new CustomLinearLayoutManager(RecyclerView.VERTICAL);
        historyList.setLayoutManager(layoutManager);
        // With a null item animator, list changes appear without change animations.
        historyList.setItemAnimator(null);
        historyList.setOnScrollChangeListener(new ScrollPaginationListener(this, 13));
    }

    public final void requestHistory(int mode) {
        // Overlapping loads are dropped: a second call made while one is still pending changes
        // nothing, not even the requested mode.
        if (!isLoading) {
            isLoading = true;
            requestMode = mode;
            // Mode 1 is a full reload: it empties the item list and shows the first-load spinner.
            // Any other mode keeps the items and shows the page loader. In both cases the content
            // view is hidden.
            if (mode == 1) {
                firstLoadingView.setVisibility(View.VISIBLE);
                historyItems.clear();
            } else {
                pageLoadingView.setVisibility(View.VISIBLE);
            }
            contentView.setVisibility(View.GONE);
            int page = requestMode;
            SwapHistoryCallback callback = new SwapHistoryCallback(this);
            ApiSession session = viewModel.session;
            ApiCallback apiCallback = new ApiCallback(19, session, callback, false);
            Call call = RetrofitClient.getV4Retrofit().create(ExchangeApi.class).getSwapHistory(page);
            try {
                // The reply arrives later through apiCallback. An exception thrown while queuing
                // is only printed.
                call.enqueue(apiCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Every return to the screen reloads the history from scratch.
        requestHistory(1);
    }
}
