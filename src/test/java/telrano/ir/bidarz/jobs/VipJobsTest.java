package telrano.ir.bidarz.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.ui.holder.MarketPairHolder;
import app.ui.holder.TradeVipViewHolder;
import telrano.ir.bidarz.ExchangeTest;
import telrano.ir.bidarz.activities.ActivityTradeVIPHistory;
import telrano.ir.bidarz.activities.ActivityTradeVIPMain;
import telrano.ir.bidarz.activities.ActivityTradeVIPRobotAdd;
import telrano.ir.bidarz.activities.ActivityTradeVIPRobotDetails;

/** VIP robot trading: dashboard, adding a robot, a robot's orders and removal, history. */
public class VipJobsTest extends ExchangeTest {

    @Test
    public void aRobotIsAdded() throws Exception {
        signIn();
        ActivityTradeVIPRobotAdd screen = start(ActivityTradeVIPRobotAdd.class,
                new Intent().putExtra("extra_base_price", 100.0));
        screen.priceField.setText("101");
        assertEquals("1", screen.percentField.getText().toString());
        screen.minAmountField.setText("20");
        screen.maxAmountField.setText("50");

        reply("{\"error\":false,\"message\":\"Robot added\"}");
        assertEquals("Add the robot", screen.submitButton.getText().toString());
        tap(screen.submitButton);
        RecordedRequest sent = request();
        assertEquals("/api_v4/vipOrderManagement/addWorker/", sent.getPath());
        String body = sent.getBody().readUtf8();
        assertTrue(body, body.contains("\"side\":\"" + screen.side + "\"") && body.contains("\"minAmount\":20.0")
                && body.contains("\"maxAmount\":50.0") && body.contains("\"priceRatio\":1.0") && body.contains("\"accessToken\":\"token-1\""));
        until(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void aRobotWithoutPricesIsNotSent() throws Exception {
        signIn();
        ActivityTradeVIPRobotAdd screen = start(ActivityTradeVIPRobotAdd.class, new Intent());
        tap(screen.submitButton);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, server.getRequestCount());
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
    }

    static final String ROBOT_ORDERS = "{\"error\":false,\"results\":{\"meta\":{\"totalPage\":1},\"orders\":[{\"id\":31,"
            + "\"side\":\"buy\",\"price\":60000,\"amount\":2,\"status\":1,\"created_at\":1700000000}]}}";

    @Test
    public void theDashboardShowsMyRobotsAndOpensOne() throws Exception {
        signIn();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = request.getPath().endsWith("vipOrderManagement/init/")
                        ? "{\"error\":false,\"results\":{\"isVip\":true,\"tetherPrice\":61000,\"toman\":5000000,\"usdt\":40}}"
                        : "{\"error\":false,\"results\":{\"meta\":{\"totalPage\":1},\"workers\":[{\"id\":9,\"side\":\"buy\","
                        + "\"priceRatio\":1.5,\"price\":60000,\"minAmount\":1,\"maxAmount\":5,\"status\":1}]}}";
                return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
            }
        });
        ActivityTradeVIPMain screen = start(ActivityTradeVIPMain.class, new Intent());
        until(() -> !screen.loading && screen.amount == 61000 && screen.recyclerView.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, screen.adapter.getItemCount());
        assertTrue(screen.sellTab.getText().toString().contains("40"));
        assertEquals("Buy", ((TradeVipViewHolder) screen.recyclerView.findViewHolderForAdapterPosition(0)).sideText.getText().toString());
        assertEquals("60,000 Toman", ((TradeVipViewHolder) screen.recyclerView.findViewHolderForAdapterPosition(0)).priceText.getText().toString());
        assertEquals("1 USDT", ((TradeVipViewHolder) screen.recyclerView.findViewHolderForAdapterPosition(0)).statusText.getText().toString());

        tap(((TradeVipViewHolder) screen.recyclerView.findViewHolderForAdapterPosition(0)).container);
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityTradeVIPRobotDetails.class.getName(), details.getComponent().getClassName());
        assertEquals(9, details.getIntExtra("extra_robot_id", 0));
        // The menu button shows where it leads, and opens the exchange's Telegram group.
        assertEquals("Telegram group", wordOn(screen.menuButton));
        tap(screen.menuButton);
        Intent group = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://t.me/bidarz", group.getDataString());
    }

    @Test
    public void aRobotsOrdersAreShownAndTheRobotIsDeleted() throws Exception {
        signIn();
        reply(ROBOT_ORDERS);
        ActivityTradeVIPRobotDetails screen = start(ActivityTradeVIPRobotDetails.class, new Intent()
                .putExtra("extra_robot_id", 9).putExtra("extra_robot_price", 60000.0).putExtra("extra_robot_side", "buy"));
        until(() -> !screen.loading && screen.items.size() == 1);
        RecordedRequest orders = request();
        assertEquals("/api_v4/vipOrderManagement/getWorkerOrders/", orders.getPath());
        assertTrue(orders.getBody().readUtf8().contains("\"id\":9, \"page\":1"));

        reply("{\"error\":false,\"message\":\"Robot deleted\"}");
        assertEquals("Delete the robot", screen.actionButton.getText().toString());
        tap(screen.actionButton);
        RecordedRequest deleted = request();
        assertEquals("/api_v4/vipOrderManagement/deleteWorker/", deleted.getPath());
        assertTrue(deleted.getBody().readUtf8().contains("\"id\":9"));
        until(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void myVipOrderHistoryIsListed() throws Exception {
        signIn();
        reply(ROBOT_ORDERS);
        ActivityTradeVIPHistory screen = start(ActivityTradeVIPHistory.class, new Intent());
        until(() -> !screen.loading && screen.recyclerView.findViewHolderForAdapterPosition(0) != null);
        RecordedRequest sent = request();
        assertEquals("/api_v4/vipOrderManagement/getWorkerOrders/", sent.getPath());
        assertTrue(sent.getBody().readUtf8().contains("\"id\":0"));
        assertEquals(1, screen.adapter.getItemCount());
        MarketPairHolder row = (MarketPairHolder) screen.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("60,000 Toman", row.priceText.getText().toString());
        assertEquals("2 USDT", row.volumeText.getText().toString());
    }
}
