package telrano.ir.bidarz.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import telrano.ir.bidarz.BidarzApplication;
import telrano.ir.bidarz.ExchangeTest;
import telrano.ir.bidarz.R;
import app.ui.holder.AmountHolder;
import app.ui.holder.ListItemViewHolder;
import app.ui.holder.PlaceholderHolder;
import telrano.ir.bidarz.activities.ActivitySettingsAuthentication;
import telrano.ir.bidarz.activities.ActivityOTCBuy;
import telrano.ir.bidarz.activities.ActivityOTCHistoryBuy;
import telrano.ir.bidarz.activities.ActivityOTCSell;
import telrano.ir.bidarz.activities.ActivityOTCHistorySell;
import telrano.ir.bidarz.activities.ActivitySwapHistory;
import telrano.ir.bidarz.activities.ActivitySwapMain;
import telrano.ir.bidarz.activities.ActivitySwapStatus;

/** Swap (quote, confirm, status, history) and the OTC desk (buy, sell, histories). */
public class SwapOtcJobsTest extends ExchangeTest {

    @Test
    public void aSwapIsQuotedConfirmedAndFollowed() throws Exception {
        signIn();
        reply("{\"error\":false,\"results\":{\"active\":true,\"slippage\":{\"default\":1,\"items\":[0.5,1,2]},"
                + "\"primaryCoins\":[{\"coinId\":\"c1\",\"name\":\"Tether\",\"symbol\":\"USDT\",\"balance\":50,\"lastPrice\":1}],"
                + "\"secondaryCoins\":[{\"coinId\":\"c2\",\"name\":\"Tron\",\"symbol\":\"TRX\",\"balance\":0,\"lastPrice\":0.1}]}}");
        reply("{\"error\":false,\"results\":{\"priceAndSlippageRate\":0.1904,\"orderPriceWithSlippage\":5,\"priceRate\":5,"
                + "\"totalFeeRate\":0.0499,\"receiveAmount\":0.1904,\"maxAmount\":5000,\"minAmount\":2,\"maxDecimalNumber_amount\":2}}");
        ActivitySwapMain swap = start(ActivitySwapMain.class, new Intent());
        until(() -> !swap.isLoading && swap.secondaryAmount == 0.1904);
        assertEquals("/api_v4/swap/init/", request().getPath());
        RecordedRequest quote = request();
        assertEquals("/api_v4/swap/rate/", quote.getPath());
        String asked = quote.getBody().readUtf8();
        assertTrue(asked, asked.contains("\"primaryCoinId\":\"c1\"") && asked.contains("\"secondaryCoinId\":\"c2\"")
                && asked.contains("\"slippage\":1.0") && asked.contains("\"primaryCoinAmount\":1.0"));

        swap.primaryAmountInput.setText("0.5");
        tap(swap.swapButton);
        assertEquals("The minimum amount is 2 USDT", ShadowToast.getTextOfLatestToast());
        swap.primaryAmountInput.setText("6000");
        tap(swap.swapButton);
        assertEquals("The maximum amount is 5,000 USDT", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(swap).getNextStartedActivityForResult());
        swap.primaryAmountInput.setText("25");
        tap(swap.swapButton);
        Intent confirm = shadowOf(swap).getNextStartedActivityForResult().intent;
        reply("{\"error\":false,\"results\":{\"id\":\"s1\"}}");
        reply("{\"error\":false,\"results\":{\"payCoin\":{\"id\":\"c1\",\"symbol\":\"USDT\"},\"receiveCoin\":{\"id\":\"c2\","
                + "\"symbol\":\"TRX\"},\"payAmount\":1,\"receiveAmount\":9.8,\"slippage\":1,\"status\":4}}");
        ActivitySwapStatus status = start(ActivitySwapStatus.class, confirm);
        assertTrue(status.summaryView.getText().toString(), status.summaryView.getText().toString().startsWith("Swapping 25 USDT for 4.7505 TRX"));
        status.autoRefreshToggle.performClick();
        assertEquals(context.getString(R.string.confirm), status.closeButton.getText().toString());
        tap(status.closeButton);

        until(() -> status.status == 4 && !status.isBusy);
        RecordedRequest submitted = request();
        assertEquals("/api_v4/swap/submit/", submitted.getPath());
        String sent = submitted.getBody().readUtf8();
        assertTrue(sent, sent.contains("\"primaryCoinId\":\"c1\"") && sent.contains("\"primaryCoinAmount\":25.0"));
        RecordedRequest followed = request();
        assertEquals("/api_v4/swap/status/", followed.getPath());
        assertTrue(followed.getBody().readUtf8().contains("\"id\":\"s1\""));
        assertEquals(context.getString(R.string.swap_completed), status.statusText.getText().toString());
    }

    static final String OTC_HISTORY = "{\"error\":false,\"results\":{\"meta\":{\"totalPage\":1},\"requests\":[{\"id\":\"r1\","
            + "\"requestNumber\":\"OTC-1\",\"coin\":{\"symbol\":\"USDT\"},\"unitPrice\":60000,\"unitPriceString\":\"60,000\","
            + "\"amount\":10,\"amountString\":\"10\",\"totalPrice\":600000,\"totalPriceString\":\"600,000\",\"walletType\":1,"
            + "\"walletAddress\":\"T-addr\",\"tag\":\"\",\"status\":4,\"withdrawStatus\":1,\"faStatus\":\"Done\","
            + "\"description\":\"\",\"date\":\"1403/01/02\"}]}}";

    @Test
    public void myOtcBuysAreListed() throws Exception {
        signIn();
        reply(OTC_HISTORY);
        ActivityOTCHistoryBuy screen = start(ActivityOTCHistoryBuy.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        until(() -> !screen.loading && list.findViewHolderForAdapterPosition(0) != null);
        RecordedRequest sent = request();
        assertEquals("/api_v4/otc/buy/history/", sent.getPath());
        assertTrue(sent.getBody().readUtf8().contains("\"pageNumber\":\"1\""));
        ListItemViewHolder row = (ListItemViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("OTC-1", row.title.getText().toString());
        assertEquals("Done", row.rateView.getText().toString());
    }

    @Test
    public void myOtcSalesAreListed() throws Exception {
        signIn();
        reply(OTC_HISTORY);
        ActivityOTCHistorySell screen = start(ActivityOTCHistorySell.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        until(() -> !screen.loading && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("/api_v4/otc/sell/history/", request().getPath());
        assertEquals("OTC-1", ((ListItemViewHolder) list.findViewHolderForAdapterPosition(0)).title.getText().toString());
    }

    @Test
    public void anOtcBuyIsRequestedThenPaid() throws Exception {
        signIn();
        serve(0, "otc/buy/getRequest/", "{\"error\":false,\"results\":{\"status\":0,\"support1\":\"021\",\"support2\":\"s@x.ir\",\"support3\":\"\"}}",
                "coins/getCoin/", "{\"error\":false,\"results\":{\"id\":5,\"name\":\"Tether\",\"symbol\":\"USDT\",\"availableInWallet\":1,"
                        + "\"price\":60000,\"minBuyAmount\":1,\"maxBuyAmount\":1000,\"tpAmount\":1,\"tpPriceAddition\":0,"
                        + "\"networks\":[{\"id\":\"n1\",\"name\":\"TRC20\"}]}}",
                "profile/", "{\"error\":false,\"results\":{\"balance\":1000000}}",
                "otc/buy/newRequest/", "{\"error\":false,\"results\":{\"id\":\"77\"}}");
        ActivityOTCBuy screen = start(ActivityOTCBuy.class, new Intent().putExtra("filter_coin_id", "5"));
        until(() -> !screen.isLoading && screen.balance == 1000000 && "USDT".equals(screen.coinSymbol));
        assertTrue(screen.textStepCount.getText().toString(), screen.textStepCount.getText().toString().matches("1 / \\d+"));

        screen.editAmount.setText("0.5");
        screen.buttonNext.performClick();
        Dialog rules = ShadowDialog.getLatestDialog();
        rules.findViewById(2131362095).performClick();
        rules.findViewById(2131361994).performClick();
        assertEquals(String.format(context.getString(2131886503), "1", "USDT"), screen.textAmountError.getText().toString());
        screen.editAmount.setText("2");
        screen.buttonNext.performClick();
        until(() -> "77".equals(screen.requestId) && ShadowDialog.getLatestDialog() != rules);
        String sent = sent("otc/buy/newRequest/");
        assertTrue(sent, sent.contains("\"coinId\":5") && sent.contains("\"amount\":2.0"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anOtcSaleIsRequested() throws Exception {
        signIn();
        ((BidarzApplication) context).preferences.edit().putBoolean("app_otc_sell_rules_accepted", true).commit();
        serve(0, "otc/sell/getRequest/", "{\"error\":false,\"results\":{\"status\":0,\"support1\":\"021\",\"support2\":\"s@x.ir\",\"support3\":\"\"}}",
                "coins/getCoin/", "{\"error\":false,\"results\":{\"id\":5,\"name\":\"Tether\",\"symbol\":\"USDT\",\"availableInWallet\":1,"
                        + "\"price\":60000,\"minSellAmount\":1,\"networks\":[{\"id\":\"12\",\"name\":\"TRC20\"}]}}",
                "otc/sell/newRequest/", "{\"error\":false,\"results\":{\"id\":\"88\"}}");
        ActivityOTCSell screen = start(ActivityOTCSell.class, new Intent().putExtra("filter_coin_id", "5"));
        until(() -> !screen.requestBusy && "12".equals(screen.networkId));

        screen.amountInput.setText("3");
        screen.actionLabel.performClick();
        until(() -> "88".equals(screen.requestId));
        String sent = sent("otc/sell/newRequest/");
        assertTrue(sent, sent.contains("\"coinId\":5") && sent.contains("\"amount\":3.0") && sent.contains("\"networkId\":12"));
    }

    /** The server's view of my open OTC buy request 77 (2 USDT) at a status. */
    static String otcBuy(int status, boolean paid) {
        return "{\"error\":false,\"results\":{\"status\":" + status + ",\"support1\":\"021\",\"support2\":\"s@x.ir\",\"support3\":\"\","
                + "\"requestId\":\"77\",\"reqNumber\":\"OTC-77\",\"walletType\":2,\"walletAddress\":\"T-addr\",\"tag\":\"\","
                + "\"tagRequired\":false,\"hash\":\"tx-9\",\"date\":\"1403/01/02\",\"time\":\"10:00\",\"userBalance\":1000000,"
                + "\"coinPriceT\":60000,\"amount\":2,\"transferTime\":60,\"timer\":900,\"tokenTimer\":30,\"havePaid\":" + paid + ","
                + "\"paidAmount\":120000,\"totalPrice\":120000,\"internalWalletAllowed\":true,"
                + "\"coin\":{\"networks\":[{\"id\":\"3\",\"name\":\"TRC20\"}],\"details\":{\"symbol\":\"USDT\",\"id\":5}}}}";
    }

    @Test
    public void aCoinPickedForAnOtcBuyBringsItsPriceAndNetworks() throws Exception {
        signIn();
        serve(0, "otc/buy/getRequest/", "{\"error\":false,\"results\":{\"status\":0,\"support1\":\"021\",\"support2\":\"s@x.ir\",\"support3\":\"\"}}",
                "profile/", "{\"error\":false,\"results\":{\"balance\":1000000}}",
                "coins/getAll/", "{\"error\":false,\"results\":{\"meta\":{\"totalPage\":1},\"coins\":[{\"id\":5,\"name\":\"Tether\","
                        + "\"symbol\":\"USDT\",\"balance\":0,\"price\":60000,\"availableInWallet\":1,\"minBuyAmount\":1,\"maxBuyAmount\":1000,"
                        + "\"tpAmount\":1,\"tpPriceAddition\":0,\"networks\":[{\"id\":3,\"name\":\"TRC20\"}]}]}}");
        ActivityOTCBuy screen = start(ActivityOTCBuy.class, new Intent());
        until(() -> !screen.isLoading && screen.balance == 1000000);

        screen.layoutNetworkSelect.performClick();
        RecyclerView coins = screen.pickerState.dialog.findViewById(R.id.loadingAnim);
        until(() -> coins.findViewHolderForAdapterPosition(0) != null);
        ((AmountHolder) coins.findViewHolderForAdapterPosition(0)).container.performClick();
        assertTrue(sent("coins/getAll/").contains("\"type\":4"));
        assertEquals(5, screen.coinId);
        assertEquals("3", screen.networkId);
        assertEquals("Tether", screen.textCoinName.getText().toString());
    }

    @Test
    public void aPricedOtcBuyIsPaidFromMyBalance() throws Exception {
        signIn();
        serve(0, "otc/buy/getRequest/", otcBuy(2, false), "otc/buy/safePay/", "{\"error\":false,\"results\":{}}");
        ActivityOTCBuy screen = start(ActivityOTCBuy.class, new Intent());
        until(() -> !screen.isLoading && screen.currentStep == 2);
        assertEquals("120,000", ((TextView) screen.findViewById(2131363636)).getText().toString());

        screen.imageAgreement.performClick();
        screen.buttonNext.performClick();
        until(() -> screen.currentStep == 3);
        assertTrue(sent("otc/buy/safePay/").contains("\"requestId\":\"77\""));
    }

    @Test
    public void aPaidOtcBuyIsSentToMyWalletOnTheChosenNetwork() throws Exception {
        signIn();
        serve(0, "otc/buy/getRequest/", otcBuy(2, true), "otc/buy/submitWallet/", "{\"error\":false,\"results\":{}}");
        ActivityOTCBuy screen = start(ActivityOTCBuy.class, new Intent());
        until(() -> !screen.isLoading && screen.currentStep == 3 && screen.buttonNext.getTag() == null);

        screen.layoutPrimaryOption.performClick();
        screen.layoutNetworks.getChildAt(0).performClick();
        // The address and the tag are pasted by their buttons.
        paste(screen, "T-mine", R.id.prevIcon, screen.editWallet);
        paste(screen, "memo-1", R.id.nextIcon, screen.editTag);
        screen.editToken.setText("12345");
        assertEquals("Choose where to receive", screen.textStepTitle.getText().toString());
        assertEquals("Confirm the wallet", screen.buttonNext.getText().toString());
        scrollAndTap(screen.buttonNext);
        until(() -> screen.currentStep == 4);
        String sent = sent("otc/buy/submitWallet/");
        assertTrue(sent, sent.contains("\"requestId\":\"77\", \"walletType\":2, \"walletAddress\":\"T-mine\", \"tag\":\"memo-1\", "
                + "\"networkId\":3") && sent.contains("\"token\":\"12345\""));
        assertEquals("T-mine", ((TextView) screen.findViewById(2131363815)).getText().toString());
    }

    @Test
    public void aBuyerDeniedTheInAppWalletReceivesInHisOwn() throws Exception {
        signIn();
        serve(0, "otc/buy/getRequest/", otcBuy(2, true).replace("\"internalWalletAllowed\":true", "\"internalWalletAllowed\":false"));
        ActivityOTCBuy screen = start(ActivityOTCBuy.class, new Intent());
        until(() -> !screen.isLoading && screen.currentStep == 3 && screen.buttonNext.getTag() == null);
        assertEquals(2, screen.walletType);
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The in-app wallet asks for a higher account level instead.
        scrollAndTap(screen.layoutSecondaryOption);
        assertEquals(ActivitySettingsAuthentication.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, screen.walletType);
    }

    @Test
    public void aNewWalletCodeIsAskedForAPaidOtcBuy() throws Exception {
        signIn();
        serve(0, "otc/buy/getRequest/", otcBuy(2, true), "otc/buy/resendToken/", "{\"error\":true,\"message\":\"Wait a minute\"}");
        ActivityOTCBuy screen = start(ActivityOTCBuy.class, new Intent());
        until(() -> !screen.isLoading && screen.currentStep == 3);

        screen.buttonReload.performClick();
        until(() -> "Wait a minute".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(sent("otc/buy/resendToken/").contains("\"requestId\":\"77\""));
        assertEquals(3, screen.currentStep);
    }

    @Test
    public void aSentOtcBuyShowsItsTransferOnRefresh() throws Exception {
        signIn();
        serve(0, "otc/buy/getRequest/", otcBuy(3, true));
        ActivityOTCBuy screen = start(ActivityOTCBuy.class, new Intent());
        until(() -> !screen.isLoading && screen.currentStep == 4);

        serve(0, "otc/buy/getRequest/", otcBuy(4, true));
        screen.buttonBack.performClick();
        until(() -> !screen.isLoading && screen.currentStep == 5);
        assertEquals("tx-9", ((TextView) screen.findViewById(2131363834)).getText().toString());

        // The last step's button starts a new purchase.
        assertEquals("New purchase", screen.buttonNext.getText().toString());
        serve(0, "otc/buy/getRequest/", "{\"error\":false,\"results\":{\"status\":0,\"support1\":\"021\",\"support2\":\"s@x.ir\",\"support3\":\"\"}}");
        scrollAndTap(screen.buttonNext);
        until(() -> screen.currentStep == 0 && screen.requestId.isEmpty());
    }

    /** Pastes with the button that sits beside its field. */
    private void paste(ActivityOTCBuy screen, String text, int button, View field) {
        screen.clipboard.setPrimaryClip(ClipData.newPlainText("copied", text));
        View paste = screen.findViewById(button);
        scrollAndTap(paste);
        int[] at = new int[2], fieldAt = new int[2];
        paste.getLocationInWindow(at);
        field.getLocationInWindow(fieldAt);
        assertTrue(Math.abs(at[1] + paste.getHeight() / 2 - fieldAt[1] - field.getHeight() / 2) < field.getHeight());
        assertEquals(text, ((TextView) field).getText().toString());
    }

    /** Once the steps have changed places, the user scrolls the form to the control and taps it. */
    private void scrollAndTap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        tap(view);
    }

    @Test
    public void anOpenOtcBuyIsCancelled() throws Exception {
        signIn();
        serve(0, "otc/buy/getRequest/", otcBuy(1, false), "otc/buy/cancel/", "{\"error\":false,\"results\":{}}");
        ActivityOTCBuy screen = start(ActivityOTCBuy.class, new Intent());
        until(() -> !screen.isLoading && screen.currentStep == 1);
        assertEquals("Waiting for confirmation", screen.textStepTitle.getText().toString());

        screen.buttonCancel.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmView).performClick();
        until(screen::isFinishing);
        assertTrue(sent("otc/buy/cancel/").contains("\"requestId\":\"77\""));
    }

    /** The server's view of my open OTC sale 88 (3 USDT) at a status. */
    static String otcSale(int status, int withdrawStatus) {
        return "{\"error\":false,\"results\":{\"status\":" + status + ",\"support1\":\"021\",\"support2\":\"s@x.ir\",\"support3\":\"\","
                + "\"withdrawStatus\":" + withdrawStatus + ",\"requestId\":\"88\",\"reqNumber\":\"OTC-88\",\"walletAddress\":\"T-desk\","
                + "\"tag\":\"\",\"hash\":\"\",\"date\":\"1403/01/02\",\"time\":\"10:00\",\"totalPriceT\":180000,\"price\":60000,"
                + "\"amount\":3,\"priceWhenRequested\":60000,\"totalWhenRequestedT\":180000,\"transferTime\":60,\"timer\":900,"
                + "\"currency\":{\"symbol\":\"USDT\",\"id\":5}}}";
    }

    @Test
    public void theCoinsOfAnOtcSaleAreSentAndTheHashSubmitted() throws Exception {
        signIn();
        serve(0, "otc/sell/getRequest/", otcSale(2, 1), "otc/sell/transfer/", "{\"error\":false,\"results\":{}}");
        ActivityOTCSell screen = start(ActivityOTCSell.class, new Intent());
        until(() -> !screen.requestBusy && screen.currentStep == 2);
        assertEquals("T-desk", ((TextView) screen.findViewById(R.id.txt_info_bank_name)).getText().toString());

        screen.descriptionInput.setText("0xhash");
        ((TextView) screen.findViewById(R.id.edit_order_description)).setText("sent");
        screen.actionLabel.performClick();
        until(() -> screen.currentStep == 3);
        String sent = sent("otc/sell/transfer/");
        assertTrue(sent, sent.contains("\"requestId\":\"88\", \"transHash\":\"0xhash\", \"description\":\"sent\""));
        assertEquals(context.getString(R.string.otc_status_completed),
                ((TextView) screen.findViewById(R.id.txt_otc_sell_status)).getText().toString());
    }

    @Test
    public void aRejectedOtcSaleIsShownThenTheFormStartsOver() throws Exception {
        signIn();
        serve(0, "otc/sell/getRequest/", otcSale(3, 2));
        ActivityOTCSell screen = start(ActivityOTCSell.class, new Intent());
        until(() -> !screen.requestBusy && screen.currentStep == 3);
        assertEquals(context.getString(R.string.otc_status_rejected),
                ((TextView) screen.findViewById(R.id.txt_otc_sell_status)).getText().toString());

        screen.actionLabel.performClick();
        until(() -> screen.currentStep == 0);
        assertEquals("", screen.requestId);
    }

    @Test
    public void anExpiredOtcSaleIsReportedAndTheFormReset() throws Exception {
        signIn();
        serve(0, "otc/sell/getRequest/", otcSale(1, 1));
        ActivityOTCSell screen = start(ActivityOTCSell.class, new Intent());
        until(() -> !screen.requestBusy && screen.currentStep == 1 && screen.nextButton.getTag() == null);

        serve(0, "otc/sell/getRequest/", "{\"error\":false,\"results\":{\"status\":0,\"support1\":\"021\",\"support2\":\"s@x.ir\",\"support3\":\"\"}}");
        screen.nextButton.performClick();
        until(() -> !screen.requestBusy && screen.dialog != null);
        screen.dialog.findViewById(R.id.confirmView).performClick();
        until(() -> screen.dialog == null && screen.currentStep == 0);
        assertEquals("", screen.requestId);
    }

    @Test
    public void anOpenOtcSaleIsCancelled() throws Exception {
        signIn();
        serve(0, "otc/sell/getRequest/", otcSale(1, 1), "otc/sell/cancel/", "{\"error\":false,\"results\":{}}");
        ActivityOTCSell screen = start(ActivityOTCSell.class, new Intent());
        until(() -> !screen.requestBusy && screen.currentStep == 1);

        screen.hintLabel.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmView).performClick();
        until(screen::isFinishing);
        assertTrue(sent("otc/sell/cancel/").contains("\"requestId\":\"88\""));
    }

    @Test
    public void mySwapsAreListed() throws Exception {
        signIn();
        reply("{\"error\":false,\"results\":{\"meta\":{\"totalPage\":1},\"requests\":[{\"id\":\"s1\",\"payCoin\":{\"symbol\":\"USDT\"},"
                + "\"receiveCoin\":{\"symbol\":\"TRX\"},\"payAmount\":1,\"receiveAmount\":9.8,\"rate\":9.8,\"status\":2,"
                + "\"date\":\"1403/01/02\",\"time\":\"10:00\"}," + swap(3) + "," + swap(-1) + "]}}");
        ActivitySwapHistory screen = start(ActivitySwapHistory.class, new Intent());
        until(() -> !screen.isLoading && screen.historyList.findViewHolderForAdapterPosition(0) != null);
        screen.historyList.measure(0, 0);
        screen.historyList.layout(0, 0, 1000, 3000);
        assertEquals("/api_v4/swap/history/?page=1", request().getPath());
        PlaceholderHolder row = (PlaceholderHolder) screen.historyList.findViewHolderForAdapterPosition(0);
        assertEquals("1403/01/02 10:00", row.captionText.getText().toString());
        assertEquals("1 USDT = 9.8 TRX", row.valueText.getText().toString());
        assertEquals(context.getString(R.string.swap_failed), row.detailText.getText().toString());
        for (int i = 1; i < 3; i++) {
            assertEquals(context.getString(R.string.swap_running),
                    ((PlaceholderHolder) screen.historyList.findViewHolderForAdapterPosition(i)).detailText.getText().toString());
        }
    }

    private static String swap(int status) {
        return "{\"id\":\"s" + status + "\",\"payCoin\":{\"symbol\":\"USDT\"},\"receiveCoin\":{\"symbol\":\"TRX\"},\"payAmount\":1,"
                + "\"receiveAmount\":9.8,\"rate\":9.8,\"status\":" + status + ",\"date\":\"1403/01/02\",\"time\":\"10:00\"}";
    }
}
