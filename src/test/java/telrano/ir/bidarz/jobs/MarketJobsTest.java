package telrano.ir.bidarz.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.time.Duration;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;

import app.callbacks.DashboardFragment;
import app.callbacks.MainTabsCallback3;
import app.callbacks.OrdersListFragment;
import app.callbacks.TradeWizardFragment;
import models.CoinInfo;
import app.ui.holder.MarketHolder;
import app.ui.holder.OrderBookHolder;
import app.ui.holder.TradeSummaryHolder;
import models.CurrencyEntry;
import telrano.ir.bidarz.ExchangeTest;
import telrano.ir.bidarz.activities.ActivityCurrencies;
import telrano.ir.bidarz.activities.ActivityMainTabs;
import telrano.ir.bidarz.activities.ActivityTrades;

/** Markets: the pair list and favourites, the home dashboard, the quick-trade wizard and the coin price list. */
public class MarketJobsTest extends ExchangeTest {

    @Test
    public void pairsAreBrowsedAndOneBecomesAFavourite() throws Exception {
        signIn();
        reply("[{\"symbol\":\"BTC\",\"name\":\"Bitcoin\",\"toman_price\":6000000000,\"price\":100000,\"last24_price_changes\":2.5,"
                + "\"markets\":[{\"title\":\"BTC-USDT\",\"favorite\":false},{\"title\":\"BTC-IRT\",\"favorite\":true}]}]");
        ActivityCurrencies screen = start(ActivityCurrencies.class, new Intent());
        until(() -> !screen.isLoading && screen.primaryList.findViewHolderForAdapterPosition(0) != null);
        assertEquals("/api/markets/list", request().getPath());
        assertEquals(2, screen.listAdapter.getItemCount());

        reply("{\"message\":\"ok\"}");
        ((OrderBookHolder) screen.primaryList.findViewHolderForAdapterPosition(0)).statusIcon.performClick();
        RecordedRequest added = request();
        assertEquals("POST /api/favorites/BTC-USDT/add", added.getMethod() + " " + added.getPath());
        until(() -> !screen.isLoading);
        assertTrue(((CurrencyEntry) screen.items.get(0)).isFavorite);

        ((OrderBookHolder) screen.primaryList.findViewHolderForAdapterPosition(0)).container.performClick();
        Intent trade = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityTrades.class.getName(), trade.getComponent().getClassName());
        assertEquals("USDT", trade.getStringExtra("trade_currency_b"));

        reply("[{\"market\":\"BTC-USDT\"},{\"market\":\"BTC-IRT\"}]");
        screen.favoriteTab.performClick();
        until(() -> !screen.isLoading && screen.secondaryList.findViewHolderForAdapterPosition(0) != null);
        assertEquals("/api/favorites/list", request().getPath());
        assertEquals(2, screen.historyAdapter.getItemCount());
        assertEquals("BTC-USDT", ((MarketHolder) screen.secondaryList.findViewHolderForAdapterPosition(0)).titleText.getText().toString());
    }

    /** Each path ending gets its reply; other requests get none. */
    private void serve(String... pathsAndReplies) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                for (int i = 0; i < pathsAndReplies.length; i += 2) {
                    if (request.getPath().endsWith(pathsAndReplies[i])) {
                        return new MockResponse().setHeader("Content-Type", "application/json").setBody(pathsAndReplies[i + 1]);
                    }
                }
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    /** The signed-in user's launcher, past its splash video. */
    private ActivityMainTabs launch() throws Exception {
        ActivityMainTabs tabs = start(ActivityMainTabs.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        if (tabs.splashVideo != null) {
            shadowOf(tabs.splashVideo).getOnCompletionListener().onCompletion(null);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return tabs;
    }

    private <T extends Fragment> T page(ActivityMainTabs tabs, Class<T> kind) {
        for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(fragment)) {
                return kind.cast(fragment);
            }
        }
        throw new AssertionError("no " + kind.getSimpleName() + " in the tabs");
    }

    @Test
    public void theHomeDashboardShowsMyProfileAndTabs() throws Exception {
        signIn();
        serve("dashboard/home/", "{\"error\":false,\"results\":{\"public\":{\"banners\":[{\"imageUrl\":\"b.png\",\"link\":\"swap\"}],"
                + "\"news\":[{\"link\":\"n\",\"title\":\"News\"}]},\"user\":{\"avatar\":\"default.png\",\"nickname\":\"Ali\","
                + "\"email\":\"ali@x.ir\",\"stars\":4,\"score\":120,\"usdBalance\":10,\"irtBalance\":500000,\"authLevel\":2,"
                + "\"userLevel\":1},\"notification\":{\"widgets\":{\"affiliate\":0,\"withdrawals\":0,\"messages\":1,\"trade\":0,"
                + "\"otc\":0,\"p2p\":0,\"wallet\":0},\"tabs\":{\"trade\":1,\"otc\":0,\"p2p\":0}}}}");
        ActivityMainTabs tabs = launch();
        DashboardFragment home = page(tabs, DashboardFragment.class);
        until(() -> "Ali".equals(home.nicknameView.getText().toString()) && home.p2pTab.getVisibility() == View.GONE);
        assertEquals("ali@x.ir", home.emailView.getText().toString());
        assertEquals(View.VISIBLE, home.tradeTab.getVisibility());
        assertEquals(1, home.photoItems.size());
    }

    @Test
    public void theWizardSuggestsWhereToTradeACoin() throws Exception {
        signIn();
        serve("wizard/init/", "{\"error\":false,\"results\":{\"coins\":[{\"id\":7,\"symbol\":\"TON\",\"name\":\"Toncoin\"}]}}",
                "wizard/suggest/", "{\"error\":false,\"results\":[{\"type\":\"otc\",\"message\":\"Buy from the OTC desk\","
                        + "\"hint\":\"fast\",\"button_text\":\"OTC\",\"status\":1,\"price\":250000}]}");
        ActivityMainTabs tabs = launch();
        tabs.selectTab(1);
        until(() -> tabs.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TradeWizardFragment
                && ((TradeWizardFragment) f).offers.size() == 1));
        TradeWizardFragment wizard = page(tabs, TradeWizardFragment.class);

        // The coin picker hands back the chosen coin.
        new MainTabsCallback3(wizard, 3).selectAndClick((CoinInfo) wizard.offers.get(0));
        until(() -> wizard.items.size() == 1 && !wizard.loadingStarted);
        RecordedRequest suggest = request();
        while (!suggest.getPath().endsWith("wizard/suggest/")) {
            suggest = request();
        }
        String asked = suggest.getBody().readUtf8();
        assertTrue(asked, asked.contains("\"currency\":7") && asked.contains("\"side\":\"sell\""));
        assertEquals(1, wizard.currentTab);
    }
    @Test
    public void theCoinPriceListIsSearchedAndACoinOpensTheWizard() throws Exception {
        signIn();
        context.getSharedPreferences(context.getPackageName() + "_preferences", 0).edit().putInt("dashboard_mode", 1).commit();
        serve("coins/getAll/", "{\"error\":false,\"results\":{\"meta\":{\"totalPage\":1},\"coins\":[{\"id\":7,"
                + "\"name\":\"Toncoin\",\"symbol\":\"TON\",\"price\":250000,\"percent_change_24h\":-1.5}]}}");
        ActivityMainTabs tabs = launch();
        OrdersListFragment prices = page(tabs, OrdersListFragment.class);
        until(() -> !prices.loading && prices.recyclerView.findViewHolderForAdapterPosition(0) != null);
        TradeSummaryHolder row = (TradeSummaryHolder) prices.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("Toncoin", row.highText.getText().toString());
        assertEquals(1, prices.items.size());

        prices.searchInput.setText("ton");
        prices.searchButton.performClick();
        RecordedRequest search = request();
        while (!search.getBody().readUtf8().contains("\"search\":\"ton\"")) {
            search = request();
        }
        until(() -> !prices.loading && prices.recyclerView.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, prices.items.size());

        ((TradeSummaryHolder) prices.recyclerView.findViewHolderForAdapterPosition(0)).container.performClick();
        assertEquals(1, tabs.selectedTab);
        assertEquals("TON", TradeWizardFragment.pendingQuery);
    }
}
