/*
 * This is the main VIP trading screen: a row of tabs and header buttons, a search field, and a
 * paged list of VIP workers loaded through the V4 Retrofit ExchangeApi. Each resume fires an
 * enqueueRequest through the inherited viewModel and an initVipOrder call, then reloads page 1 of
 * the worker list through loadPage. Results come back through TradeVIPCallbacks objects that hold
 * this activity. Both request bodies are JSON built by hand from the session's authFields string.
 * Every tab and button click goes to a TradeVIPMenuClickListener, and each instance is told apart
 * by its integer code.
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
import androidx.recyclerview.widget.RecyclerView;

import app.camera.video.ApiCallback;

import app.callbacks.BaseActivity;
import app.callbacks.InputTextWatcher;
import app.callbacks.OpenOrderClickListener;
import app.callbacks.ScrollPaginationListener;
import app.callbacks.TradeVIPCallbacks;
import app.callbacks.TradeVIPMenuClickListener;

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

import retrofit2.Call;

public class ActivityTradeVIPMain extends BaseActivity {

    public final static int DEFAULT_VALUE = 0;
    public MultiViewTypeAdapter adapter;
    /**
     * Set by loadPage before a worker-list request is enqueued. While it is true, further loadPage
     * calls do nothing.
     */
    public boolean loading;
    public double price;
    public double amount;

    public ImageView logoView;
    public ImageView iconView;

    public ImageButton backButton;
    public ImageButton menuButton;
    public TextView titleView;

    public TextView pendingTab;
    public TextView buyTab;
    public TextView sellTab;
    public TextView historyTab;
    public TextView robotsTab;
    public TextView chartTab;
    public TextView walletTab;
    public TextView supportTab;

    public EditText searchField;

    public TextView badgeView;
    public TextView helpView;

    public ImageView shareButton;
    public ImageView infoButton;

    public RecyclerView recyclerView;
    public CustomLinearLayoutManager layoutManager;

    public ViewGroup loadingView;
    public ViewGroup contentContainer;

    public a0 viewModel6;
    public InputTextWatcher searchWatcher;

    public int startPage;
    public int page;
    /**
     * The list instance submitted to the adapter in initViews. loadPage(1) clears it in place.
     */
    public ArrayList items;

    /**
     * The guarded, page-1-clears pattern matches the other list screens. Here, though, the request
     * is built and enqueued directly with getVipWorkers instead of going through the viewModel.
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

            // JSON body: the session's base fields followed by the page number
            ApiSession session = viewModel.session;
            // authFields is pasted in verbatim and no separator is added. It must therefore be
            // empty or end in a comma for the result to be valid JSON. With empty fields and page
            // 2, the body is {"page":"2"}. The page number is sent as a JSON string, not a number.
            String body = "{" + (String) session.authFields + "\"page\":\"" + this.page + "\"}";
            // The ApiCallback carries the same session whose fields went into the body. It wraps
            // TradeVIPCallbacks code 2 as the handler for this call.
            ApiCallback callback = new ApiCallback(19, session, new TradeVIPCallbacks(ActivityTradeVIPMain.this, 2), false);
            Call call = RetrofitClient.getV4Retrofit().create(ExchangeApi.class)
                    .getVipWorkers(RequestBody.create(body, MediaType.Companion.get("application/json")));
            try {
                // enqueue sends the request asynchronously and returns at once. An exception
                // thrown here is only printed.
                call.enqueue(callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_vip_main);
        // initViews needs both the views from findView and the items list from createVariables, so
        // these three calls must stay in this order.
        findView();
        createVariables();
        initViews();

    }

    private void findView() {
        titleView = findViewById(R.id.titleView);
        backButton = findViewById(R.id.backButton);
        menuButton = findViewById(R.id.menuButton);

        buyTab = findViewById(R.id.buyTab);
        sellTab = findViewById(R.id.sellTab);
        pendingTab = findViewById(R.id.pendingTab);
        historyTab = findViewById(R.id.historyTab);

        robotsTab = findViewById(R.id.robotsTab);
        chartTab = findViewById(R.id.chartTab);
        walletTab = findViewById(R.id.walletTab);
        supportTab = findViewById(R.id.supportTab);

        badgeView = findViewById(R.id.badgeView);
        helpView = findViewById(R.id.helpView);

        logoView = findViewById(R.id.logoView);
        iconView = findViewById(R.id.iconView);

        shareButton = findViewById(R.id.shareButton);
        infoButton = findViewById(R.id.infoButton);
        searchField = findViewById(R.id.searchField);

        loadingView = findViewById(R.id.loadingView);
        contentContainer = findViewById(R.id.contentContainer);
        recyclerView = findViewById(R.id.recyclerView);
    }

    private void createVariables() {
        viewModel6 = new a0();

        loading = false;
        amount = DEFAULT_VALUE;
        page = DEFAULT_VALUE;
        startPage = 1;
        items = new ArrayList();
    }

    private void initViews() {
        menuButton.setImageResource(R.drawable.vip_ic_menu);
        menuButton.setVisibility(View.VISIBLE);
        // The badge starts hidden, so the click listener set on it below has an effect only once
        // something makes it visible.
        badgeView.setVisibility(View.GONE);

        titleView.setText(R.string.label_trades_vip_main);

        // The twelve clickable views get the codes 0 to 11, one each. The code is the only thing
        // that distinguishes these TradeVIPMenuClickListener instances.
        backButton.setOnClickListener(new TradeVIPMenuClickListener(ActivityTradeVIPMain.this, 0));
        menuButton.setOnClickListener(new TradeVIPMenuClickListener(ActivityTradeVIPMain.this, 6));
        pendingTab.setOnClickListener(new TradeVIPMenuClickListener(ActivityTradeVIPMain.this, 7));
        historyTab.setOnClickListener(new TradeVIPMenuClickListener(ActivityTradeVIPMain.this, 8));
        robotsTab.setOnClickListener(new TradeVIPMenuClickListener(ActivityTradeVIPMain.this, 9));
        chartTab.setOnClickListener(new TradeVIPMenuClickListener(ActivityTradeVIPMain.this, 10));
        walletTab.setOnClickListener(new TradeVIPMenuClickListener(ActivityTradeVIPMain.this, 11));

        supportTab.setOnClickListener(new TradeVIPMenuClickListener(ActivityTradeVIPMain.this, 1));
        badgeView.setOnClickListener(new TradeVIPMenuClickListener(ActivityTradeVIPMain.this, 2));
        helpView.setOnClickListener(new TradeVIPMenuClickListener(ActivityTradeVIPMain.this, 3));

        infoButton.setOnClickListener(new TradeVIPMenuClickListener(ActivityTradeVIPMain.this, 4));
        shareButton.setOnClickListener(new TradeVIPMenuClickListener(ActivityTradeVIPMain.this, 5));

        // The watcher is kept in searchWatcher as well as attached to searchField. Code 8 is the
        // only thing that distinguishes it from other InputTextWatcher instances.
        searchWatcher = new InputTextWatcher(
                ActivityTradeVIPMain.this, 8
        );
        searchField.addTextChangedListener(searchWatcher);


        // Unlike the history screens, this adapter is built without an ItemBinder. Row clicks go
        // to OpenOrderClickListener code 2.
        adapter = new MultiViewTypeAdapter(new ItemDiffCallback(10), 5);
        adapter.listener = new OpenOrderClickListener(ActivityTradeVIPMain.this, 2);
        adapter.submitList(items);
        recyclerView.setAdapter(adapter);
        layoutManager = new CustomLinearLayoutManager(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        // ScrollPaginationListener code 15 holds this activity, so it can reach loadPage and the
        // public page field.
        recyclerView.setOnScrollChangeListener(new ScrollPaginationListener(ActivityTradeVIPMain.this, 15));


    }

    @Override
    public final void onResume() {
        super.onResume();
        // This is the first of the requests fired on every resume. Its result goes to
        // TradeVIPCallbacks code 0.
        viewModel.enqueueRequest("TOMAN.png", 1, new TradeVIPCallbacks(ActivityTradeVIPMain.this, 0));

        ApiSession session = viewModel.session;
        // This body is just the session's authFields wrapped in braces, with nothing else added.
        String body = StringUtils.appendToString(new StringBuilder("{"), (String) session.authFields, "}");
        // The response to initVipOrder is handled by TradeVIPCallbacks code 3.
        ApiCallback callback = new ApiCallback(19, session, new TradeVIPCallbacks(ActivityTradeVIPMain.this, 3), false);
        Call call = RetrofitClient.getV4Retrofit().create(ExchangeApi.class)
                .initVipOrder(RequestBody.create(body, MediaType.Companion.get("application/json")));
        try {
            call.enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The list reload comes last but does not wait for the two calls above. All three are in
        // flight together.
        loadPage(1);
    }
}
