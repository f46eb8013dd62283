/*
 * Shows a paged, vertically scrolling list of VIP trade history entries. onCreate binds the views,
 * sets the default state, and wires the adapter, pull-to-refresh and scroll listeners. Each
 * onResume then calls loadPage(1), which empties the item list and requests page 1 through the
 * inherited viewModel, with a TradeVipHistoryCallback bound to this activity. The loading flag,
 * page and items are public, so the listener and callback objects that receive this activity can
 * reach them.
 */
package telrano.ir.bidarz.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.datepicker.k_2;

import app.callback.ItemBinder;

import app.callbacks.BaseActivity;
import app.callbacks.ScrollPaginationListener;
import app.callbacks.TradeVipHistoryCallback;

import app.ui.holder.ItemDiffCallback;
import app.ui.holder.MultiViewTypeAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.utils.CustomLinearLayoutManager;

public class ActivityTradeVIPHistory extends BaseActivity {

    public final static int DEFAULT_VALUE = 0;
    public MultiViewTypeAdapter adapter;
    /**
     * Guards against overlapping requests. loadPage starts a fetch only while this is false and
     * sets it to true at once, and this class never clears it.
     */
    public boolean loading;

    public ImageButton backButton;
    public TextView titleView;
    public RecyclerView recyclerView;
    public CustomLinearLayoutManager layoutManager;
    public SwipeRefreshLayout swipeRefresh;

    public ViewGroup contentContainer;
    public ViewGroup loadingView;

    public int startPage;
    public int page;
    /**
     * The same list instance is handed to the adapter once in initViews. loadPage clears this
     * instance in place, and this class never replaces it.
     */
    public ArrayList items;

    /**
     * page is counted from 1, and requesting 1 restarts the list. For example, loadPage(1) empties
     * items, while loadPage(3) keeps the rows already there. A call made while a load is marked in
     * progress is dropped, not queued.
     */
    public final void loadPage(int page) {
        if (!loading) {
            loading = true;
            this.page = page;
            if (page == 1) {
                items.clear();
            }
            // Switches to the loading view. This method never switches the content view back.
            loadingView.setVisibility(View.VISIBLE);
            contentContainer.setVisibility(View.GONE);
            viewModel.fetchPagedList(0, this.page, new TradeVipHistoryCallback(this));
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trades_history_vip);

        // Order matters here. initViews uses the views that findView looked up, and it submits
        // items, which createVariables must have created first.
        findView();
        createVariables();
        initViews();

    }

    private void findView() {
        titleView = findViewById(R.id.titleView);
        backButton = findViewById(R.id.backButton);
        loadingView = findViewById(R.id.loadingView);
        contentContainer = findViewById(R.id.contentContainer);
        recyclerView = findViewById(R.id.recyclerView);
        swipeRefresh = findViewById(R.id.swipeRefresh);
    }

    private void createVariables() {
        new DecimalFormat("###,###,###,###.######");
        new DecimalFormat("###,###,###,###.#");
        new DecimalFormat("###,###,###,###");
        loading = false;
        // page is 0 before any load and becomes 1 on the first onResume. startPage records that
        // pages start at 1.
        page = DEFAULT_VALUE;
        startPage = 1;
        items = new ArrayList();
    }

    private void initViews() {
        titleView.setText(R.string.title_trades_history_vip);

        backButton.setOnClickListener(new k_2(ActivityTradeVIPHistory.this, 18));

        swipeRefresh.setOnRefreshListener(new TradeVipHistoryCallback(ActivityTradeVIPHistory.this));

        adapter = new MultiViewTypeAdapter(new ItemDiffCallback(9), new ItemBinder(12), 4);
        adapter.submitList(items);
        recyclerView.setAdapter(adapter);
        layoutManager = new CustomLinearLayoutManager(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setItemAnimator(null);
        recyclerView.setOnScrollChangeListener(new ScrollPaginationListener(ActivityTradeVIPHistory.this, 14));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Every resume reloads from page 1 and clears the list, unless a load is still marked in
        // progress.
        loadPage(1);
    }
}
