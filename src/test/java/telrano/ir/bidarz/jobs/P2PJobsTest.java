package telrano.ir.bidarz.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.holder.P2POfferHolder;
import app.ui.holder.TraderViewHolder;
import telrano.ir.bidarz.ExchangeTest;
import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityP2PBuy;
import telrano.ir.bidarz.activities.ActivityP2PChats;
import telrano.ir.bidarz.activities.ActivityP2PHistory;
import telrano.ir.bidarz.activities.ActivityP2PHistoryBuy;
import telrano.ir.bidarz.activities.ActivityP2PHistorySell;
import telrano.ir.bidarz.activities.ActivityP2PHistorySellSub;
import telrano.ir.bidarz.activities.ActivityP2PMessages;
import telrano.ir.bidarz.activities.ActivityP2POffers;
import telrano.ir.bidarz.activities.ActivityP2PProfile;
import telrano.ir.bidarz.activities.ActivityP2PSell;

/** P2P: offers, buying, selling, histories, chats, trader profile. */
public class P2PJobsTest extends ExchangeTest {

    @Test
    public void sellOffersAreListed() throws Exception {
        signIn();
        serve(300, "p2p/init/", "{\"error\":false,\"results\":{\"sort\":{\"count\":\"Most\",\"price\":\"Cheapest\"}}}",
                "p2p/getAllProducts/", "{\"error\":false,\"results\":{\"meta\":{\"totalPage\":1},\"products\":[{\"productId\":\"p1\","
                + "\"symbol\":\"USDT\",\"username\":\"reza\",\"encryptedUserId\":\"u9\",\"userLevel\":\"gold\",\"guaranteed\":1,\"internal\":0,"
                + "\"rating\":\"4.5\",\"priceD\":60000,\"currStockD\":\"120\",\"pricePercent\":1.5,\"minAmountD\":\"10\",\"transfer_time\":\"15\","
                + "\"networkName\":\"TRC20\",\"time\":\"10:00\",\"coinLastPrice\":1,\"coinLastPriceIRT\":60000}]}}");
        ActivityP2POffers screen = start(ActivityP2POffers.class, new Intent().putExtra("filter_coin_id", "5"));
        until(() -> !screen.isLoading && screen.sortLabels.size() == 2);

        String body = sent("p2p/getAllProducts/");
        assertTrue(body, body.contains("\"pageNumber\":1") && body.contains("\"currency\":\"5\"") && body.contains("token-1"));
        assertEquals(1, screen.offersAdapter.getItemCount());
        assertEquals(View.GONE, screen.emptyView.getVisibility());
        RecyclerView list = screen.findViewById(2131363015);
        until(() -> list.findViewHolderForAdapterPosition(0) != null);
        P2POfferHolder row = (P2POfferHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("15 minutes", row.limitText.getText().toString());
        assertEquals("Toman wallet", row.totalText.getText().toString());

        // With the coin filter cleared no offer matches: the list says so.
        serve(300, "p2p/getAllProducts/", "{\"error\":false,\"results\":{\"meta\":{\"totalPage\":1},\"products\":[]}}");
        tap(screen.clearFilterButton);
        until(() -> !screen.isLoading);
        assertNoData(screen.emptyView);
    }

    @Test
    public void buyerRequestsAnAmountFromAnOffer() throws Exception {
        signIn();
        serve(300, "p2p/getBuyer/", "{\"error\":false,\"results\":{\"priceRaw\":60000,\"balance\":120,\"minSalable\":10,\"commissionPercent\":0.01,"
                + "\"transferTime\":15,\"guaranteed\":1,\"internal\":0,\"isReverse\":0,\"network\":{\"name\":\"TRC20\"},"
                + "\"coin\":{\"id\":5,\"symbol\":\"USDT\",\"availableInWallet\":1},"
                + "\"seller\":{\"username\":\"reza\",\"stars\":4.5,\"userLevel\":3,\"encryptedUserId\":\"u9\"}}}",
                "p2p/newRequest/", "{\"error\":false,\"results\":{\"requestId\":\"r1\"}}");
        ActivityP2PBuy screen = start(ActivityP2PBuy.class, new Intent().putExtra("extra_offer_id", "p1"));
        until(() -> "USDT".equals(screen.offerName) && screen.amountInput.getText().length() > 0);
        assertTrue(sent("p2p/getBuyer/").contains("\"requestId\":\"p1\""));
        assertEquals("15 minutes", screen.countText.getText().toString());
        assertEquals("Toman wallet", screen.statusText.getText().toString());

        screen.amountInput.setText("50");
        until(() -> screen.paymentDescText.getText().toString().equals("50 USDT"));
        assertEquals("3,000,000 Toman", screen.paymentHeaderText.getText().toString());
        screen.primaryButton.performClick();
        String body = sent("p2p/newRequest/");
        assertTrue(body, body.contains("\"productId\":\"p1\"") && body.contains("\"amount\":\"50.0\""));
        until(() -> "r1".equals(screen.requestId));
        assertTrue(sent("p2p/getRequestStatus/").contains("\"requestId\":\"r1\""));
        assertEquals(3000000.0, screen.balanceAmount, 0.001);
    }

    @Test
    public void myPurchasesAreListed() throws Exception {
        signIn();
        serve(300, "p2p/getOrders/", "{\"error\":false,\"results\":{\"meta\":{\"totalPage\":1},\"requests\":[{\"rId\":\"r1\",\"requestNumber\":\"1001\","
                + "\"type\":1,\"symbol\":\"USDT\",\"unitPrice\":\"60,000\",\"amount\":\"50\",\"totalPrice\":\"3,000,000\",\"status\":2,"
                + "\"faStatus\":\"Done\",\"user\":{\"username\":\"reza\",\"stars\":4},\"encryptedBuyerId\":\"u1\",\"date\":\"1403/01/02\"}]}}");
        ActivityP2PHistory screen = start(ActivityP2PHistory.class, new Intent());
        until(() -> !screen.loading);
        // Cancelled purchases are shown: the toggle starts as the empty box.
        assertEquals(R.drawable.ic_toggle_off, shadowOf(screen.searchIcon.getDrawable()).getCreatedFromResId());

        String body = sent("p2p/getOrders/");
        assertTrue(body, body.contains("\"pageNumber\":1") && body.contains("\"hideCancelled\":1") && body.contains("token-1"));
        assertEquals(1, screen.historyAdapter.getItemCount());
        assertEquals(View.GONE, screen.emptyLayout.getVisibility());

        RecyclerView list = screen.findViewById(R.id.items_list);
        until(() -> list.findViewHolderForAdapterPosition(0) != null);
        tap(((TraderViewHolder) list.findViewHolderForAdapterPosition(0)).ratingContainer);
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityP2PProfile.class.getName(), profile.getComponent().getClassName());
        assertEquals("u1", profile.getStringExtra("extra_id"));
    }

    @Test
    public void mySellOffersAreListed() throws Exception {
        signIn();
        serve(300, "p2p/getUserProducts/", "{\"error\":false,\"results\":{\"meta\":{\"totalPage\":1},\"products\":[{\"id\":\"p1\",\"orderNumber\":\"2001\","
                + "\"coin\":{\"symbol\":\"USDT\"},\"price\":60000,\"inventory\":120,\"minSalable\":10,\"requests\":[],\"status\":1,"
                + "\"faStatus\":\"Active\",\"guaranteed\":1,\"internal\":0,\"created\":\"1403/01/02\"}]}}");
        ActivityP2PHistorySell screen = start(ActivityP2PHistorySell.class, new Intent());
        until(() -> !screen.loading);

        String body = sent("p2p/getUserProducts/");
        assertTrue(body, body.contains("\"pageNumber\":1") && body.contains("token-1"));
        assertEquals(1, screen.historyAdapter.getItemCount());
        assertEquals(View.GONE, screen.emptyLayout.getVisibility());

        // Cancelled offers are shown: the toggle starts as the empty box; a tap hides them and ticks it.
        assertEquals(R.drawable.ic_check_off, shadowOf(screen.searchIcon.getDrawable()).getCreatedFromResId());
        serve(300, "p2p/getUserProducts/", "{\"error\":false,\"results\":{\"meta\":{\"totalPage\":1},\"products\":[]}}");
        tap(screen.searchIcon);
        until(() -> !screen.loading);
        assertTrue(sent("p2p/getUserProducts/").contains("\"hideCancelled\":0"));
        assertEquals(R.drawable.ic_check_on, shadowOf(screen.searchIcon.getDrawable()).getCreatedFromResId());
        assertNoData(screen.emptyLayout);
    }

    @Test
    public void chatsAreListedAndSearchedByUsername() throws Exception {
        signIn();
        serve(300, "chat/all/", "{\"error\":false,\"results\":{\"meta\":{\"totalPage\":1},\"messages\":[{\"contactUserId\":\"u9\",\"contactUser\":\"reza\","
                + "\"mainText\":\"Paid\",\"date\":\"1403/01/02\",\"time\":\"10:00\",\"newCount\":2,\"isBlocked\":false,\"isPinned\":true}]}}",
                "chat/search/", "{\"error\":false,\"results\":[{\"id\":\"u5\",\"username\":\"sara\"},{\"id\":\"u6\",\"username\":\"sarah\"}]}");
        ActivityP2PChats screen = start(ActivityP2PChats.class, new Intent());
        until(() -> !screen.loading);
        assertTrue(sent("chat/all/").contains("token-1"));
        assertEquals(1, screen.chatsAdapter.getItemCount());

        screen.searchInput.setText("sar");
        screen.filterButton.performClick();
        until(() -> !screen.loading);
        assertTrue(sent("chat/search/").contains("\"username\":\"sar\""));
        assertEquals(2, screen.chatsAdapter.getItemCount());

        serve(300, "chat/search/", "{\"error\":false,\"results\":[]}");
        screen.searchInput.setText("zzq");
        tap(screen.filterButton);
        until(() -> !screen.loading);
        assertTrue(sent("chat/search/").contains("\"username\":\"zzq\""));
        assertEquals(0, screen.chatsAdapter.getItemCount());
        assertNoData(screen.emptyLayout);
    }

    @Test
    public void chatMessagesAreReadAndOneIsSent() throws Exception {
        signIn();
        serve(300, "chat/find/", "{\"error\":false,\"results\":{\"isBlocked\":false,\"isPinned\":false,\"messages\":[{\"messageId\":\"m1\","
                + "\"mainText\":\"Hi\",\"date\":\"1403/01/02\",\"time\":\"10:00\",\"fromUsername\":\"reza\",\"seen\":1}]}}",
                "chat/send/", "{\"error\":false,\"results\":{\"messageId\":\"m2\"}}");
        ActivityP2PMessages screen = start(ActivityP2PMessages.class,
                new Intent().putExtra("extra_peer_id", "u9").putExtra("extra_peer_user", "reza"));
        until(() -> !screen.isLoading);
        assertTrue(sent("chat/find/").contains("\"contactUserId\":\"u9\""));
        assertEquals(1, screen.messagesAdapter.getItemCount());

        screen.messageInput.setText("Sent the money");
        screen.sendIcon.performClick();
        until(() -> !screen.isLoading);
        String body = sent("chat/send/");
        assertTrue(body, body.contains("\"contactUserId\":\"u9\"") && body.contains("\"message\":\"Sent the money\""));
        assertEquals(2, screen.messagesAdapter.getItemCount());
        assertEquals("", screen.messageInput.getText().toString());
        RecyclerView list = screen.messagesList;
        until(() -> list.findViewHolderForAdapterPosition(1) != null);
        TextView mine = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.orderAmount);
        assertEquals("Sent the money", mine.getText().toString());
        String time = ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.orderPrice)).getText().toString();
        assertTrue(time, time.matches("14\\d\\d/\\d\\d/\\d\\d \\d\\d:\\d\\d"));

        // The header's buttons show their words: Reload, and the trader's Profile.
        assertEquals("Reload", wordOn(screen.callButton));
        assertEquals("Profile", wordOn(screen.infoButton));
        // A reload shows the messages as the server now has them.
        serve(300, "chat/find/", "{\"error\":false,\"results\":{\"isBlocked\":false,\"isPinned\":false,\"messages\":[{\"messageId\":\"m1\","
                + "\"mainText\":\"Hi\",\"date\":\"1403/01/02\",\"time\":\"10:00\",\"fromUsername\":\"reza\",\"seen\":1},{\"messageId\":\"m2\","
                + "\"mainText\":\"Sent the money\",\"date\":\"1403/09/19\",\"time\":\"10:40\",\"fromUsername\":\"ali\",\"seen\":1},{\"messageId\":\"m3\","
                + "\"mainText\":\"Received\",\"date\":\"1403/09/19\",\"time\":\"10:45\",\"fromUsername\":\"reza\",\"seen\":1}]}}");
        tap(screen.callButton);
        until(() -> !screen.isLoading);
        assertTrue(sent("chat/find/").contains("\"contactUserId\":\"u9\""));
        until(() -> list.findViewHolderForAdapterPosition(2) != null);
        TextView reloaded = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.orderPrice);
        assertEquals("1403/09/19 10:40", reloaded.getText().toString());
        assertEquals(3, list.getChildCount());
    }

    @Test
    public void traderProfileShowsFeedback() throws Exception {
        signIn();
        serve(300, "profile/", "{\"error\":false,\"results\":{\"averageScore\":\"4.5\",\"successBuyCount\":3,\"successSellCount\":7,"
                + "\"user\":{\"username\":\"reza\",\"registeredAt\":\"1402/05/01\",\"avatar\":\"default.png\",\"userLevel\":2},"
                + "\"feedbacks\":{\"meta\":{\"totalPage\":1},\"items\":[{\"id\":\"f1\",\"writer\":{\"username\":\"sara\"},"
                + "\"context\":\"Fast and fair\",\"sideInt\":1,\"star\":5,\"date\":\"1403/01/02\",\"time\":\"10:00\"}]}}}");
        ActivityP2PProfile screen = start(ActivityP2PProfile.class, new Intent().putExtra("extra_id", "u9"));
        until(() -> !screen.isLoading);

        String body = sent("profile/");
        assertTrue(body, body.contains("\"id\": \"u9\"") && body.contains("\"pageNumber\": 1"));
        assertEquals("reza", screen.usernameView.getText().toString());
        RecyclerView list = screen.findViewById(2131363015);
        TextView review = list.findViewHolderForAdapterPosition(0).itemView.findViewById(2131363648);
        assertEquals("Fast and fair", review.getText().toString());

        // A trader with no feedback yet.
        serve(300, "profile/", "{\"error\":false,\"results\":{\"averageScore\":\"0\",\"successBuyCount\":0,\"successSellCount\":0,"
                + "\"user\":{\"username\":\"sara\",\"registeredAt\":\"1403/05/01\",\"avatar\":\"default.png\",\"userLevel\":1},"
                + "\"feedbacks\":{\"meta\":{\"totalPage\":1},\"items\":[]}}}");
        ActivityP2PProfile newcomer = start(ActivityP2PProfile.class, new Intent().putExtra("extra_id", "u8"));
        until(() -> !newcomer.isLoading);
        assertEquals("sara", newcomer.usernameView.getText().toString());
        assertNoData(newcomer.emptyView);
    }
    @Test
    public void sellerCreatesAnOffer() throws Exception {
        signIn();
        serve(300, "b.png", "icon", "png/usdt.png", "icon", "coins/getCoin/", "{\"error\":false,\"results\":{\"id\":5,\"name\":\"Tether\","
                + "\"symbol\":\"USDT\",\"availableInWallet\":1,\"price\":60000,\"P2PMaxAmount\":500,\"networks\":[{\"id\":\"n1\",\"name\":\"TRC20\"}]}}",
                "financial/bankAccounts/", "{\"error\":false,\"results\":{\"bankAccounts\":[{\"id\":4,\"img\":\"b.png\",\"bankTitle\":\"Melli\","
                + "\"fullName\":\"Ali\",\"accountNumber\":\"123\",\"cardNumber\":\"6037\",\"shaba\":\"IR0012\"}]}}",
                "p2p/newProduct/", "{\"error\":false,\"results\":{\"orderNumber\":\"2001\"}}");
        ActivityP2PSell screen = start(ActivityP2PSell.class, new Intent().putExtra("filter_coin_id", "5"));
        until(() -> "n1".equals(screen.selectedNetworkId) && screen.bankAccounts.size() == 1);
        assertTrue(sent("coins/getCoin/").contains("\"coinId\":5"));
        assertEquals("Tether", screen.coinTitle.getText().toString());
        assertEquals("Continue", screen.actionButton.getText().toString());
        for (ImageView toggle : new ImageView[] {screen.refreshIcon, screen.settingsIcon, screen.fiatIcon}) {
            assertEquals(R.drawable.switch_off, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        }

        // Paid by bank transfer: the account picked shows in its field.
        tap(screen.fiatIcon);
        assertEquals(R.drawable.switch_on, shadowOf(screen.fiatIcon.getDrawable()).getCreatedFromResId());
        screen.noteInput.requestRectangleOnScreen(new Rect(0, 0, screen.noteInput.getWidth(), screen.noteInput.getHeight()), true);
        tap(screen.noteInput);
        RecyclerView accounts = ShadowDialog.getLatestDialog().findViewById(2131362259);
        until(() -> accounts.findViewHolderForAdapterPosition(0) != null);
        tap(accounts.findViewHolderForAdapterPosition(0).itemView.findViewById(2131361851));
        assertEquals("Bank transfer (Melli)", screen.noteInput.getText().toString());

        screen.minPriceInput.setText("100");
        screen.maxAmountInput.setText("10");
        // A bank-transfer offer is guaranteed, and a guaranteed one is an internal transfer: both switches turn on by themselves.
        assertEquals("on", screen.refreshIcon.getTag());
        assertEquals("on", screen.settingsIcon.getTag());
        screen.actionButton.performClick();
        screen.sellIcon.performClick();
        screen.priceInput.setText("61000");
        screen.actionButton.performClick();
        screen.bankIcon.performClick();
        screen.actionButton.performClick();
        assertEquals(3, screen.currentStep);
        screen.actionButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(2131363388).performClick();
        until(() -> screen.currentStep == 4);

        String body = sent("p2p/newProduct/");
        assertTrue(body, body.contains("\"coinId\":5") && body.contains("\"networkId\":\"n1\"") && body.contains("\"balance\":\"100.0\"")
                && body.contains("\"minSalable\":\"10.0\"") && body.contains("\"price\":\"61000.0\"") && body.contains("\"priceMethod\":2")
                && body.contains("\"priceChange\":2") && body.contains("\"guaranteed\":1") && body.contains("\"internal\":1") && body.contains("token-1")
                && body.contains("\"isReverse\":1") && body.contains("\"bankAccountId\":4"));
        assertEquals("2001", screen.stepTitleText.getText().toString());
    }

    @Test
    public void sellPriceFarFromTheMarketIsRefused() throws Exception {
        signIn();
        serve(300, "coins/getCoin/", "{\"error\":false,\"results\":{\"id\":5,\"name\":\"Tether\",\"symbol\":\"USDT\",\"availableInWallet\":1,"
                + "\"price\":60000,\"networks\":[{\"id\":\"n1\",\"name\":\"TRC20\"}]}}",
                "financial/bankAccounts/", "{\"error\":false,\"results\":{\"bankAccounts\":[]}}");
        ActivityP2PSell screen = start(ActivityP2PSell.class, new Intent().putExtra("filter_coin_id", "5"));
        until(() -> "n1".equals(screen.selectedNetworkId));

        screen.minPriceInput.setText("100");
        screen.maxAmountInput.setText("10");
        screen.actionButton.performClick();
        screen.sellIcon.performClick();
        screen.priceInput.setText("90000");
        screen.actionButton.performClick();
        assertEquals(1, screen.currentStep);
        assertEquals(context.getString(2131887115), screen.priceErrorText.getText().toString());
    }

    /** A request as p2p/getRequestStatus/ describes it to both sides. */
    private static String request(int step, int buyerState, int sellerState, int isReverse) {
        return "{\"error\":false,\"results\":{\"requestNumber\":\"1001\",\"buyerDesc\":null,\"sellerDesc\":null,\"buyerWallet\":\"TXw1\","
                + "\"buyerTag\":\"\",\"hash\":\"\",\"unitPriceRaw\":60000,\"amount\":50,\"cost\":3000000,\"balance\":\"50\",\"minSalable\":\"10\","
                + "\"commission\":30000,\"transferTime\":15,\"guaranteed\":1,\"internal\":0,\"isReverse\":" + isReverse + ",\"timer\":600000,"
                + "\"sellerRequestedMoreTime\":false,\"tagRequirement\":false,\"contactUserId\":\"u1\",\"network\":{\"id\":7,\"name\":\"TRC20\"},"
                + "\"bankAccount\":{\"img\":\"b.png\",\"bankTitle\":\"Melli\",\"fullName\":\"Reza\",\"accountNumber\":\"12\",\"cardNumber\":\"6037\",\"shaba\":\"IR1\"},"
                + "\"coin\":{\"id\":5,\"symbol\":\"USDT\",\"availableInWallet\":1},\"seller\":{\"username\":\"reza\",\"stars\":4,\"userLevel\":3},"
                + "\"sellerFeedback\":{\"text\":\"\",\"stars\":0},\"buyerFeedback\":{\"text\":\"\",\"stars\":0},"
                + "\"requestStep\":" + step + ",\"buyerState\":" + buyerState + ",\"sellerState\":" + sellerState + "}}";
    }

    private static final String BUYER = "{\"error\":false,\"results\":{\"buyer\":{\"username\":\"ali\",\"stars\":5,\"userLevel\":2}}}";

    /** The server answers the request's state, the other side's profile at peerPath, and the further paths given. */
    private void serveRequest(int step, int buyerState, int sellerState, int isReverse, String peerPath, String... more) {
        String[] paths = new String[4 + more.length];
        paths[0] = "p2p/getRequestStatus/";
        paths[1] = request(step, buyerState, sellerState, isReverse);
        paths[2] = peerPath;
        paths[3] = BUYER;
        System.arraycopy(more, 0, paths, 4, more.length);
        serve(200, paths);
    }

    private ActivityP2PSell sellerOpens(int step, int buyerState, int sellerState, int isReverse, String... more) throws Exception {
        serveRequest(step, buyerState, sellerState, isReverse, "p2p/getBuyer/", more);
        ActivityP2PSell screen = start(ActivityP2PSell.class, new Intent().putExtra("extra_exchange_id", "r1").putExtra("extra_request_number", "1001"));
        until(() -> screen.currentStep >= 5);
        return screen;
    }

    @Test
    public void sellerCancelsARequest() throws Exception {
        signIn();
        ActivityP2PSell screen = sellerOpens(1, 1, 1, 0, "p2p/updateRequest/", "{\"error\":false,\"results\":{}}");
        assertEquals(5, screen.currentStep);

        screen.secondaryButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmView).performClick();
        String body = sent("p2p/updateRequest/");
        assertTrue(body, body.contains("\"requestId\":\"r1\"") && body.contains("\"action\":\"cancel\"") && body.contains("token-1"));
        until(screen::isFinishing);
    }

    @Test
    public void sellerAcceptsTheBuyer() throws Exception {
        signIn();
        ActivityP2PSell screen = sellerOpens(1, 1, 1, 0, "p2p/updateRequest/", "{\"error\":false,\"results\":{}}");
        assertEquals("Accept the buyer", screen.actionButton.getText().toString());
        assertEquals("reza, a buyer asks for 50 USDT at 60,000", screen.statusMessage.getText().toString());
        assertEquals("15 minutes", screen.timeLabel.getText().toString());
        assertEquals("Toman wallet", screen.bankText.getText().toString());

        screen.actionButton.performClick();
        String body = sent("p2p/updateRequest/");
        assertTrue(body, body.contains("\"requestId\":\"r1\"") && body.contains("\"action\":\"sellerConfirm\""));
        until(() -> screen.currentStep == 6);
        assertEquals(15 * 60, screen.timeLimit);
        assertEquals("ali", screen.orderIdText.getText().toString());
    }

    @Test
    public void sellerConfirmsTheBankPaymentArrived() throws Exception {
        signIn();
        ActivityP2PSell screen = sellerOpens(3, 3, 2, 1, "p2p/updateRequest/", "{\"error\":false,\"results\":{}}");
        assertEquals(6, screen.currentStep);

        screen.actionButton.performClick();
        String body = sent("p2p/updateRequest/");
        assertTrue(body, body.contains("\"requestId\":\"r1\"") && body.contains("\"action\":\"confirmExternalPay\""));
        until(() -> screen.currentStep == 10);
    }

    @Test
    public void sellerAsksSupport() throws Exception {
        signIn();
        ActivityP2PSell screen = sellerOpens(4, 4, 4, 0, "p2p/updateRequest/", "{\"error\":false,\"results\":{}}");
        assertEquals(9, screen.currentStep);
        assertEquals("Get support", screen.secondaryButton.getText().toString());

        screen.secondaryButton.performClick();
        String body = sent("p2p/updateRequest/");
        assertTrue(body, body.contains("\"requestId\":\"r1\"") && body.contains("\"action\":\"getSupport\""));
        until(() -> context.getString(2131887391).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sellerScreenFollowsTheRequestState() throws Exception {
        signIn();
        ActivityP2PSell screen = sellerOpens(2, 2, 2, 0);
        assertEquals(6, screen.currentStep);

        serve(200, "p2p/getRequestState/", "{\"error\":false,\"results\":{\"status\":3,\"buyerState\":2,\"sellerState\":2}}",
                "p2p/getRequestStatus/", request(3, 2, 2, 0), "p2p/getBuyer/", BUYER);
        screen.helpButton.performClick();
        until(() -> screen.currentStep == 7);
        assertTrue(sent("p2p/getRequestState/").contains("\"requestId\":\"r1\""));
    }

    @Test
    public void sellerSubmitsTheTransferHash() throws Exception {
        signIn();
        ActivityP2PSell screen = sellerOpens(3, 3, 2, 0, "p2p/updateRequest/", "{\"error\":false,\"results\":{}}");
        assertEquals(7, screen.currentStep);

        screen.transactionHashInput.setText("0xabc");
        screen.descriptionInput.setText("sent from Binance");
        screen.actionButton.performClick();
        String body = sent("p2p/updateRequest/");
        assertTrue(body, body.contains("\"action\":\"sellerTransfer\"") && body.contains("\"hash\":\"0xabc\"")
                && body.contains("\"description\":\"sent from Binance\""));
        until(() -> screen.currentStep == 9);
    }

    @Test
    public void sellerWithdrawsToTheBuyersWalletWithTheCode() throws Exception {
        signIn();
        ActivityP2PSell screen = sellerOpens(3, 3, 2, 0,
                "p2p/getWithdrawalInfo/", "{\"error\":false,\"results\":{\"fee\":\"1\",\"balance\":{\"availableBalance\":1000}}}",
                "p2p/withdrawal/", "{\"error\":false,\"results\":{\"requestNumber\":\"WD-3301\",\"confirmToken\":\"tok-9\",\"twoFaType\":\"sms\"}}",
                "p2p/withdrawalConfirm/", "{\"error\":false,\"results\":{}}");
        assertEquals(7, screen.currentStep);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmView).performClick();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        until(() -> screen.availableBalance > 0.0);

        screen.leftArrow.performClick();
        screen.actionButton.performClick();
        String body = sent("p2p/withdrawal/");
        assertTrue(body, body.contains("\"requestId\":\"r1\"") && body.contains("\"networkId\":\"7\""));
        until(() -> screen.currentDialog.findViewById(R.id.codeInput2) != null);
        assertEquals("Code sent by SMS", ((TextView) screen.currentDialog.findViewById(R.id.view_0648)).getText().toString());
        assertTrue(sent("p2p/getWithdrawalInfo/").contains("\"walletAddress\":\"TXw1\""));
        assertEquals("TXw1", screen.walletAddressText.getText().toString());

        ((TextView) screen.currentDialog.findViewById(R.id.codeInput2)).setText("5566");
        screen.currentDialog.findViewById(2131363388).performClick();
        body = sent("p2p/withdrawalConfirm/");
        assertTrue(body, body.contains("\"requestId\":\"r1\"") && body.contains("\"requestNumber\":\"WD-3301\"")
                && body.contains("\"twoFaCode\":\"5566\"") && body.contains("\"confirmToken\":\"tok-9\""));
    }

    private ActivityP2PBuy buyerOpens(int step, int buyerState, int sellerState, int isReverse, String... more) throws Exception {
        serveRequest(step, buyerState, sellerState, isReverse, "p2p/feedback/get/", more);
        ActivityP2PBuy screen = start(ActivityP2PBuy.class, new Intent().putExtra("extra_offer_id", "r1").putExtra("extra_request_number", "1001"));
        until(() -> screen.currentStep > 0);
        return screen;
    }

    @Test
    public void buyerCancelsTheRequest() throws Exception {
        signIn();
        ActivityP2PBuy screen = buyerOpens(1, 1, 1, 0, "p2p/updateRequest/", "{\"error\":false,\"results\":{}}");
        assertEquals(1, screen.currentStep);

        assertEquals("Cancel", screen.secondaryButton.getText().toString());
        tap(screen.secondaryButton);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmView).performClick();
        String body = sent("p2p/updateRequest/");
        assertTrue(body, body.contains("\"requestId\":\"r1\"") && body.contains("\"action\":\"cancel\"") && body.contains("token-1"));
        until(screen::isFinishing);
    }

    @Test
    public void buyerSubmitsTheWallet() throws Exception {
        signIn();
        ActivityP2PBuy screen = buyerOpens(2, 2, 2, 0, "p2p/updateRequest/", "{\"error\":false,\"results\":{}}",
                "p2p/getBuyerBalance/", "{\"error\":false,\"results\":{\"balance\":5000000,\"deficit\":0}}");
        assertEquals(2, screen.currentStep);

        screen.descriptionInput.setText("to my Bidarz wallet");
        screen.primaryButton.performClick();
        String body = sent("p2p/updateRequest/");
        assertTrue(body, body.contains("\"action\":\"submitWallet\"") && body.contains("\"walletType\":1")
                && body.contains("\"buyerDesc\":\"to my Bidarz wallet\""));
        until(() -> screen.currentStep == 3);
    }

    @Test
    public void buyerPaysFromTheWalletWithTheSmsCode() throws Exception {
        signIn();
        ActivityP2PBuy screen = buyerOpens(2, 3, 2, 0, "p2p/getBuyerBalance/", "{\"error\":false,\"results\":{\"balance\":5000000,\"deficit\":0}}",
                "p2p/updateRequest/", "{\"error\":false,\"results\":{}}");
        assertEquals(3, screen.currentStep);
        until(() -> !screen.busy);

        screen.primaryButton.performClick();
        assertTrue(sent("p2p/updateRequest/").contains("\"action\":\"sendBuyerCode\""));
        until(() -> screen.smsPanel.getVisibility() == View.VISIBLE);
        screen.smsCodeInput.setText("4321");
        screen.primaryButton.performClick();
        String body = sent("p2p/updateRequest/");
        assertTrue(body, body.contains("\"requestId\":\"r1\"") && body.contains("\"action\":\"verifyCode\"") && body.contains("\"code\":\"4321\""));
        until(() -> screen.currentStep == 4);
    }

    @Test
    public void buyerPaysTheMissingBalanceThroughTheGateway() throws Exception {
        signIn();
        ActivityP2PBuy screen = buyerOpens(2, 3, 2, 0, "p2p/getBuyerBalance/", "{\"error\":false,\"results\":{\"balance\":1000,\"deficit\":3029000}}",
                "p2p/payment/", "{\"error\":false,\"results\":{\"url\":\"https://pay.example/1\"}}");
        until(() -> screen.confirmPanel.getVisibility() == View.VISIBLE);

        screen.cancelButton.performClick();
        assertTrue(sent("p2p/payment/").contains("\"requestId\":\"r1\""));
        until(() -> screen.cancelButton.getVisibility() == View.VISIBLE);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://pay.example/1", view.getDataString());
    }

    @Test
    public void buyerMarksTheBankTransferPaid() throws Exception {
        signIn();
        ActivityP2PBuy screen = buyerOpens(2, 2, 2, 1, "p2p/updateRequest/", "{\"error\":false,\"results\":{}}");
        assertEquals(2, screen.currentStep);
        screen.primaryButton.performClick();
        assertTrue(sent("p2p/updateRequest/").contains("\"action\":\"submitWallet\""));
        until(() -> screen.currentStep == 3);
        String shown = screen.amountValue.getText().toString();
        until(() -> !shown.equals(screen.amountValue.getText().toString()));

        screen.primaryButton.performClick();
        String body = sent("p2p/updateRequest/");
        assertTrue(body, body.contains("\"requestId\":\"r1\"") && body.contains("\"action\":\"externalPay\""));
        until(() -> screen.statusCode == 3);
        assertEquals(View.GONE, screen.primaryButton.getVisibility());
    }

    @Test
    public void buyerConfirmsTheCoinsArrived() throws Exception {
        signIn();
        ActivityP2PBuy screen = buyerOpens(4, 4, 4, 0, "p2p/updateRequest/", "{\"error\":false,\"results\":{}}");
        assertEquals(5, screen.currentStep);

        screen.primaryButton.performClick();
        String body = sent("p2p/updateRequest/");
        assertTrue(body, body.contains("\"requestId\":\"r1\"") && body.contains("\"action\":\"buyerConfirm\""));
        until(() -> screen.currentStep == 6);
    }

    @Test
    public void buyerScreenFollowsTheRequestState() throws Exception {
        signIn();
        ActivityP2PBuy screen = buyerOpens(1, 1, 1, 0);
        assertEquals(1, screen.currentStep);

        serve(200, "p2p/getRequestState/", "{\"error\":false,\"results\":{\"status\":2,\"buyerState\":2,\"sellerState\":2}}",
                "p2p/getRequestStatus/", request(2, 2, 2, 0), "p2p/feedback/get/", BUYER);
        screen.nextButton.performClick();
        until(() -> screen.currentStep == 2);
        assertTrue(sent("p2p/getRequestState/").contains("\"requestId\":\"r1\""));
    }

    private static final String MY_OFFER = "{\"id\":\"p1\",\"orderNumber\":\"2001\",\"coin\":{\"symbol\":\"USDT\"},\"created\":\"1403/01/02\","
            + "\"inventory\":120,\"price\":60000,\"totalInventoryCost\":7200000,\"minSalable\":10,\"status\":1,\"isReverse\":0,"
            + "\"guaranteed\":1,\"internal\":0,\"requests\":[{\"rId\":\"r1\",\"requestNumber\":\"1001\",\"unitPriceRawD\":60000,"
            + "\"requiredAmountD\":50,\"status\":2,\"faStatus\":\"Paid\",\"buyerUsername\":\"ali\",\"encryptedUserId\":\"u1\",\"date\":\"1403/01/03\"}]}";

    @Test
    public void requestsOnMyOfferAreListedOpenedAndTheOfferEdited() throws Exception {
        signIn();
        ActivityP2PHistorySellSub screen = start(ActivityP2PHistorySellSub.class, new Intent().putExtra("extra_data", MY_OFFER));
        assertEquals("2001", screen.orderNumberView.getText().toString());
        assertEquals(1, screen.adapter.getItemCount());

        RecyclerView list = screen.findViewById(2131363015);
        until(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root4).performClick();
        Intent request = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityP2PSell.class.getName(), request.getComponent().getClassName());
        assertEquals("r1", request.getStringExtra("extra_exchange_id"));
        assertEquals("1001", request.getStringExtra("extra_request_number"));

        assertEquals("Edit", screen.secondaryButton.getText().toString());
        tap(screen.secondaryButton);
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals("p1", edit.getStringExtra("extra_exchange_id"));
        assertTrue(edit.getBooleanExtra("extra_is_for_edit", false));

        // The edit form takes the offer's commission: without bank transfer the guarantee is that part of the price.
        serve(300, "p2p/getBuyer/", "{\"error\":false,\"results\":{\"priceRaw\":60000,\"balance\":\"120\",\"minSalable\":\"10\","
                + "\"commissionPercent\":0.01,\"transferTime\":15,\"guaranteed\":1,\"internal\":0,\"isReverse\":0,"
                + "\"network\":{\"id\":3,\"name\":\"TRC20\"},\"coin\":{\"id\":5,\"symbol\":\"USDT\",\"price\":\"60000\"}}}");
        ActivityP2PSell form = start(ActivityP2PSell.class, edit);
        until(() -> form.coinId == 5);
        assertEquals(600.0, form.guaranteedAmount, 0.001);
    }

    @Test
    public void sellerCancelsAnOffer() throws Exception {
        signIn();
        ActivityP2PHistorySellSub screen = start(ActivityP2PHistorySellSub.class, new Intent().putExtra("extra_data", MY_OFFER));
        reply("{\"error\":false,\"message\":\"Offer cancelled\",\"results\":{}}");

        assertEquals("Cancel the offer", screen.cancelButton.getText().toString());
        tap(screen.cancelButton);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmView).performClick();
        String body = sent("p2p/cancelProduct/");
        assertTrue(body, body.contains("\"productId\":\"p1\"") && body.contains("token-1"));
        until(screen::isFinishing);
        assertEquals("Offer cancelled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offerTheServerRefusesToCancelStays() throws Exception {
        signIn();
        ActivityP2PHistorySellSub screen = start(ActivityP2PHistorySellSub.class, new Intent().putExtra("extra_data", MY_OFFER));
        reply("{\"error\":true,\"message\":\"The offer has open requests\"}");

        screen.cancelButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmView).performClick();
        sent("p2p/cancelProduct/");
        until(() -> "The offer has open requests".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void myBuyRequestsAreListedAndOneOpened() throws Exception {
        signIn();
        serve(300, "p2p/getOrders/", "{\"error\":false,\"results\":{\"meta\":{\"totalPage\":1},\"requests\":[{\"rId\":\"r1\",\"requestNumber\":\"1001\","
                + "\"symbol\":\"USDT\",\"unitPrice\":\"60,000\",\"requiredAmount\":\"50\",\"status\":2,\"faStatus\":\"Paid\","
                + "\"encryptedUserId\":\"u9\",\"date\":\"1403/01/02\"}]}}");
        ActivityP2PHistoryBuy screen = start(ActivityP2PHistoryBuy.class, new Intent());
        until(() -> !screen.loading);
        String body = sent("p2p/getOrders/");
        assertTrue(body, body.contains("\"pageNumber\":1") && body.contains("token-1"));
        assertEquals(1, screen.historyAdapter.getItemCount());

        RecyclerView list = screen.findViewById(R.id.items_list);
        until(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(2131362712).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityP2PBuy.class.getName(), open.getComponent().getClassName());
        assertEquals("r1", open.getStringExtra("extra_offer_id"));
        assertEquals("1001", open.getStringExtra("extra_request_number"));
    }

    @Test
    public void buyerEditsTheWallet() throws Exception {
        signIn();
        ActivityP2PBuy screen = buyerOpens(2, 3, 2, 0, "p2p/getBuyerBalance/", "{\"error\":false,\"results\":{\"balance\":5000000,\"deficit\":0}}",
                "p2p/updateRequest/", "{\"error\":false,\"results\":{}}");
        assertEquals(3, screen.currentStep);

        screen.copyButton.performClick();
        assertEquals(2, screen.currentStep);
        screen.descriptionInput.setText("to my other wallet");
        screen.primaryButton.performClick();
        String body = sent("p2p/updateRequest/");
        assertTrue(body, body.contains("\"requestId\":\"r1\"") && body.contains("\"action\":\"editWallet\"")
                && body.contains("\"buyerDesc\":\"to my other wallet\"") && body.contains("token-1"));
        until(() -> screen.currentStep == 3);
    }

    @Test
    public void sellerAsksForMoreTimeToTransfer() throws Exception {
        signIn();
        serve(200, "p2p/getRequestStatus/", request(3, 3, 2, 0).replace("\"timer\":600000", "\"timer\":0"), "p2p/getBuyer/", BUYER,
                "p2p/updateRequest/", "{\"error\":false,\"results\":{}}");
        ActivityP2PSell screen = start(ActivityP2PSell.class, new Intent().putExtra("extra_exchange_id", "r1").putExtra("extra_request_number", "1001"));
        until(() -> screen.currentStep == 7);

        screen.actionButton.performClick();
        String body = sent("p2p/updateRequest/");
        assertTrue(body, body.contains("\"requestId\":\"r1\"") && body.contains("\"action\":\"requestMoreTime\"") && body.contains("\"time\":15"));
        until(() -> screen.currentStep == 8);
    }

    @Test
    public void buyerAcceptsTheSellersRequestForMoreTime() throws Exception {
        signIn();
        serve(200, "p2p/getRequestStatus/", request(3, 3, 3, 0).replace("\"sellerRequestedMoreTime\":false", "\"sellerRequestedMoreTime\":true"),
                "p2p/feedback/get/", BUYER, "p2p/updateRequest/", "{\"error\":false,\"results\":{}}");
        ActivityP2PBuy screen = start(ActivityP2PBuy.class, new Intent().putExtra("extra_offer_id", "r1").putExtra("extra_request_number", "1001"));
        until(() -> screen.currentStep == 4);
        assertTrue(screen.pendingStatus < -10);

        screen.primaryButton.performClick();
        String body = sent("p2p/updateRequest/");
        assertTrue(body, body.contains("\"requestId\":\"r1\"") && body.contains("\"action\":\"acceptMoreTime\""));
        until(() -> screen.pendingStatus > 0);
        assertEquals(4, screen.currentStep);
    }

    @Test
    public void buyerRatesTheSeller() throws Exception {
        signIn();
        ActivityP2PBuy screen = buyerOpens(5, 5, 5, 0, "p2p/getWithdrawalInfo/", "{\"error\":false,\"results\":[{\"id\":3,\"side\":\"buyer\",\"title\":\"Fast\"},"
                + "{\"id\":4,\"side\":\"buyer\",\"title\":\"Rude\"}]}", "p2p/feedback/set/", "{\"error\":false,\"results\":{}}");
        assertEquals(6, screen.currentStep);
        until(() -> screen.ratingPanel.getChildCount() == 2);

        screen.ratingPanel.getChildAt(0).findViewById(R.id.btnPros).performClick();
        screen.ratingPanel.getChildAt(1).findViewById(R.id.btnCons).performClick();
        screen.primaryButton.performClick();
        String body = sent("p2p/feedback/set/");
        assertTrue(body, body.contains("\"requestId\":\"r1\"") && body.contains("\"votes\":{\"pros\":[3],\"cons\":[4]}") && body.contains("token-1"));
        until(screen::isFinishing);
    }
}
