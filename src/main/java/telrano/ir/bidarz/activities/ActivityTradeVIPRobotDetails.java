/*
 * Shows one VIP robot's price, amount range, percent and side in a header, above a paged list of
 * entries fetched by robot id. onCreate binds the views, sets defaults, and wires the listeners
 * and adapter. It then overwrites the defaults with any values found in the launching intent's
 * extras. onResume writes those values into the header views and reloads page 1. loadPage passes
 * robotId to the inherited viewModel's fetchPagedList, with a TradeDetailsListener bound to this
 * activity.
 */
package telrano.ir.bidarz.activities;

import AppGlobals.AppUtils;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.a0;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callback.ItemBinder;

import app.callbacks.BaseActivity;
import app.callbacks.ScrollPaginationListener;
import app.callbacks.TradeDetailsListener;
import app.callbacks.TradeVipRobotClickListener;

import app.ui.holder.ItemDiffCallback;
import app.ui.holder.MultiViewTypeAdapter;

import java.util.ArrayList;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.utils.CustomLinearLayoutManager;

import compat.ContextColors;

public class ActivityTradeVIPRobotDetails extends BaseActivity {

    public final static int DEFAULT_VALUE = 0;
    public double price;
    public double percent;
    public double minAmount;
    public double maxAmount;
    public MultiViewTypeAdapter adapter;
    public boolean loading;
    public String priceUnit;
    public String amountUnit;
    public String side;
    /**
     * Defaults to 0 and is replaced only by extra_robot_id. It is the first argument of every
     * fetchPagedList call made here.
     */
    public int robotId;

    public ImageButton backButton;
    public TextView titleView;
    public RecyclerView recyclerView;
    public CustomLinearLayoutManager layoutManager;
    public SwipeRefreshLayout swipeRefresh;

    public ViewGroup contentContainer;
    public ViewGroup loadingView;


    public int startPage;
    public int page;
    public ArrayList items;


    public TextView priceView;
    public TextView minAmountView;
    public TextView maxAmountView;
    public TextView percentView;
    public TextView sideView;
    public TextView actionButton;

    public a0 viewModel8;

    /**
     * A call is dropped while a load is marked in progress. Page 1 empties the list first, and any
     * other page keeps the rows already present.
     */
    public final void loadPage(int page) {
        if (!loading) {
            loading = true;
            this.page = page;
            if (page == 1) {
                items.clear();
            }
            loadingView.setVisibility(View.VISIBLE);
            contentContainer.setVisibility(View.GONE);

            // robotId is sent as-is, so a launch without extra_robot_id requests entries for id 0.
            viewModel.fetchPagedList(this.robotId, this.page, new TradeDetailsListener(ActivityTradeVIPRobotDetails.this, 0));
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_vip_robot_details);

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

        priceView = findViewById(R.id.priceView);
        minAmountView = findViewById(R.id.minAmountView);
        maxAmountView = findViewById(R.id.maxAmountView);
        percentView = findViewById(R.id.percentView);
        sideView = findViewById(R.id.sideView);

        actionButton = findViewById(R.id.actionButton);
    }

    private void createVariables() {
        viewModel8 = new a0();

        loading = false;
        robotId = DEFAULT_VALUE;
        page = DEFAULT_VALUE;
        startPage = 1;
        price = 0.0;
        minAmount = 0.0;
        maxAmount = 0.0;
        percent = 0.0;
        side = "sell";
        items = new ArrayList();
    }

    private void initViews() {
        titleView.setText(R.string.title_trade_vip_robot_details);
        // Prices are labelled with the toman unit string and amounts with a fixed USDT label.
        // onResume relies on both units having been set here.
        priceUnit = getString(R.string.string_unit_toman);
        amountUnit = "USDT";

        backButton.setOnClickListener(new TradeVipRobotClickListener(ActivityTradeVIPRobotDetails.this, 0));
        actionButton.setOnClickListener(new TradeVipRobotClickListener(ActivityTradeVIPRobotDetails.this, 1));

        // Pull-to-refresh goes to TradeDetailsListener code 1, while loadPage uses code 0 for its
        // fetch callback.
        swipeRefresh.setOnRefreshListener(new TradeDetailsListener(
                ActivityTradeVIPRobotDetails.this, 1));

        // This adapter uses the same diff callback and view-type count as the history screen but a
        // different ItemBinder code, 13 here instead of 12.
        adapter = new MultiViewTypeAdapter(new ItemDiffCallback(9), new ItemBinder(13), 4);
        adapter.submitList(items);
        recyclerView.setAdapter(adapter);
        layoutManager = new CustomLinearLayoutManager(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        recyclerView.setOnScrollChangeListener(new ScrollPaginationListener(ActivityTradeVIPRobotDetails.this, 16));

        // The extras are read last. Each getter falls back to the value set in createVariables
        // when its key is missing. For example, with no extra_robot_side, side stays "sell".
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            this.robotId = extra.getInt("extra_robot_id", this.robotId);
            this.price = extra.getDouble("extra_robot_price", this.price);
            this.minAmount = extra.getDouble("extra_robot_amount_min", this.minAmount);
            this.maxAmount = extra.getDouble("extra_robot_amount_max", this.maxAmount);
            this.percent = extra.getDouble("extra_robot_percent", this.percent);
            this.side = extra.getString("extra_robot_side", this.side);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The header text is rebuilt from the stored fields on every resume, not once at creation.
        // Each value is passed through viewModel8 before AppUtils.formatWithUnit adds its unit.
        priceView.setText(AppUtils.formatWithUnit(
                ActivityTradeVIPRobotDetails.this,
                viewModel8.E((Double) this.price),
                this.priceUnit));
        minAmountView.setText(AppUtils.formatWithUnit(
                ActivityTradeVIPRobotDetails.this,
                viewModel8.E((Double) this.minAmount),
                this.amountUnit));
        maxAmountView.setText(AppUtils.formatWithUnit(
                ActivityTradeVIPRobotDetails.this,
                viewModel8.E((Double) this.maxAmount),
                this.amountUnit));
        // The percent value is inserted into the label_trade_vip_history_percent format string,
        // which needs exactly one placeholder that accepts it.
        percentView.setText(String.format(
                getString(R.string.label_trade_vip_history_percent),
                viewModel8.E((Double) this.percent)));
        // Only the exact lowercase string "buy" selects the buy styling. null, "sell" or any other
        // value, including "BUY", falls into the sell branch. Because equals is called on the
        // literal, a null side cannot throw here.
        if ("buy".equals(this.side)) {
            sideView.setText(R.string.label_filter_side_buy);
            sideView.setBackgroundResource(R.color.colorBuyBackground);
            // White text is used on the buy background, and black text on the sell background in
            // the else branch.
            sideView.setTextColor(
                    ContextColors.getColor(ActivityTradeVIPRobotDetails.this, R.color.colorWhite)
            );
        } else {
            sideView.setText(R.string.label_filter_side_sell);
            sideView.setBackgroundResource(R.color.colorSellBackground);
            sideView.setTextColor(
                    ContextColors.getColor(ActivityTradeVIPRobotDetails.this, R.color.colorBlack)
            );
        }
        // The list reload starts only after the header has been filled, so the header already
        // shows the robot's values when page 1 is requested.
        loadPage(1);
    }
}
