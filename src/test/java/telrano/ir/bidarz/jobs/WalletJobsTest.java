package telrano.ir.bidarz.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.callbacks.DepositHolder;
import app.ui.holder.TransferViewHolder;
import app.ui.holder.HistoryViewHolder;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import telrano.ir.bidarz.ExchangeTest;
import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityMainTabs;
import telrano.ir.bidarz.activities.ActivityWalletDeposit;
import telrano.ir.bidarz.activities.ActivityWalletDetails;
import telrano.ir.bidarz.activities.ActivityWalletHelp;
import telrano.ir.bidarz.activities.ActivityWalletStake;
import telrano.ir.bidarz.activities.ActivityWalletStakeHistory;
import telrano.ir.bidarz.activities.ActivityWalletTransactionDetails;
import telrano.ir.bidarz.activities.ActivityWalletWithdraw;
import telrano.ir.bidarz.activities.ActivityWalletWithdrawConfirm;

/** Crypto wallet: balances, one coin, deposit address, withdraw and confirm, transaction, stake and its history. */
public class WalletJobsTest extends ExchangeTest {

    @Test
    public void oneTransactionIsShown() throws Exception {
        signIn();
        reply("{\"error\":false,\"results\":{\"result\":[{\"amount\":\"1.5\",\"transactionFee\":0.01,\"date\":\"1403/01/02\","
                + "\"referenceCode\":\"R-9\",\"networkName\":\"TRC20\",\"io\":\"i\",\"statusText\":\"Done\",\"source\":\"a1\","
                + "\"destination\":\"a2\",\"hashCode\":\"h1\",\"details\":\"d\"}]}}");
        ActivityWalletTransactionDetails screen = start(ActivityWalletTransactionDetails.class,
                new Intent().putExtra("trade_currency", "USDT").putExtra("reference_code", "R-9"));
        until(() -> screen.recipientView.getText().length() > 0);

        RecordedRequest sent = request();
        assertEquals("/api_v4/internalWallet/getTransactionDetails/", sent.getPath());
        assertTrue(sent.getBody().readUtf8().contains("\"referenceCode\":\"R-9\""));
        assertEquals("R-9", screen.recipientView.getText().toString());
        assertEquals("Done", screen.networkView.getText().toString());
    }

    @Test
    public void oneCoinShowsBalancesAndTransactions() throws Exception {
        signIn();
        reply("{\"error\":false,\"results\":{\"id\":5,\"name\":\"Tether\",\"totalBalance\":12.5,\"dollarPrice\":1,"
                + "\"networks\":\"TRC20\",\"pendingBalance\":1,\"stakedBalance\":1.5,\"availableBalance\":10}}");
        reply("{\"error\":false,\"results\":{\"meta\":{\"totalPage\":1},\"result\":[{\"referenceCode\":\"R-9\","
                + "\"networkName\":\"TRC20\",\"amount\":2,\"transactionFee\":0.1,\"io\":\"i\",\"status\":1,"
                + "\"statusText\":\"Done\",\"date\":\"1403/01/02\"}]}}");
        ActivityWalletDetails screen = start(ActivityWalletDetails.class,
                new Intent().putExtra("wallet_coin_id", "5").putExtra("wallet_currency", "USDT"));
        until(() -> screen.transactions.size() == 1 && !screen.isLoading);

        RecordedRequest coin = request();
        assertEquals("/api_v4/coins/getCoin/", coin.getPath());
        assertTrue(coin.getBody().readUtf8().contains("\"coinId\":5"));
        RecordedRequest list = request();
        assertEquals("/api_v4/internalWallet/getTransactionsList/", list.getPath());
        assertTrue(list.getBody().readUtf8().contains("\"coinId\":5, \"pageNumber\":1"));
        assertEquals("Tether", screen.availableText.getText().toString());
        assertEquals(1, screen.transactionAdapter.getItemCount());
        RecyclerView rows = screen.findViewById(R.id.rv_wallet_details_trades);
        assertEquals("R-9", ((HistoryViewHolder) rows.findViewHolderForAdapterPosition(0)).txidText.getText().toString());

        // OK on the "Coins / Limited" notice closes it and toasts nothing.
        int toasts = ShadowToast.shownToastCount();
        firstButton(screen.loadingDialog.getWindow().getDecorView()).performClick();
        assertFalse(screen.loadingDialog.isShowing());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void depositAddressForANetwork() throws Exception {
        signIn();
        reply("{\"error\":false,\"results\":{\"id\":5,\"tagRequired\":false,\"networks\":[{\"id\":\"2\",\"name\":\"TRC20\"}]}}");
        ActivityWalletDeposit screen = start(ActivityWalletDeposit.class,
                new Intent().putExtra("wallet_coin_id", "5").putExtra("extra_currency", "USDT"));
        until(() -> screen.addressContainer.getChildCount() == 1);
        assertEquals("/api_v4/coins/getCoin/", request().getPath());
        assertFalse(screen.qrContainer.getChildAt(0) instanceof TextView);
        // No tag is needed: its copy button is hidden with the tag.
        assertFalse(screen.copyTagButton.isShown());

        reply("{\"error\":false,\"results\":{\"walletAddress\":\"TXabc123\",\"tag\":\"771204\",\"tagRequired\":true}}");
        screen.addressContainer.getChildAt(0).findViewById(R.id.mainContainer).performClick();
        until(() -> screen.qrBitmap != null);

        RecordedRequest sent = request();
        assertEquals("/api_v4/internalWallet/getDepositAddress/", sent.getPath());
        assertTrue(sent.getBody().readUtf8().contains("\"coinId\":5, \"networkId\":\"2\""));
        assertEquals("TXabc123", screen.labelText.getText().toString());
        assertTrue(screen.copyTagButton.isShown());

        // Each copy button copies what it names.
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        tap(screen.copyAddressButton);
        assertEquals("TXabc123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        tap(screen.copyTagButton);
        assertEquals("771204", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void withdrawCryptoLeadsToTheConfirmCode() throws Exception {
        signIn();
        reply("{\"error\":false,\"results\":{\"id\":5,\"availableBalance\":20,\"tagRequired\":false,"
                + "\"networks\":[{\"id\":\"2\",\"name\":\"TRC20\"}]}}");
        ActivityWalletWithdraw screen = start(ActivityWalletWithdraw.class, new Intent().putExtra("extra_currency", "USDT"));
        until(() -> screen.feeLayout.getChildCount() == 1);
        assertTrue(request().getBody().readUtf8().contains("\"symbol\":\"USDT\""));
        // The info button tells how a withdrawal is made.
        tap(screen.refreshButton);
        Button close = firstButton(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals(context.getString(R.string.text_withdraw_wallet_info), ((TextView) ((ViewGroup) close.getParent().getParent()).getChildAt(1)).getText().toString());
        tap(close);

        screen.feeLayout.getChildAt(0).findViewById(R.id.mainContainer).performClick();
        reply("{\"error\":false,\"results\":{\"fee\":\"1\"}}");
        // The address is pasted from the clipboard by its button.
        ((ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("address", "TXdest"));
        tap(screen.scanButton);
        assertEquals("TXdest", screen.addressInput.getText().toString());
        screen.amountInput.setText("10");
        // The fee is asked once typing pauses.
        until(() -> screen.maxAmount == 1.0 && !screen.submitting);
        RecordedRequest fee = request();
        assertEquals("/api_v4/internalWallet/getWithdrawalFee/", fee.getPath());
        assertTrue(fee.getBody().readUtf8().contains("\"coinId\":5, \"networkId\":\"2\", \"amount\":10, \"walletAddress\":\"TXdest\""));

        // Above the user's verification level the server names the level; the dialog leads to the documents.
        reply("{\"status\":\"level\",\"message\":\"2\"}");
        screen.maxButton.performClick();
        until(() -> !screen.submitting);
        request();
        assertEquals("Send your identity documents to continue", ((TextView) screen.choiceDialog.findViewById(R.id.tvInfo)).getText().toString());
        screen.choiceDialog.findViewById(R.id.btnClose).performClick();

        reply("{\"error\":false,\"results\":{\"requestNumber\":\"W-1\",\"confirmToken\":\"ct\",\"twoFaType\":\"sms\"}}");
        screen.maxButton.performClick();
        until(() -> !screen.submitting);
        RecordedRequest sent = request();
        assertEquals("/api_v4/internalWallet/withdrawal/", sent.getPath());
        assertTrue(sent.getBody().readUtf8().contains("\"coinId\":5, \"amount\":10, \"walletAddress\":\"TXdest\""));
        Intent confirm = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityWalletWithdrawConfirm.class.getName(), confirm.getComponent().getClassName());
        assertEquals("W-1", confirm.getStringExtra("extra_req_number"));
    }

    private ActivityWalletWithdrawConfirm confirmScreen() throws Exception {
        signIn();
        return start(ActivityWalletWithdrawConfirm.class, new Intent().putExtra("extra_req_number", "W-1")
                .putExtra("extra_req_token", "ct").putExtra("extra_wallet_address", "TXdest").putExtra("extra_currency", "USDT"));
    }

    @Test
    public void confirmCodeFinishesTheWithdrawal() throws Exception {
        ActivityWalletWithdrawConfirm screen = confirmScreen();
        screen.codeInput.setText("123456");
        reply("{\"error\":false,\"results\":{}}");
        screen.submitButton.performClick();
        until(() -> !screen.timerRunning);

        RecordedRequest sent = request();
        assertEquals("/api_v4/internalWallet/withdrawalConfirm/", sent.getPath());
        assertTrue(sent.getBody().readUtf8().contains("\"requestNumber\":\"W-1\", \"twoFaCode\":\"123456\", \"confirmToken\":\"ct\""));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void wrongConfirmCodeIsToldAndTheScreenStays() throws Exception {
        ActivityWalletWithdrawConfirm screen = confirmScreen();
        screen.codeInput.setText("000000");
        reply("{\"error\":true,\"message\":\"Wrong code\"}");
        screen.submitButton.performClick();
        until(() -> !screen.timerRunning);

        assertEquals("Wrong code", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals("Cancel", screen.cancelButton.getText().toString());
        tap(screen.cancelButton);
        assertTrue(screen.isFinishing());
    }

    /** The first button of the latest dialog: the confirm button of the app's message dialogs. */
    private static Button firstButton(View view) {
        if (view instanceof Button) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = firstButton(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void stakeACoinOnAPlan() throws Exception {
        signIn();
        reply("{\"error\":false,\"results\":{\"plans\":[{\"id\":3,\"description\":\"30 days\"}],"
                + "\"content\":[{\"text\":\"Earn 10%\",\"style\":\"title\"}]}}");
        ActivityWalletStake screen = start(ActivityWalletStake.class, new Intent().putExtra("coin_id", "5")
                .putExtra("coin_symbol", "USDT").putExtra("coin_name", "Tether").putExtra("coin_balance", 20d));
        until(() -> screen.items.size() == 1);
        assertEquals("/api_v4/internalWallet/stake/", request().getPath());
        // The history button draws its icon (strokes on a clear ground, not a plain square) and opens the stake history.
        Bitmap icon = Bitmap.createBitmap(72, 72, Bitmap.Config.ARGB_8888);
        Drawable drawn = screen.refreshButton.getDrawable().getConstantState().newDrawable();
        drawn.setBounds(0, 0, 72, 72);
        drawn.draw(new Canvas(icon));
        assertTrue(Color.alpha(icon.getPixel(2, 2)) == 0 && Color.alpha(icon.getPixel(37, 30)) > 0);
        tap(screen.refreshButton);
        assertEquals(ActivityWalletStakeHistory.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        screen.headerLayout.performClick();
        RecyclerView plans = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        until(() -> plans.getChildAt(0) != null);
        tap(plans.getChildAt(0).findViewById(R.id.container10));
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        screen.sendButton.performClick();
        screen.amountInput.setText("3");
        screen.linkView.performClick();
        reply("{\"error\":false}");
        Button ok = firstButton(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals("Stake 3 USDT for 30 days?", ((TextView) ((ViewGroup) ok.getParent().getParent()).getChildAt(1)).getText().toString());
        ok.performClick();
        until(() -> !screen.loading);

        RecordedRequest sent = request();
        assertEquals("/api_v4/internalWallet/stakeAdd/", sent.getPath());
        assertTrue(sent.getBody().readUtf8().contains("\"coinId\":5, \"amount\":3.0, \"plan\":3"));
    }

    @Test
    public void stakeHistoryListsAndCancelsAStake() throws Exception {
        signIn();
        String history = "{\"error\":false,\"results\":{\"meta\":{\"totalPage\":1},\"requests\":[{\"id\":\"s1\",\"amount\":3,"
                + "\"received\":0.1,\"fine\":0,\"coin\":{\"symbol\":\"USDT\"},\"date\":\"1403/01/02\",\"status\":1,"
                + "\"months\":1,\"count\":30,\"requestNumber\":\"N1\",\"description\":\"30 days\"}]}}";
        reply(history);
        reply(history);
        ActivityWalletStakeHistory screen = start(ActivityWalletStakeHistory.class, new Intent());
        // The status spinner's first selection loads the first page again, as on a device.
        until(() -> server.getRequestCount() == 2 && !screen.loading);
        assertTrue(request().getBody().readUtf8().contains("\"page\":1, \"coinId\":0, \"status\":0"));
        request();
        assertEquals(1, screen.historyAdapter.getItemCount());

        RecyclerView list = screen.findViewById(R.id.recycler_wallet_history);
        list.getChildAt(0).findViewById(R.id.tagText).performClick();
        reply("{\"error\":false}");
        reply(history);
        Button ok = firstButton(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        String asked = ((TextView) ((ViewGroup) ok.getParent().getParent()).getChildAt(1)).getText().toString();
        assertTrue(asked, asked.contains("1-month stake of 3") && asked.contains("0.1"));
        ok.performClick();
        RecordedRequest cancel = request();
        assertEquals("/api_v4/internalWallet/stakeCancel/", cancel.getPath());
        assertTrue(cancel.getBody().readUtf8().contains("\"id\":\"s1\""));
        until(() -> server.getRequestCount() == 4 && !screen.loading);
    }

    @Test
    public void walletTabShowsBalancesAndCoins() throws Exception {
        signIn();
        Map<String, String> replies = new HashMap<>();
        replies.put("/api_v4/coins/getAll/", "{\"error\":false,\"results\":{\"meta\":{\"totalPage\":1},\"coins\":[{\"id\":5,"
                + "\"symbol\":\"USDT\",\"name\":\"Tether\",\"availableBalance\":12.5,\"dollarPrice\":1,\"price\":60000,\"percent_change_24h\":0.1}]}}");
        replies.put("/api_v4/pnl/init/", "{\"error\":false,\"results\":{\"isActive\":true,\"assets\":{\"usd\":12.5,\"irt\":750000},"
                + "\"past24Assets\":{\"usd\":12,\"irt\":720000},\"pnl\":{\"percent\":4.1,\"percentIrt\":4.1,\"usd\":0.5,\"irt\":30000}}}");
        AtomicInteger iconDownloads = new AtomicInteger();
        // The dashboard asks several things at once: the wallet's two requests and the coin's icon are answered by path, the others wait.
        server.setDispatcher(new QueueDispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                if (request.getPath().equals("/images/currencies/png/usdt.png")) {
                    iconDownloads.incrementAndGet();
                    return new MockResponse().setBody(new Buffer().write(Base64.decode(PNG, Base64.DEFAULT)));
                }
                String body = replies.get(request.getPath());
                return body != null ? new MockResponse().setHeader("Content-Type", "application/json").setBody(body) : super.dispatch(request);
            }
        });
        ActivityMainTabs tabs = start(ActivityMainTabs.class, new Intent().putExtra("tab_index", 0));
        if (tabs.splashVideo != null) shadowOf(tabs.splashVideo).getOnCompletionListener().onCompletion(null);
        until(() -> tabs.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DepositHolder
                && ((DepositHolder) f).coins.size() == 1 && ((DepositHolder) f).usdBalance == 12.5));
        DepositHolder wallet = (DepositHolder) tabs.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DepositHolder).findFirst().get();

        assertEquals(1, wallet.coinAdapter.getItemCount());
        assertTrue(wallet.pnlText.getText().toString().startsWith("+4.1%"));
        // The coin's icon is downloaded once and drawn in its row.
        until(() -> wallet.recyclerView.findViewHolderForAdapterPosition(0) != null
                && ((TransferViewHolder) wallet.recyclerView.findViewHolderForAdapterPosition(0)).iconView.getDrawable() instanceof BitmapDrawable);
        assertEquals(1, iconDownloads.get());
    }

    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";

    private static final String TRANSACTION = "{\"referenceCode\":\"R-9\",\"networkName\":\"TRC20\",\"amount\":2,"
            + "\"transactionFee\":0.1,\"io\":\"i\",\"status\":1,\"statusText\":\"Done\",\"date\":\"1403/01/02\"}";

    /** One coin's screen, its balances and (empty) transaction list loaded. */
    private ActivityWalletDetails coinScreen() throws Exception {
        signIn();
        reply("{\"error\":false,\"results\":{\"id\":5,\"name\":\"Tether\",\"totalBalance\":12.5,\"dollarPrice\":1,"
                + "\"networks\":[{\"id\":\"2\",\"name\":\"TRC20\"}],\"pendingBalance\":1,\"stakedBalance\":1.5,\"availableBalance\":10}}");
        reply("{\"error\":false,\"results\":{\"meta\":{\"totalPage\":1},\"result\":[]}}");
        ActivityWalletDetails screen = start(ActivityWalletDetails.class,
                new Intent().putExtra("wallet_coin_id", "5").putExtra("wallet_currency", "USDT"));
        request();
        request();
        until(() -> !screen.isLoading);
        return screen;
    }

    @Test
    public void missedDepositIsReportedByItsHash() throws Exception {
        ActivityWalletDetails screen = coinScreen();
        screen.withdrawButton.performClick();
        ((EditText) screen.dialogHelper.findViewById(R.id.hash)).setText("0xabc");
        reply("{\"error\":false,\"message\":\"Deposit found\"}");
        reply("{\"error\":false,\"results\":{\"meta\":{\"totalPage\":1},\"result\":[" + TRANSACTION + "]}}");
        screen.dialogHelper.findViewById(R.id.submit).performClick();

        RecordedRequest sent = request();
        assertEquals("/api_v4/internalWallet/checkHash/", sent.getPath());
        assertTrue(sent.getBody().readUtf8().contains("\"coinId\":5, \"networkId\":2, \"hash\":\"0xabc\""));
        until(() -> screen.transactions.size() == 1 && !screen.isLoading);
        assertEquals(1, screen.transactionAdapter.getItemCount());
        assertFalse(screen.dialogHelper.isShowing());
    }

    @Test
    public void smallAssetsAreConverted() throws Exception {
        ActivityWalletDetails screen = coinScreen();
        reply("{\"error\":false,\"results\":{\"requestId\":\"Q1\",\"receive\":0.5,\"coin\":{\"balance\":2,\"symbol\":\"USDT\"}}}");
        screen.historyButton.performClick();
        TextView message = screen.dialogHelper.findViewById(R.id.message);
        until(() -> !screen.isLoading);
        RecordedRequest change = request();
        assertEquals("/api_v4/internalWallet/smallAssets/change/", change.getPath());
        assertTrue(change.getBody().readUtf8().contains("\"coinId\":5}"));
        assertEquals("2 USDT will be transferred and you receive 0.5", message.getText().toString());

        reply("{\"error\":false,\"message\":\"Converted\"}");
        screen.dialogHelper.findViewById(R.id.ok).performClick();
        RecordedRequest confirm = request();
        assertEquals("/api_v4/internalWallet/smallAssets/confirm/", confirm.getPath());
        assertTrue(confirm.getBody().readUtf8().contains("\"requestId\":\"Q1\""));
        until(() -> !screen.isLoading);
        assertEquals("Converted", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.dialogHelper.isShowing());
    }

    @Test
    public void anEmptyHashIsRefusedBeforeAnyRequest() throws Exception {
        ActivityWalletDetails screen = coinScreen();
        screen.withdrawButton.performClick();
        screen.dialogHelper.findViewById(R.id.submit).performClick();

        assertEquals("Enter the transaction hash", ShadowToast.getTextOfLatestToast());
        for (RecordedRequest next; (next = server.takeRequest(500, TimeUnit.MILLISECONDS)) != null; ) {
            assertTrue(next.getPath().startsWith("/images/"));
        }
    }

    @Test
    public void noSmallAssetsToConvertIsToldInTheDialog() throws Exception {
        ActivityWalletDetails screen = coinScreen();
        reply("{\"error\":true,\"message\":\"Nothing to convert\"}");
        screen.historyButton.performClick();
        until(() -> !screen.isLoading);

        TextView message = screen.dialogHelper.findViewById(R.id.message);
        assertEquals("Nothing to convert", message.getText().toString());
    }

    @Test
    public void walletHelpListsItsItems() throws Exception {
        signIn();
        reply("{\"error\":false,\"results\":[{\"name\":\"Tether\",\"symbol\":\"USDT\"},{\"name\":\"Bitcoin\",\"symbol\":\"BTC\"}]}");
        ActivityWalletHelp screen = start(ActivityWalletHelp.class, new Intent());
        until(() -> screen.faqItems.size() == 2);

        assertEquals("/api_v4/coins/getAll/", request().getPath());
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rv_wallet_help_items)).getChildCount());
        assertEquals(View.GONE, screen.emptyContainer.getVisibility());
    }
}
