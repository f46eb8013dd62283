package telrano.ir.bidarz.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.view.View;

import java.util.concurrent.TimeUnit;

import androidx.recyclerview.widget.RecyclerView;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dialogs.BaseDialog;

import app.ui.holder.AmountHolder;
import app.ui.holder.BalanceViewHolder;
import app.ui.holder.CardViewHolder;
import app.ui.holder.ImageRowHolder;
import app.ui.holder.MessageViewHolder;
import app.ui.holder.OrderHistoryHolder;

import telrano.ir.bidarz.ExchangeTest;
import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityClubDetails;
import telrano.ir.bidarz.activities.ActivityClubHistory;
import telrano.ir.bidarz.activities.ActivityClubMain;
import telrano.ir.bidarz.activities.ActivityClubRoulette;
import telrano.ir.bidarz.activities.ActivityGiftHistory;
import telrano.ir.bidarz.activities.ActivityGiftMain;
import telrano.ir.bidarz.receivers.ReceiverSMS;

/** Club (score, prizes, wheel of luck) and BidGift. */
public class ClubGiftJobsTest extends ExchangeTest {

    @Test
    public void clubHomeShowsScoreAndPrizeCategories() throws Exception {
        signIn();
        reply("{\"error\":false,\"results\":{\"user\":{\"score\":120},\"categories\":[{\"id\":\"c1\",\"title\":\"Discounts\","
                + "\"summary\":\"Fee discounts\",\"description\":\"Less fees\",\"image\":\"d.png\",\"action\":1}]}}");
        ActivityClubMain screen = start(ActivityClubMain.class, new Intent());
        until(() -> screen.score != null && screen.adapter.getItemCount() == 1);

        RecordedRequest sent = request();
        assertEquals("/api_v4/prizes/categories/", sent.getPath());
        assertTrue(sent.getBody().readUtf8().contains("\"accessToken\":\"token-1\""));
        assertEquals(120.0, screen.score, 0.001);

        RecyclerView list = screen.findViewById(R.id.rv_main);
        until(() -> list.findViewHolderForAdapterPosition(0) != null);
        ((OrderHistoryHolder) list.findViewHolderForAdapterPosition(0)).container.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityClubDetails.class.getName(), opened.getComponent().getClassName());
        assertEquals("c1", opened.getStringExtra("extra_id"));
    }

    @Test
    public void clubHistoryIsListed() throws Exception {
        signIn();
        reply("{\"error\":false,\"results\":{\"meta\":{\"totalPage\":1},\"transactions\":[{\"id\":\"t1\",\"useType\":\"Trade\",\"score\":5,"
                + "\"receive\":\"1\",\"reference\":\"R1\",\"action\":1,\"date\":\"1403/01/02\",\"time\":\"10:00\",\"description\":\"Spot trade\"}]}}");
        ActivityClubHistory screen = start(ActivityClubHistory.class, new Intent());
        until(() -> !screen.loading);

        RecordedRequest sent = request();
        assertEquals("/api_v4/prizes/transactions/?page=1", sent.getPath());
        assertEquals("token-1", sent.getHeader("Access-Token"));
        assertEquals(1, screen.adapter.getItemCount());
        assertEquals(View.GONE, screen.emptyView.getVisibility());

        until(() -> screen.historyList.findViewHolderForAdapterPosition(0) != null);
        tap(((BalanceViewHolder) screen.historyList.findViewHolderForAdapterPosition(0)).quantityView);
        assertEquals("R1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.view_05fb)).getText().toString());
    }

    @Test
    public void giftPurchasesAreListed() throws Exception {
        signIn();
        reply("{\"error\":false,\"results\":{\"orders\":[{\"id\":3,\"orderNumber\":\"G-3\",\"amount\":1,\"price\":500000,\"status\":1,"
                + "\"date\":\"1403/01/02\",\"currency\":5,\"code\":\"ABC\",\"item\":{\"id\":2,\"name\":\"Gift card\",\"price\":500000,\"image\":\"g.png\"}}]}}");
        ActivityGiftHistory screen = start(ActivityGiftHistory.class, new Intent());
        until(() -> !screen.loading);

        String body = request().getBody().readUtf8();
        assertTrue(body, body.contains("\"pageNumber\":1") && body.contains("token-1"));
        assertEquals(1, screen.giftAdapter.getItemCount());

        RecyclerView list = screen.findViewById(R.id.rv_giftHistory_list);
        until(() -> list.findViewHolderForAdapterPosition(0) != null);
        CardViewHolder row = (CardViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Amount: 1", row.amountView.getText().toString());
        assertEquals("Code: ABC", row.dateView.getText().toString());
        reply("{\"error\":false,\"results\":{\"status\":1}}");
        tap(row.badgeContainer);
        until(() -> !screen.loadingDialog.isShowing());
        assertTrue(sent("bidgift/payConfirm/").contains("\"orderId\":3"));

        row.container.performClick();
        until(() -> ShadowDialog.getLatestDialog() != screen.loadingDialog);
        for (RecordedRequest r; (r = server.takeRequest(200, TimeUnit.MILLISECONDS)) != null; ) {
            assertFalse(r.getPath().endsWith("bidgift/cancel/"));
        }
        reply("{\"error\":false,\"results\":{}}");
        ((BaseDialog) ShadowDialog.getLatestDialog()).confirm("");
        assertTrue(sent("bidgift/cancel/").contains("\"orderId\":3"));
    }

    @Test
    public void giftItemIsPricedInTheChosenCoin() throws Exception {
        signIn();
        serve(100, "bidgift/init/", "{\"error\":false,\"results\":{\"items\":[{\"id\":2,\"name\":\"Gift card\",\"description\":\"\",\"priceDollar\":10,\"icon\":\"g.png\"}]}}",
                "coins/getAll/", "{\"error\":false,\"results\":{\"meta\":{\"totalPage\":1},\"coins\":[{\"id\":5,\"name\":\"Tether\",\"symbol\":\"USDT\","
                + "\"balance\":100,\"price\":1,\"availableInWallet\":1,\"networks\":[{\"id\":4,\"name\":\"BEP20\"},{\"id\":3,\"name\":\"TRC20\"}]}]}}",
                "bidgift/getPrice/", "{\"error\":false,\"results\":{\"price\":10.5,\"coinId\":5}}",
                "bidgift/pay/", "{\"error\":false,\"results\":{\"orderId\":7,\"orderNumber\":\"G-7\"}}",
                "bidgift/payConfirm/", "{\"error\":false,\"results\":{\"orderNumber\":\"G-7\"}}");
        ActivityGiftMain screen = start(ActivityGiftMain.class, new Intent());
        until(() -> screen.pickerDialog.items.size() == 1);
        sent("bidgift/init/");
        assertEquals("Tap to choose", screen.itemNameText.getText().toString());
        assertEquals("Tap to choose", screen.coinNameText.getText().toString());
        screen.coinButton.performClick();
        assertEquals("No gift chosen", ShadowToast.getTextOfLatestToast());

        screen.itemSelector.performClick();
        RecyclerView items = screen.pickerDialog.dialog.findViewById(R.id.recyclerView);
        // The keyboard's search key searches the picker again.
        screen.pickerDialog.searchField.setText("gift");
        screen.pickerDialog.searchField.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> !screen.pickerDialog.loading && items.findViewHolderForAdapterPosition(0) != null);
        ((ImageRowHolder) items.findViewHolderForAdapterPosition(0)).container.performClick();
        assertEquals("Gift card", screen.itemNameText.getText().toString());
        assertTrue(screen.itemPriceText.getText().toString().endsWith("USD"));
        screen.coinButton.performClick();
        assertEquals("No coin chosen", ShadowToast.getTextOfLatestToast());

        screen.coinSelector.performClick();
        RecyclerView coins = screen.pickerState.dialog.findViewById(R.id.loadingAnim);
        screen.pickerState.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> !screen.pickerState.loading && coins.findViewHolderForAdapterPosition(0) != null);
        tap(((AmountHolder) coins.findViewHolderForAdapterPosition(0)).container);
        until(() -> screen.selection.price > 0);
        String body = sent("bidgift/getPrice/");
        assertTrue(body, body.contains("\"itemId\":2, \"coinId\":5, \"networkId\":3"));
        assertTrue(screen.statusText.getText().toString(), screen.statusText.getText().toString().contains("10.5"));

        assertEquals(screen.getString(R.string.pay), screen.coinButton.getText().toString());
        // Another network is priced anew before it is paid.
        tap(screen.networksContainer.getChildAt(0).findViewById(R.id.mainContainer));
        tap(screen.coinButton);
        until(() -> screen.selection.price > 0);
        assertTrue(sent("bidgift/getPrice/").contains("\"itemId\":2, \"coinId\":5, \"networkId\":4"));

        tap(screen.coinButton);
        // A second press while the order is being made pays no second order.
        tap(screen.coinButton);
        until(() -> screen.selection.orderId == 7);
        assertTrue(sent("bidgift/pay/").contains("\"itemId\":2, \"coinId\":5, \"networkId\":4"));
        assertEquals("Confirm with the code", screen.coinButton.getText().toString());
        // The code's countdown runs out: words take its place.
        assertTrue(screen.descriptionText.isShown() && !screen.messageText.isShown());
        screen.refreshInterval = 1;
        until(() -> screen.messageText.isShown());
        assertFalse(screen.descriptionText.isShown());
        assertEquals("The code's time is up", screen.messageText.getText().toString());

        // The SMS code fills the code field; the button then confirms the order with it, and pays no more.
        screen.sendBroadcast(new Intent(ReceiverSMS.SMS_RETRIEVED_ACTION).putExtra(ReceiverSMS.EXTRA_SMS_MESSAGE, "BidGift code: 482913"));
        until(() -> "482913".equals(screen.inputEdit.getText().toString()));
        tap(screen.coinButton);
        until(() -> screen.selection.orderId == -1);
        RecordedRequest confirmed = request();
        assertTrue(confirmed.getPath(), confirmed.getPath().endsWith("bidgift/payConfirm/"));
        String confirm = confirmed.getBody().readUtf8();
        assertTrue(confirm, confirm.contains("\"orderId\":7") && confirm.contains("\"G-7\"") && confirm.contains("\"482913\""));

        // The order is done: the button now chooses a coin, and pays nothing until a coin is chosen and priced again.
        assertEquals(screen.getString(R.string.choose_coin2), screen.coinButton.getText().toString());
        tap(screen.coinButton);
        assertTrue(screen.pickerState.dialog.isShowing());
        tap(screen.coinButton);
        tap(screen.coinButton);
        assertEquals("No coin chosen", ShadowToast.getTextOfLatestToast());
        for (RecordedRequest r; (r = server.takeRequest(1, TimeUnit.SECONDS)) != null; ) {
            assertFalse(r.getPath(), r.getPath().contains("bidgift/pay"));
        }
    }

    @Test
    public void clubPrizeIsRedeemed() throws Exception {
        signIn();
        serve(100, "prizes/offers/", "{\"error\":false,\"results\":{\"category\":{\"title\":\"Discounts\",\"description\":\"Less fees\"},\"user\":{\"score\":120},"
                + "\"offers\":[{\"id\":\"o1\",\"title\":\"10% off\",\"score\":50,\"receive\":\"1\",\"summary\":\"Fee\",\"description\":\"On trades\","
                + "\"hint\":\"One coupon per account\",\"image\":\"o.png\"}]}}",
                "prizes/confirm/", "{\"error\":false,\"results\":{\"item\":{\"reference\":\"CODE-77\"}}}");
        ActivityClubDetails screen = start(ActivityClubDetails.class, new Intent().putExtra("extra_id", "c1"));
        RecyclerView list = screen.findViewById(R.id.rv_main);
        until(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertTrue(sent("prizes/offers/").contains("\"id\":\"c1\""));
        assertEquals("/o.png", request().getPath());

        ((MessageViewHolder) list.findViewHolderForAdapterPosition(0)).root.performClick();
        assertEquals("Cancel", ((TextView) ShadowDialog.getLatestDialog().findViewById(2131361942)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(2131361994).performClick();
        until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_description) != null);
        assertTrue(sent("prizes/confirm/").contains("\"id\":\"o1\""));
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("CODE-77", ((TextView) shown.findViewById(R.id.tv_description)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wheelOfLuckIsSpun() throws Exception {
        signIn();
        ActivityClubRoulette screen = start(ActivityClubRoulette.class, new Intent());
        // The screen is laid out before the server answers, as on a device: the wheel takes the screen's width.
        until(() -> screen.contentContainer.getWidth() > 0);
        reply("{\"error\":false,\"results\":{\"image\":\"w.png\",\"user\":{\"score\":120},\"wol\":{\"title\":\"Wheel\","
                + "\"description\":\"Spin for 20\"},\"items\":[{\"id\":\"i1\",\"title\":\"5 USDT\",\"score\":20},{\"id\":\"i2\",\"title\":\"Nothing\",\"score\":0}]}}");
        reply("{\"error\":false,\"results\":{\"user\":{\"score\":100},\"wol\":{\"title\":\"Wheel\",\"description\":\"Spin for 20\","
                + "\"summary\":\"Won\"},\"item\":{\"id\":\"i1\",\"title\":\"5 USDT\",\"score\":20,\"reference\":\"W-9\",\"index\":0}}}");
        until(() -> screen.thirdActionButton.getVisibility() == View.VISIBLE);
        assertEquals(screen.contentContainer.getWidth(), screen.dataHolder.getHeight());
        // The exchange's logo, a picture that the screen decodes, stands as wide as the wheel.
        assertEquals(screen.contentContainer.getWidth(), screen.iconView.getLayoutParams().width);
        assertTrue(((BitmapDrawable) screen.iconView.getDrawable()).getBitmap().getWidth() > 0);
        sent("wheelOfLuck/getItems/");
        assertEquals("Wheel", screen.titleView.getText().toString());
        assertEquals(2, screen.items.size());

        tap(screen.thirdActionButton);
        until(() -> "W-9".equals(screen.tempText));
        assertTrue(sent("wheelOfLuck/run/").contains("token-1"));
        assertEquals(100.0, screen.score, 0.001);
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.last_min_rate) != null);
        assertEquals("W-9", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.last_min_rate)).getText().toString());
        assertEquals("100", screen.scoreView.getText().toString());
    }
}
