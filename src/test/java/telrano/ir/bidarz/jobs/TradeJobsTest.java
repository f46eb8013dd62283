package telrano.ir.bidarz.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager2.widget.ViewPager2;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads.EventType;
import app.callbacks.TradesChartsEventListener;
import app.callbacks.TradesChartsFragment;
import app.callbacks.TradesChartsFragment2;
import app.ui.holder.OfferViewHolder;
import models.SelectedItem;
import telrano.ir.bidarz.ExchangeTest;
import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityFastTrades;
import telrano.ir.bidarz.activities.ActivityOrderDetails;
import telrano.ir.bidarz.activities.ActivityOrders;
import telrano.ir.bidarz.activities.ActivityTrades;
import telrano.ir.bidarz.activities.ActivityTradesCharts;

/** Spot trading: a pair's order book, placing and cancelling orders, charts, order history and details. */
public class TradeJobsTest extends ExchangeTest {

    static final String MARKET = "{\"sell\":[{\"complete_percent\":10,\"price\":101,\"total_amount\":2,\"total_complete\":0}],"
            + "\"buy\":[{\"complete_percent\":0,\"price\":99,\"total_amount\":3,\"total_complete\":0}],"
            + "\"person\":{\"primary_coin_balance\":1,\"secondary_coin_balance\":1000,\"maker_fee_percent\":0.1,"
            + "\"taker_fee_percent\":0.2,\"pusher_token\":\"\"},"
            + "\"market\":{\"last24_price_changes\":2.5,\"price\":100,\"day_min_price\":95,\"day_max_price\":105,"
            + "\"min_price\":1,\"min_amount\":0.001}}";

    static final String OPEN_ORDERS = "{\"total\":1,\"per_page\":10,\"last_page\":1,\"items\":[{\"id\":\"o1\","
            + "\"order_number\":\"N-1\",\"market\":\"BTC-USDT\",\"created_at\":1700000000,\"updated_at\":1700000000,"
            + "\"type\":1,\"side\":\"BUY\",\"fee\":0,\"price\":98,\"stop_price\":0,\"average_price\":0,"
            + "\"complete_price\":0,\"complete\":0,\"amount\":0.5,\"complete_percent\":0,\"status\":0,\"sub_orders\":[]}]}";

    ActivityTrades openPair(int type) throws Exception {
        signIn();
        reply(MARKET);
        ActivityTrades screen = start(ActivityTrades.class, new Intent()
                .putExtra("trade_currency_a", "BTC").putExtra("trade_currency_b", "USDT").putExtra("trade_type", type));
        until(() -> screen.lastPrice == 100.0);
        assertEquals("/api/markets/BTC-USDT/init", request().getPath());
        return screen;
    }

    @Test
    public void aLimitBuyOrderIsPlaced() throws Exception {
        ActivityTrades screen = openPair(1);
        assertEquals("Buy", screen.buyTab.getText().toString());
        tap(screen.buyTab);
        // The percent track is a finger high: its middle picks half the balance.
        tap(screen.findViewById(R.id.view_0493));
        assertEquals(50, screen.orderRowViews.percent);
        assertEquals(1, screen.buyAdapter.getItemCount());
        assertEquals("Buy BTC", screen.buyHint.getText().toString());
        assertEquals("2.5", screen.headerLabel.getText().toString());
        assertEquals("105", screen.statLabelA.getText().toString());

        assertTrue(screen.priceInput.requestFocus());
        screen.priceInput.setText("98");
        assertTrue(screen.amountInput.requestFocus());
        screen.amountInput.setText("0.5");
        assertEquals("49", screen.totalInput.getText().toString());
        reply("{\"id\":\"o1\"}");
        reply(OPEN_ORDERS);
        tap(screen.buyHint);

        RecordedRequest sent = request();
        assertEquals("/api/orders", sent.getPath());
        String body = sent.getBody().readUtf8();
        assertTrue(body, body.contains("\"market\":\"BTC-USDT\"") && body.contains("\"type\":1")
                && body.contains("\"side\":\"BUY\"") && body.contains("\"amount\":0.5") && body.contains("\"price\":98.0"));
        until(() -> !screen.isLoadingPage && !screen.isSubmitting);
        assertEquals(context.getString(2131887452), ShadowToast.getTextOfLatestToast());
        assertEquals("/api/orders/open?page=1", request().getPath());
        assertEquals(1, screen.openOrdersAdapter.getItemCount());
        // The order-types button shows its word beside its mark.
        assertEquals("Order types", wordOn(screen.iconRight));
    }

    @Test
    public void aStopLimitOrderIsPlacedOnceItsIntroIsSeen() throws Exception {
        ActivityTrades screen = openPair(1);
        screen.typeSpinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        screen.priceInput.setText("98");
        screen.stopPriceInput.setText("97");
        screen.amountInput.setText("0.5");
        screen.buyHint.performClick();
        // The dialog tells its listener it is shown after its first frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Dialog intro = ShadowDialog.getLatestDialog();
        // The box the order waits for says so.
        assertEquals(context.getString(R.string.stop_limit_intro_ticked), ((TextView) intro.findViewById(R.id.view_06c9)).getText().toString());
        intro.findViewById(R.id.view_06c9).performClick();
        intro.findViewById(R.id.confirmView).performClick();

        reply("{\"id\":\"o2\"}");
        screen.buyHint.performClick();
        String body = sent("/api/orders");
        assertTrue(body, body.contains("\"type\":3") && body.contains("\"price\":98.0") && body.contains("\"stop_price\":97.0"));
    }

    @Test
    public void aRefusedPairShowsTheServersMessage() throws Exception {
        signIn();
        server.enqueue(new MockResponse().setResponseCode(400).setBody("{\"message\":\"Market is closed\"}"));
        ActivityTrades screen = start(ActivityTrades.class, new Intent()
                .putExtra("trade_currency_a", "BTC").putExtra("trade_currency_b", "USDT"));
        until(() -> "Market is closed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("/api/markets/BTC-USDT/init", request().getPath());
    }

    @Test
    public void theOrderBookFollowsTheLiveSocket() throws Exception {
        signIn();
        String book = "{\"sell\":[{\"complete_percent\":0,\"price\":102,\"total_amount\":1,\"total_complete\":0},"
                + "{\"complete_percent\":0,\"price\":103,\"total_amount\":1,\"total_complete\":0}],\"buy\":[]}";
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if ("websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
                    return new MockResponse().withWebSocketUpgrade(new PusherServer("orders", book));
                }
                return request.getPath().endsWith("/markets/BTC-USDT/init")
                        ? new MockResponse().setBody(MARKET.replace("\"pusher_token\":\"\"", "\"pusher_token\":\"key\""))
                        : new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE);
            }
        });
        ActivityTrades screen = start(ActivityTrades.class, new Intent()
                .putExtra("trade_currency_a", "BTC").putExtra("trade_currency_b", "USDT"));
        until(() -> screen.sellOrders.size() == 2);
        assertEquals(103.0, ((SelectedItem) screen.sellOrders.get(1)).price, 0);
    }

    /** The exchange's socket server: it greets the client and, once a channel is subscribed, sends it one event. */
    static class PusherServer extends WebSocketListener {
        final String event;
        final String data;

        PusherServer(String event, String data) {
            this.event = event;
            this.data = data;
        }

        @Override
        public void onOpen(WebSocket socket, Response response) {
            socket.send("{\"event\":\"pusher:connection_established\",\"data\":\"{\\\"socket_id\\\":\\\"1.1\\\",\\\"activity_timeout\\\":120}\"}");
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            try {
                String channel = new JSONObject(text).getJSONObject("data").getString("channel");
                socket.send(new JSONObject().put("event", "pusher_internal:subscription_succeeded").put("channel", channel).put("data", "{}").toString());
                socket.send(new JSONObject().put("event", event).put("channel", channel).put("data", data).toString());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void anOpenOrderIsCancelled() throws Exception {
        ActivityTrades screen = openPair(1);
        reply(OPEN_ORDERS);
        screen.decreaseButton.performClick();
        until(() -> screen.openOrdersView.findViewHolderForAdapterPosition(0) != null);
        assertEquals("/api/orders/open?page=1", request().getPath());

        reply("{\"message\":\"ok\"}");
        // The open order shows its price and side, and its cancel control.
        OfferViewHolder row = (OfferViewHolder) screen.openOrdersView.findViewHolderForAdapterPosition(0);
        assertTrue(row.priceView.isShown() && row.timeView.isShown());
        assertEquals(context.getString(R.string.cancel), row.hintView.getText().toString());
        tap(row.hintView);
        assertEquals("/api/orders/o1/cancel", request().getPath());
        until(() -> !screen.loading);
        assertEquals(context.getString(R.string.title_order_removed), ShadowToast.getTextOfLatestToast());
        assertEquals(0, screen.openOrdersAdapter.getItemCount());
        assertEquals(View.VISIBLE, screen.emptyLabelA.getVisibility());
    }

    @Test
    public void myOrderHistoryPagesAndOpensAnOrder() throws Exception {
        signIn();
        reply(OPEN_ORDERS.replace("\"last_page\":1", "\"last_page\":2").replace("\"status\":0", "\"status\":1").replace("BUY", "SELL"));
        ActivityOrders screen = start(ActivityOrders.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.items_list);
        until(() -> !screen.loading && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("/api/orders/history?title=&page=1&except_canceled=1", request().getPath());
        assertEquals(1, screen.ordersAdapter.getItemCount());
        assertEquals(2, screen.sortOrder);
        assertFalse(screen.contentLayout.isShown());

        OfferViewHolder row = (OfferViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals(context.getString(R.string.dot_status_complete), row.noteView.getText().toString());
        assertEquals("Sell", row.timeView.getText().toString());
        assertEquals("/USDT", row.dateView.getText().toString());
        assertEquals("0", row.countView.getText().toString());

        row.container.performClick();
        ActivityOrderDetails details = start(ActivityOrderDetails.class, shadowOf(screen).getNextStartedActivity());
        assertEquals(row.noteView.getText().toString(), details.statusLabel.getText().toString());
        assertEquals("Sell", details.sideLabel.getText().toString());
        assertEquals(context.getColor(R.color.text_highlight), details.sideLabel.getCurrentTextColor());
        assertTrue(details.orderNumberLabel.getText().toString().contains("N-1"));

        // A search with no match says so.
        reply("{\"total\":0,\"per_page\":10,\"last_page\":1,\"items\":[]}");
        screen.searchInput.setText("ZZZ");
        screen.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("/api/orders/history?title=ZZZ&page=1&except_canceled=1", request().getPath());
        until(() -> !screen.loading);
        assertEquals(0, screen.ordersAdapter.getItemCount());
        assertTrue(screen.contentLayout.isShown());
        assertEquals(context.getString(R.string.no_data), ((TextView) screen.contentLayout.getChildAt(0)).getText().toString());
        // Ticking Show cancelled orders asks for them too.
        reply("{\"total\":0,\"per_page\":10,\"last_page\":1,\"items\":[]}");
        tap(screen.searchIcon);
        assertEquals("/api/orders/history?title=ZZZ&page=1&except_canceled=0", request().getPath());
    }
    <T extends Fragment> T shown(ActivityTradesCharts charts, Class<T> kind) {
        return charts.getSupportFragmentManager().getFragments().stream().filter(kind::isInstance).map(kind::cast).findFirst().orElse(null);
    }

    @Test
    public void theChartsShowRecentTradesAndTheOrderBook() throws Exception {
        signIn();
        String market = MARKET.replace("{\"sell\"", "{\"completed\":[{\"date\":1700000000,\"side\":\"BUY\",\"price\":100,\"amount\":0.2}],\"sell\"");
        // Both pages ask for the market; other requests (of this or a finished screen) stay unanswered.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().endsWith("/markets/BTC-USDT/init") ? new MockResponse().setBody(market)
                        : request.getPath().contains("/favorites/") ? new MockResponse().setBody("{\"message\":\"ok\"}")
                        : new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE);
            }
        });
        ActivityTradesCharts charts = start(ActivityTradesCharts.class, new Intent()
                .putExtra("trade_currency_a", "BTC").putExtra("trade_currency_b", "USDT").putExtra("trade_change", -1.5));
        until(() -> shown(charts, TradesChartsFragment.class) != null && shown(charts, TradesChartsFragment.class).adapter.getItemCount() == 1);
        assertEquals("/api/markets/BTC-USDT/init", request().getPath());
        assertEquals(View.GONE, shown(charts, TradesChartsFragment.class).loadingView.getVisibility());
        assertTrue(shadowOf(charts.chartWebView).getLastLoadedUrl().contains("interval=D&coin=BTC"));

        assertEquals("Order book", charts.buyButton.getText().toString());
        // The chosen tab is marked as the notifications' tabs are: Recent trades first.
        assertTrue(charts.sellButton.isSelected() && !charts.buyButton.isSelected() && charts.buyButton.getAlpha() == 0.5f);
        // The tab lies below the chart: the screen is scrolled to it first.
        charts.buyButton.requestRectangleOnScreen(new Rect(0, 0, charts.buyButton.getWidth(), charts.buyButton.getHeight()), true);
        tap(charts.buyButton);
        until(() -> shown(charts, TradesChartsFragment2.class) != null && shown(charts, TradesChartsFragment2.class).bidsAdapter.getItemCount() == 1);
        assertEquals("/api/markets/BTC-USDT/init", request().getPath());
        assertEquals(1, shown(charts, TradesChartsFragment2.class).asksAdapter.getItemCount());
        assertTrue(charts.buyButton.isSelected() && !charts.sellButton.isSelected() && charts.sellButton.getAlpha() == 0.5f);

        // The star is tapped twice: each tap reaches the server.
        charts.favoriteButton.performClick();
        until(() -> !charts.loading);
        charts.favoriteButton.performClick();
        sent("/favorites/BTC-USDT/add");
        sent("/favorites/BTC-USDT/remove");

        // A swipe back to the recent trades marks their tab, and one forward the order book's again.
        swipe(charts.chartPager, true);
        assertTrue(charts.sellButton.isSelected() && !charts.buyButton.isSelected() && charts.chartPager.getCurrentItem() == 0);
        swipe(charts.chartPager, false);
        assertTrue(charts.buyButton.isSelected() && !charts.sellButton.isSelected() && charts.chartPager.getCurrentItem() == 1);

        // The order book's Buy goes back to the trade screen on the buy side.
        TextView buy = shown(charts, TradesChartsFragment2.class).buyButton;
        assertEquals("Buy", buy.getText().toString());
        tap(buy);
        assertEquals("BUY", shadowOf(charts).getResultIntent().getStringExtra("trade_side"));
        // A screen that is left takes no more socket events.
        assertTrue(EventType.instance().listeners.contains(new TradesChartsEventListener(charts)));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(charts);
        assertFalse(EventType.instance().listeners.contains(new TradesChartsEventListener(charts)));
    }

    /** A finger's drag across the visible middle of the view, to the right or to the left, as a swipe on a device. */
    void swipe(ViewPager2 view, boolean toTheRight) throws Exception {
        Rect shown = new Rect();
        assertTrue(view.getGlobalVisibleRect(shown));
        float from = shown.left + shown.width() * (toTheRight ? 0.2f : 0.8f), to = shown.left + shown.width() * (toTheRight ? 0.8f : 0.2f);
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + i * 10, action, from + (to - from) * Math.min(i, 10) / 10, shown.centerY(), 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        until(() -> view.getScrollState() == ViewPager2.SCROLL_STATE_IDLE);
    }

    /** The exchange's price socket, once the fast-trade screen has connected to it. */
    volatile WebSocket priceSocket;

    ActivityFastTrades openFastTrade() throws Exception {
        signIn();
        String init = "{\"error\":false,\"results\":{\"active\":true,\"description\":\"Leveraged\",\"leverages\":[2,5],"
                + "\"primaryCoin\":{\"coinId\":\"1\",\"name\":\"Tether\",\"symbol\":\"USDT\",\"balance\":100,\"price\":1,\"availableInWallet\":1},"
                + "\"secondaryCoin\":{\"coinId\":\"2\",\"name\":\"Bitcoin\",\"symbol\":\"BTC\",\"balance\":0.1,\"price\":100000,\"availableInWallet\":1}}}";
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if ("websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
                    return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                        @Override
                        public void onOpen(WebSocket socket, Response response) {
                            priceSocket = socket;
                        }
                    });
                }
                String body = request.getPath().endsWith("fastTrade/init/") ? init
                        : request.getPath().endsWith("fastTrade/add/") ? "{\"error\":false,\"results\":{\"id\":\"f1\"}}" : null;
                return body == null ? new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE)
                        : new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
            }
        });
        ActivityFastTrades screen = start(ActivityFastTrades.class, new Intent());
        // Its once-a-second refresh runs on a timer thread that would outlive the test and race its clicks.
        screen.ticker.stop();
        until(() -> !screen.busy && screen.valueButtons.getChildCount() == 2);
        assertTrue(sent("fastTrade/init/").contains("\"accessToken\":\"token-1\", \"userId\":\"7\""));
        return screen;
    }

    @Test
    public void aFastTradeIsOpenedWithItsTargets() throws Exception {
        ActivityFastTrades screen = openFastTrade();
        assertEquals("Bitcoin (BTC)", screen.coinNameText.getText().toString());
        assertEquals("100000 USDT", screen.priceText.getText().toString());

        screen.buyButton.performClick();
        screen.primaryAmount.setText("50");
        // The total follows on the next of the once-a-second refreshes that the test stopped.
        screen.tick();
        assertEquals("0.001 BTC", screen.totalText.getText().toString());
        screen.takeProfitInput.setText("110000");
        screen.stopLossInput.setText("90000");
        screen.submitButton.performClick();
        // A refresh that ticked before the test stopped the timer may come first.
        String body = sent("fastTrade/add/");
        assertTrue(body, body.contains("\"coinId\":\"2\",\"side\":\"buy\",\"amount\":50.0,\"leverage\":2.0,"
                + "\"takeProfitPrice\":110000.0,\"stopLossPrice\":90000.0"));
        until(() -> screen.step == 2 && !screen.busy);
        assertEquals("BTC-USDT", screen.orderMarketText.getText().toString());
        assertEquals("100000", screen.orderPriceText.getText().toString());
        assertEquals("TP 110000  SL 90000", screen.orderTargetsText.getText().toString());

        // The price socket, at the host the setting names, moves the order's PnL.
        until(() -> priceSocket != null && screen.socket.open);
        priceSocket.send("{\"type\":2,\"market\":{\"name\":\"BTC-USDT\",\"lastPrice\":\"110000\"},"
                + "\"order\":{\"orderPrice\":100000,\"fee\":0,\"pnl\":10,\"withdrawable\":60}}");
        until(() -> screen.orderPnlText.getText().toString().equals("10  (60)"));
        assertEquals(110000.0, screen.lastPrice, 0);
    }
    @Test
    public void aFastTradeBeyondMyBalanceIsNotSent() throws Exception {
        ActivityFastTrades screen = openFastTrade();
        screen.buyButton.performClick();
        screen.primaryAmount.setText("150");
        screen.submitButton.performClick();
        assertEquals(context.getString(R.string.insufficient_coins), screen.amountErrorText.getText().toString());
        for (RecordedRequest sent; (sent = server.takeRequest(200, TimeUnit.MILLISECONDS)) != null; ) {
            assertFalse(sent.getPath().endsWith("fastTrade/add/"));
        }
        assertEquals(1, screen.step);
    }
}
