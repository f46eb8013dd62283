package telrano.ir.bidarz.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Locale;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import actions.ActivityHost;
import app.callbacks.BackPressHandler;
import app.callbacks.BaseActivity;
import app.callbacks.FastTradesClickListener;
import app.callbacks.FastTradesListener;
import app.callbacks.FastTradesSeekBarListener;
import app.callbacks.FastTradesTicker;
import app.callbacks.InputTextWatcher;
import app.callbacks.ScrollPaginationListener;
import app.callbacks.TradeResultCallback;
import app.callbacks.UiUpdateTask;
import app.camera.video.ApiCallback;
import models.CoinInfo;
import app.models.OrderItem2;
import timers.RefreshTimer;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONObject;

import retrofit2.Call;

import telrano.ir.bidarz.R;

public class ActivityFastTrades extends BaseActivity {
    public static final int amount = 0;

    public Context context;
    public TextView titleView;
    public ImageButton backButton;
    public TextView historyButton;
    public View sidePanel, formPanel, orderPanel, historyPanel;
    public View coinCard;
    public ImageView primaryCoinImage, secondaryCoinImage;
    public TextView coinNameText, balanceText, priceText, descriptionText;
    public TextView buyButton, sellButton, continueButton;
    public TextView sideText;
    public EditText primaryAmount, takeProfitInput, stopLossInput;
    public TextView amountErrorText, totalText;
    public SeekBar seekBar;
    public ViewGroup valueButtons;
    public TextView submitButton;
    public TextView orderMarketText, orderSideText, orderPriceText, orderPayText, orderLeverageText, orderTargetsText, orderPnlText;
    public TextView stopButton;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView ordersList;
    public LinearLayoutManager layoutManager;
    public OrdersAdapter adapter;
    public View loadingView, emptyView;

    public int step;
    public int stepIndex;
    public boolean selectionMade;
    public boolean isBuy;
    public boolean busy;
    public boolean submitting;
    public CoinInfo primaryCoin, secondaryCoin;
    public CoinInfo selectedCoin, selectedItem;
    public ArrayList<Double> leverageList;
    public Double selectedValue;
    public OrderItem2 pendingOrder;
    public int orderState;
    public ArrayList<OrderItem2> orderList;
    public int currentPage, totalPages;
    public Market market;
    public String marketName;
    public double lastPrice;
    public long lastPriceTime;
    public long lastUpdateTime;
    public PriceSocket socket;
    public RefreshTimer ticker;

    public static final class Market {
        public String id;
        public String name;
        public Double price;

        public Market(String id, String name, Double price) {
            this.id = id;
            this.name = name;
            this.price = price;
        }
    }

    public static final class PriceSocket extends WebSocketListener {
        public final ActivityFastTrades activity;
        public WebSocket webSocket;
        public boolean open;

        public PriceSocket(ActivityFastTrades activity) {
            this.activity = activity;
            this.open = false;
        }

        public final void connect(String url) {
            webSocket = new OkHttpClient().newWebSocket(new Request.Builder().url(url).build(), this);
        }

        public final void send(int type, String marketId) {
            if (open && webSocket != null) {
                webSocket.send("{\"type\":" + type + ",\"market\":" + JSONObject.quote(marketId) + "}");
            }
        }

        public final void close() {
            open = false;
            if (webSocket != null) {
                webSocket.close(1000, null);
            }
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            open = true;
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            try {
                JSONObject message = new JSONObject(text);
                activity.runOnUiThread(new UiUpdateTask(new ActivityHost(activity, 22), message, message.optInt("type"), 3));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            open = false;
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            open = false;
        }
    }

    public static final class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.Holder> {
        public final ActivityFastTrades activity;

        public OrdersAdapter(ActivityFastTrades activity) {
            this.activity = activity;
        }

        public static final class Holder extends RecyclerView.ViewHolder {
            public final TextView titleText;
            public final TextView detailText;

            public Holder(LinearLayout root, TextView titleText, TextView detailText) {
                super(root);
                this.titleText = titleText;
                this.detailText = detailText;
            }
        }

        public final void notifyItemsInserted(int start, int count) {
            notifyItemRangeInserted(start, count);
        }

        public final void showEmptyState() {
            notifyDataSetChanged();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            LinearLayout root = new LinearLayout(parent.getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(padding, padding, padding, padding);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView titleText = new TextView(parent.getContext());
            TextView detailText = new TextView(parent.getContext());
            root.addView(titleText);
            root.addView(detailText);
            return new Holder(root, titleText, detailText);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            OrderItem2 order = activity.orderList.get(position);
            holder.titleText.setText(order.market + "  " + order.side + "  x" + formatNumber(order.leverage) + "  " + order.date);
            holder.detailText.setText(String.format(Locale.US, "%s  %s  TP %s  SL %s  PnL %s",
                    formatNumber(order.payAmount), formatNumber(order.orderPrice), formatNumber(order.takeProfitPrice),
                    formatNumber(order.stopLossPrice), formatNumber(order.pnl)));
        }

        @Override
        public int getItemCount() {
            return activity.orderList.size();
        }
    }

    public static String formatNumber(double value) {
        String text = String.format(Locale.US, "%.8f", value);
        if (text.contains(".")) {
            text = text.replaceAll("0+$", "");
            if (text.endsWith(".")) {
                text = text.substring(0, text.length() - 1);
            }
        }
        return text;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_trades);
        context = this;
        titleView = (TextView) findViewById(R.id.tv_header);
        backButton = (ImageButton) findViewById(R.id.btn_header);
        historyButton = (TextView) findViewById(R.id.btn_fast_trades_history);
        sidePanel = findViewById(R.id.panel_fast_trades_side);
        formPanel = findViewById(R.id.panel_fast_trades_form);
        orderPanel = findViewById(R.id.panel_fast_trades_order);
        historyPanel = findViewById(R.id.panel_fast_trades_history);
        coinCard = findViewById(R.id.card_fast_trades_coin);
        primaryCoinImage = (ImageView) findViewById(R.id.iv_fast_trades_primary_coin);
        secondaryCoinImage = (ImageView) findViewById(R.id.iv_fast_trades_secondary_coin);
        coinNameText = (TextView) findViewById(R.id.tv_fast_trades_coin_name);
        balanceText = (TextView) findViewById(R.id.tv_fast_trades_balance);
        priceText = (TextView) findViewById(R.id.tv_fast_trades_price);
        descriptionText = (TextView) findViewById(R.id.tv_fast_trades_description);
        buyButton = (TextView) findViewById(R.id.btn_fast_trades_buy);
        sellButton = (TextView) findViewById(R.id.btn_fast_trades_sell);
        continueButton = (TextView) findViewById(R.id.btn_fast_trades_continue);
        sideText = (TextView) findViewById(R.id.tv_fast_trades_side);
        primaryAmount = (EditText) findViewById(R.id.et_fast_trades_amount);
        amountErrorText = (TextView) findViewById(R.id.tv_fast_trades_amount_error);
        seekBar = (SeekBar) findViewById(R.id.sb_fast_trades_amount);
        valueButtons = (ViewGroup) findViewById(R.id.container_fast_trades_leverages);
        takeProfitInput = (EditText) findViewById(R.id.et_fast_trades_take_profit);
        stopLossInput = (EditText) findViewById(R.id.et_fast_trades_stop_loss);
        totalText = (TextView) findViewById(R.id.tv_fast_trades_total);
        submitButton = (TextView) findViewById(R.id.btn_fast_trades_submit);
        orderMarketText = (TextView) findViewById(R.id.tv_fast_trades_order_market);
        orderSideText = (TextView) findViewById(R.id.tv_fast_trades_order_side);
        orderPriceText = (TextView) findViewById(R.id.tv_fast_trades_order_price);
        orderPayText = (TextView) findViewById(R.id.tv_fast_trades_order_pay);
        orderLeverageText = (TextView) findViewById(R.id.tv_fast_trades_order_leverage);
        orderTargetsText = (TextView) findViewById(R.id.tv_fast_trades_order_targets);
        orderPnlText = (TextView) findViewById(R.id.tv_fast_trades_order_pnl);
        stopButton = (TextView) findViewById(R.id.btn_fast_trades_stop);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.srl_fast_trades_history);
        ordersList = (RecyclerView) findViewById(R.id.rv_fast_trades_history);
        loadingView = findViewById(R.id.loading_fast_trades_history);
        emptyView = findViewById(R.id.empty_fast_trades_history);

        step = 0;
        stepIndex = 0;
        selectionMade = false;
        isBuy = true;
        busy = false;
        submitting = false;
        leverageList = new ArrayList<>();
        selectedValue = null;
        pendingOrder = null;
        orderState = 0;
        orderList = new ArrayList<>();
        currentPage = 0;
        totalPages = 1;
        market = null;
        marketName = "";
        lastPrice = 0;
        lastPriceTime = 0;
        lastUpdateTime = 0;

        backButton.setOnClickListener(new FastTradesClickListener(this, 1));
        historyButton.setOnClickListener(new FastTradesClickListener(this, 2));
        buyButton.setOnClickListener(new FastTradesClickListener(this, 3));
        sellButton.setOnClickListener(new FastTradesClickListener(this, 4));
        continueButton.setOnClickListener(new FastTradesClickListener(this, 5));
        sideText.setOnClickListener(new FastTradesClickListener(this, 6));
        coinCard.setOnClickListener(new FastTradesClickListener(this, 7));
        descriptionText.setOnClickListener(new FastTradesClickListener(this, 8));
        totalText.setOnClickListener(new FastTradesClickListener(this, 9));
        orderTargetsText.setOnClickListener(new FastTradesClickListener(this, 10));
        orderPnlText.setOnClickListener(new FastTradesClickListener(this, 11));
        orderLeverageText.setOnClickListener(new FastTradesClickListener(this, 13));
        orderPriceText.setOnClickListener(new FastTradesClickListener(this, 14));
        amountErrorText.setOnClickListener(new FastTradesClickListener(this, 15));
        orderPayText.setOnClickListener(new FastTradesClickListener(this, 16));
        priceText.setOnClickListener(new FastTradesClickListener(this, 17));
        balanceText.setOnClickListener(new FastTradesClickListener(this, 18));
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                placeOrder();
            }
        });
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopOrder();
            }
        });
        primaryAmount.addTextChangedListener(new InputTextWatcher(this, 0));
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new FastTradesSeekBarListener(this, 1));

        adapter = new OrdersAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        ordersList.setLayoutManager(layoutManager);
        ordersList.setAdapter(adapter);
        ordersList.setItemAnimator(null);
        ordersList.setOnScrollChangeListener(new ScrollPaginationListener(this, 1));
        swipeRefresh.setOnRefreshListener(new FastTradesListener(this, 4));

        RefreshTimer timer = new RefreshTimer(9, (byte) 0);
        timer.intervalMillis = 1000;
        timer.tickListener = new FastTradesTicker(this, 0);
        ticker = timer;
        socket = new PriceSocket(this);
        socket.connect(RetrofitClient.baseUrl.replace("api", "socket"));

        goToStep(0, false);
        requestInit();
    }

    @Override
    public final void onResume() {
        super.onResume();
        backPressGuard = new BackPressHandler() {
            @Override
            public boolean handleBackPress() {
                return new FastTradesListener(ActivityFastTrades.this, 0).onBackPressed();
            }
        };
        ticker.start();
    }

    @Override
    public final void onPause() {
        ticker.stop();
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        if (socket != null) {
            socket.close();
        }
        super.onDestroy();
    }

    public final void requestInit() {
        if (busy) {
            return;
        }
        busy = true;
        lastUpdateTime = System.currentTimeMillis();
        String coinId = selectedCoin != null ? selectedCoin.id : "";
        String json = "{" + (String) viewModel.session.authFields + "\"coinId\":" + JSONObject.quote(coinId) + "}";
        ApiCallback apiCallback = new ApiCallback(19, viewModel.session, new FastTradesListener(this, 3), false);
        Call call = RetrofitClient.getV4Retrofit().create(ExchangeApi.class)
                .initFastTrade(RequestBody.create(json, MediaType.Companion.get("application/json")));
        try {
            call.enqueue(apiCallback);
        } catch (Exception e) {
            e.printStackTrace();
            busy = false;
        }
    }

    public final void reload() {
        if (step < 2) {
            requestInit();
        } else {
            lastUpdateTime = System.currentTimeMillis();
        }
    }

    public final void tick() {
        refreshPriceViews();
        if (step == 2 && pendingOrder != null) {
            showOrderResult();
        }
    }

    public final void refreshPriceViews() {
        priceText.setText(lastPrice > 0 ? formatNumber(lastPrice) + " USDT" : "-");
        refreshTotals(primaryAmount);
    }

    public final void updateBuyPrice(double price) {
        if (isBuy && step == 1) {
            buyButton.setText(formatNumber(price));
        }
    }

    public final void updateSellPrice(double price) {
        if (!isBuy && step == 1) {
            sellButton.setText(formatNumber(price));
        }
    }

    public final void setOrderPrice(double price) {
        if (pendingOrder != null) {
            pendingOrder.orderPrice = price;
            orderPriceText.setText(formatNumber(price));
        }
    }

    public final void showOrderResult() {
        OrderItem2 order = pendingOrder;
        if (order == null) {
            return;
        }
        double pnl = order.pnl;
        if (pnl == 0 && lastPrice > 0 && order.orderPrice > 0) {
            double change = (lastPrice - order.orderPrice) / order.orderPrice;
            pnl = ("SELL".equals(order.side) ? -change : change) * order.payAmount * order.leverage;
        }
        orderMarketText.setText(order.market);
        orderSideText.setText(order.side);
        orderPriceText.setText(formatNumber(order.orderPrice));
        orderPayText.setText(formatNumber(order.payAmount));
        orderLeverageText.setText("x" + formatNumber(order.leverage));
        orderTargetsText.setText("TP " + formatNumber(order.takeProfitPrice) + "  SL " + formatNumber(order.stopLossPrice));
        orderPnlText.setText(formatNumber(pnl) + (order.withdrawable > 0 ? "  (" + formatNumber(order.withdrawable) + ")" : ""));
    }

    public final void setCoin(CoinInfo coin, boolean reset) {
        selectedCoin = coin;
        selectedItem = coin;
        bindCoin(coin, reset);
        requestInit();
    }

    public final void bindCoin(CoinInfo coin, boolean reset) {
        if (coin == null) {
            return;
        }
        if (selectedCoin == null || reset && selectedCoin.id.equals(coin.id)) {
            selectedCoin = coin;
        }
        selectedItem = coin;
        coinNameText.setText(coin.name + " (" + coin.symbol + ")");
        marketName = coin.symbol + "-USDT";
        if (market == null || !coin.id.equals(market.id)) {
            market = new Market(coin.id, marketName, Double.valueOf(0));
            lastPrice = 0;
        }
        try {
            lastPrice = market.price = new JSONObject(coin.details).getDouble("price");
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshPriceViews();
        CoinInfo sideCoin = sideCoin();
        balanceText.setText(sideCoin != null ? formatNumber(availableBalance(sideCoin)) + " " + sideCoin.symbol : "-");
        if (primaryCoin != null) {
            viewModel.loadImage(primaryCoin.id + ".png", 1, new FastTradesListener(this, 5));
        }
    }

    public final void refreshLeverages() {
        valueButtons.removeAllViews();
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        boolean found = false;
        for (Double leverage : leverageList) {
            TextView button = new TextView(this);
            button.setText("x" + formatNumber(leverage));
            button.setGravity(Gravity.CENTER);
            button.setPadding(padding, padding, padding, padding);
            button.setTag(leverage);
            button.setOnClickListener(new FastTradesClickListener(this, 12));
            valueButtons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (leverage.equals(selectedValue)) {
                found = true;
                button.performClick();
            }
        }
        if (!found && valueButtons.getChildCount() > 0) {
            valueButtons.getChildAt(0).performClick();
        }
    }

    public final void selectSide(boolean buy) {
        isBuy = buy;
        sideText.setText(buy ? buyButton.getText() : sellButton.getText());
        seekBar.setOnSeekBarChangeListener(new FastTradesSeekBarListener(this, buy ? 1 : 0));
        seekBar.setProgress(0);
        CoinInfo coin = sideCoin();
        balanceText.setText(coin != null ? formatNumber(availableBalance(coin)) + " " + coin.symbol : "-");
    }

    public final void goToStep(int target, boolean back) {
        if (target == -1) {
            if (back) {
                selectionMade = false;
            }
            target = selectionMade ? 1 : 0;
        }
        if (target == 0) {
            selectionMade = false;
        }
        if (target == 2 && pendingOrder == null) {
            target = 0;
        }
        int previousStep = step;
        stepIndex = target < 3 ? target : stepIndex;
        orderState = target;
        sidePanel.setVisibility(target == 0 ? View.VISIBLE : View.GONE);
        formPanel.setVisibility(target == 1 ? View.VISIBLE : View.GONE);
        orderPanel.setVisibility(target == 2 ? View.VISIBLE : View.GONE);
        historyPanel.setVisibility(target == 3 ? View.VISIBLE : View.GONE);
        coinCard.setVisibility(target < 3 ? View.VISIBLE : View.GONE);
        step = target;
        if (target == 2) {
            showOrderResult();
        } else if (target == 3 && (previousStep != 3 || orderList.isEmpty())) {
            loadPage(1);
        }
    }

    public final void loadPage(int page) {
        if (busy) {
            return;
        }
        busy = true;
        if (page == 1) {
            int count = orderList.size();
            orderList.clear();
            adapter.notifyItemRangeRemoved(0, count);
            totalPages = 1;
        }
        currentPage = page;
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        ApiCallback apiCallback = new ApiCallback(19, viewModel.session, new FastTradesListener(this, 1), false);
        Call call = RetrofitClient.getV4Retrofit().create(ExchangeApi.class).getFastTradeHistory(page);
        try {
            call.enqueue(apiCallback);
        } catch (Exception e) {
            e.printStackTrace();
            busy = false;
        }
    }

    public final double readNumber(EditText input) {
        try {
            String text = input.getText().toString().replaceAll(",", "").trim();
            return text.length() > 0 ? Double.parseDouble(text) : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    public final void onAmountChanging(EditText input) {
        amountErrorText.setText("");
    }

    public final void refreshTotals(EditText input) {
        double pay = readNumber(input);
        double leverage = selectedValue != null ? selectedValue : 1;
        if (pay > 0 && lastPrice > 0) {
            totalText.setText(formatNumber(pay * leverage / lastPrice) + " " + (selectedCoin != null ? selectedCoin.symbol : ""));
        } else {
            totalText.setText("-");
        }
    }

    public final double availableBalance(CoinInfo coin) {
        return coin != null && coin.balance != null ? coin.balance : 0;
    }

    public final CoinInfo sideCoin() {
        return isBuy ? primaryCoin : secondaryCoin;
    }

    public final void increaseAmount(SeekBar bar) {
        primaryAmount.setText(formatNumber(availableBalance(primaryCoin) * bar.getProgress() / 100.0));
    }

    public final void decreaseAmount(SeekBar bar) {
        primaryAmount.setText(formatNumber(availableBalance(secondaryCoin) * bar.getProgress() / 100.0));
    }

    public final void placeOrder() {
        if (busy || selectedCoin == null) {
            return;
        }
        double pay = readNumber(primaryAmount);
        double takeProfit = readNumber(takeProfitInput);
        double stopLoss = readNumber(stopLossInput);
        double leverage = selectedValue != null ? selectedValue : 1;
        if (pay <= 0 || pay > availableBalance(sideCoin())) {
            amountErrorText.setText(pay <= 0 ? R.string.amount_required : R.string.insufficient_coins);
            return;
        }
        busy = true;
        TradeResultCallback callback = new TradeResultCallback(this, selectedCoin, isBuy, lastPrice, takeProfit, stopLoss, pay, leverage);
        String json = "{" + (String) viewModel.session.authFields
                + "\"coinId\":" + JSONObject.quote(selectedCoin.id)
                + ",\"side\":\"" + (isBuy ? "buy" : "sell") + "\""
                + ",\"amount\":" + pay
                + ",\"leverage\":" + leverage
                + ",\"takeProfitPrice\":" + takeProfit
                + ",\"stopLossPrice\":" + stopLoss + "}";
        ApiCallback apiCallback = new ApiCallback(19, viewModel.session, callback, false);
        Call call = RetrofitClient.getV4Retrofit().create(ExchangeApi.class)
                .addFastTrade(RequestBody.create(json, MediaType.Companion.get("application/json")));
        try {
            call.enqueue(apiCallback);
        } catch (Exception e) {
            e.printStackTrace();
            busy = false;
        }
    }

    public final void stopOrder() {
        if (submitting || pendingOrder == null) {
            return;
        }
        submitting = true;
        String json = "{" + (String) viewModel.session.authFields + "\"id\":" + JSONObject.quote(pendingOrder.id) + "}";
        ApiCallback apiCallback = new ApiCallback(19, viewModel.session, new FastTradesListener(this, 0), false);
        Call call = RetrofitClient.getV4Retrofit().create(ExchangeApi.class)
                .stopFastTrade(RequestBody.create(json, MediaType.Companion.get("application/json")));
        try {
            call.enqueue(apiCallback);
        } catch (Exception e) {
            e.printStackTrace();
            submitting = false;
        }
    }
}
