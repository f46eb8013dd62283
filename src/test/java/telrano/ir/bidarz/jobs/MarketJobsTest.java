package telrano.ir.bidarz.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.time.Duration;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import AppGlobals.AppUtils;
import app.callbacks.DashboardFragment;
import app.callbacks.MarketListFragment;
import app.callbacks.OrdersFragment;
import app.callbacks.TradeListFragment;
import app.callbacks.MainTabsCallback3;
import app.callbacks.OrdersListFragment;
import app.callbacks.TradeWizardFragment;
import models.CoinInfo;
import app.ui.holder.DepositViewHolder;
import app.ui.holder.ListItemHolder;
import app.ui.holder.MarketHolder;
import app.ui.holder.OrderBookHolder;
import app.ui.holder.ProgressItemHolder;
import app.ui.holder.RatingItemHolder;
import app.ui.holder.TradeSummaryHolder;
import models.CurrencyEntry;
import telrano.ir.bidarz.ExchangeTest;
import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityCurrencies;
import telrano.ir.bidarz.activities.ActivityFastTrades;
import telrano.ir.bidarz.activities.ActivityMainTabs;
import telrano.ir.bidarz.activities.ActivityOTCBuy;
import telrano.ir.bidarz.activities.ActivityOTCSell;
import telrano.ir.bidarz.activities.ActivityOrders;
import telrano.ir.bidarz.activities.ActivityP2PBuy;
import telrano.ir.bidarz.activities.ActivityP2POffers;
import telrano.ir.bidarz.activities.ActivityProfileMobile;
import telrano.ir.bidarz.activities.ActivityTradeVIPMain;
import telrano.ir.bidarz.activities.ActivityTrades;

/** Markets: the pair list and favourites, the home dashboard, the quick-trade wizard and the coin price list. */
public class MarketJobsTest extends ExchangeTest {

    @Test
    public void pairsAreBrowsedAndOneBecomesAFavourite() throws Exception {
        signIn();
        reply("[{\"symbol\":\"BTC\",\"name\":\"Bitcoin\",\"toman_price\":6000000000,\"price\":100000,\"last24_price_changes\":2.5,"
                + "\"markets\":[{\"title\":\"BTC-USDT\",\"favorite\":false},{\"title\":\"BTC-IRT\",\"favorite\":true}]},"
                + "{\"symbol\":\"ETH\",\"name\":\"Ether\",\"toman_price\":200000000,\"price\":3000,\"last24_price_changes\":1,"
                + "\"markets\":[{\"title\":\"ETH-USDT\",\"favorite\":false}]}]");
        ActivityCurrencies screen = start(ActivityCurrencies.class, new Intent());
        until(() -> !screen.isLoading && screen.primaryList.findViewHolderForAdapterPosition(0) != null);
        assertEquals("/api/markets/list", request().getPath());
        assertEquals(3, screen.listAdapter.getItemCount());

        reply("{\"message\":\"ok\"}");
        tap(((OrderBookHolder) screen.primaryList.findViewHolderForAdapterPosition(0)).statusIcon);
        RecordedRequest added = request();
        assertEquals("POST /api/favorites/BTC-USDT/add", added.getMethod() + " " + added.getPath());
        until(() -> !screen.isLoading);
        assertTrue(((CurrencyEntry) screen.items.get(0)).isFavorite);

        ((OrderBookHolder) screen.primaryList.findViewHolderForAdapterPosition(0)).container.performClick();
        Intent trade = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityTrades.class.getName(), trade.getComponent().getClassName());
        assertEquals("USDT", trade.getStringExtra("trade_currency_b"));

        screen.searchInput.setText("eth");
        tap(screen.searchSubmitButton);
        until(() -> !screen.isLoading && screen.listAdapter.getItemCount() == 1);
        assertEquals("ETH", ((CurrencyEntry) screen.listAdapter.getCurrentList().get(0)).symbol);
        assertEquals(View.GONE, screen.emptyView.getVisibility());
        // A search with no match says so.
        screen.searchInput.setText("qqq");
        tap(screen.searchSubmitButton);
        until(() -> !screen.isLoading && screen.listAdapter.getItemCount() == 0);
        assertTrue(screen.emptyView.isShown());
        assertEquals(context.getString(R.string.no_data), ((TextView) screen.emptyView.getChildAt(0)).getText().toString());
        screen.searchInput.setText("");

        reply("[{\"market\":\"BTC-USDT\"},{\"market\":\"BTC-IRT\"}]");
        screen.favoriteTab.performClick();
        until(() -> !screen.isLoading && screen.secondaryList.findViewHolderForAdapterPosition(0) != null);
        assertEquals("/api/favorites/list", request().getPath());
        assertEquals(2, screen.historyAdapter.getItemCount());
        MarketHolder favourite = (MarketHolder) screen.secondaryList.findViewHolderForAdapterPosition(0);
        assertEquals("BTC-USDT", favourite.titleText.getText().toString());
        // Its Trade control opens the pair.
        assertEquals(context.getString(R.string.label_trade), favourite.priceText.getText().toString());
        tap(favourite.priceText);
        until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("USDT", shadowOf(screen).getNextStartedActivity().getStringExtra("trade_currency_b"));
        // Its star takes it out of the favourites.
        reply("{\"message\":\"ok\"}");
        tap(favourite.badgeImage);
        assertEquals("/api/favorites/BTC-USDT/remove", request().getPath());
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
        serve(500, "dashboard/home/", "{\"error\":false,\"results\":{\"public\":{\"banners\":[{\"imageUrl\":\"b.png\",\"link\":\"swap\"}],"
                + "\"news\":[{\"link\":\"n\",\"title\":\"News\"}]},\"user\":{\"avatar\":\"default.png\",\"nickname\":\"Ali\","
                + "\"email\":\"ali@x.ir\",\"stars\":4,\"score\":120,\"usdBalance\":10,\"irtBalance\":500000,\"authLevel\":2,"
                + "\"userLevel\":1},\"notification\":{\"widgets\":{\"affiliate\":0,\"withdrawals\":0,\"messages\":1,\"trade\":0,"
                + "\"otc\":0,\"p2p\":0,\"wallet\":0},\"tabs\":{\"trade\":1,\"otc\":0,\"p2p\":0}}}}",
                "api_v4/init/", "{\"error\":false,\"results\":{\"isVip\":true}}");
        ActivityMainTabs tabs = launch();
        DashboardFragment home = page(tabs, DashboardFragment.class);
        until(() -> "Ali".equals(home.nicknameView.getText().toString()) && home.p2pTab.getVisibility() == View.GONE);
        assertEquals("ali@x.ir", home.emailView.getText().toString());
        assertEquals(View.VISIBLE, home.tradeTab.getVisibility());
        assertEquals(1, home.photoItems.size());
        assertEquals("Edit", ((app.ui.holder.RobotStatusViewHolder) home.menuRecyclerView.findViewHolderForAdapterPosition(home.menuItems.size() - 1)).titleText.getText().toString());

        // The init reply, after the dashboard, gives the user VIP access: the home grid leads to the VIP dashboard.
        until(() -> home.menuItems.stream().anyMatch(item -> item.actionId == 14));
        int vip = home.menuItems.indexOf(home.menuItems.stream().filter(item -> item.actionId == 14).findFirst().get());
        View shortcut = ((app.ui.holder.RobotStatusViewHolder) home.menuRecyclerView.findViewHolderForAdapterPosition(vip)).container;
        // The grid is below the fold: the user scrolls to it.
        shortcut.requestRectangleOnScreen(new Rect(0, 0, shortcut.getWidth(), shortcut.getHeight()), true);
        shadowOf(tabs).clearNextStartedActivities();
        tap(shortcut);
        assertEquals(ActivityTradeVIPMain.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());

        // The first quick action opens the first step of completing the account: the mobile number.
        ViewGroup complete = home.quickActionOne;
        assertEquals("Complete your account", ((TextView) complete.getChildAt(0)).getText().toString());
        complete.requestRectangleOnScreen(new Rect(0, 0, complete.getWidth(), complete.getHeight()), true);
        tap(complete);
        assertEquals(ActivityProfileMobile.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theWizardSuggestsWhereToTradeACoin() throws Exception {
        signIn();
        serve(0, "wizard/init/", "{\"error\":false,\"results\":{\"coins\":[{\"id\":7,\"symbol\":\"TON\",\"name\":\"Toncoin\"}]}}",
                "wizard/suggest/", "{\"error\":false,\"results\":[{\"type\":\"otc\",\"message\":\"Sell to the OTC desk\","
                        + "\"hint\":\"fast\",\"button_text\":\"OTC\",\"status\":1,\"price\":250000},{\"type\":\"trade\",\"message\":\"Sell on the market\","
                        + "\"hint\":\"\",\"button_text\":\"Trade\",\"filter\":\"TON-USDT\"},{\"type\":\"p2p\",\"message\":\"Sell to a person\","
                        + "\"hint\":\"\",\"button_text\":\"P2P\"}]}",
                "api_v4/init/", "{\"error\":false,\"results\":{\"fastTrade\":true}}", "images/currencies/png/ton.png", "icon");
        ActivityMainTabs tabs = launch();
        tabs.selectTab(1);
        until(() -> tabs.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TradeWizardFragment
                && ((TradeWizardFragment) f).offers.size() == 1));
        TradeWizardFragment wizard = page(tabs, TradeWizardFragment.class);
        // The coin logos around the search are pictures that the wizard decodes, a quarter of the screen wide.
        ImageView btc = wizard.getView().findViewById(R.id.offer_btc_icon);
        assertEquals(270, ((BitmapDrawable) btc.getDrawable()).getBitmap().getWidth());

        // The coin picker hands back the chosen coin.
        new MainTabsCallback3(wizard, 3).selectAndClick((CoinInfo) wizard.offers.get(0));
        until(() -> wizard.items.size() == 3 && !wizard.loadingStarted);
        String asked = sent("wizard/suggest/");
        assertTrue(asked, asked.contains("\"currency\":7") && asked.contains("\"side\":\"sell\""));
        assertEquals(1, wizard.currentTab);
        // The suggestion has room on the page, below the coin's header.
        until(() -> wizard.recyclerView.findViewHolderForAdapterPosition(0) != null);
        assertTrue(wizard.recyclerView.findViewHolderForAdapterPosition(0).itemView.getHeight() > 0);
        // Each suggestion's button opens the place its type names, for the wizard's coin and side.
        Intent[] opened = new Intent[3];
        for (int i = 0; i < 3; i++) {
            until(() -> wizard.recyclerView.findViewHolderForAdapterPosition(2) != null);
            DepositViewHolder row = (DepositViewHolder) wizard.recyclerView.findViewHolderForAdapterPosition(i);
            View button = i == 0 ? row.refText : row.feeText;
            button.requestRectangleOnScreen(new Rect(0, 0, button.getWidth(), button.getHeight()), true);
            tap(button);
            opened[i] = shadowOf(tabs).getNextStartedActivity();
        }
        assertEquals(ActivityOTCSell.class.getName(), opened[0].getComponent().getClassName());
        assertEquals("7", opened[0].getStringExtra("filter_coin_id"));
        assertEquals(ActivityTrades.class.getName(), opened[1].getComponent().getClassName());
        assertEquals("TON USDT", opened[1].getStringExtra("trade_currency_a") + " " + opened[1].getStringExtra("trade_currency_b"));
        assertEquals(ActivityP2POffers.class.getName(), opened[2].getComponent().getClassName());
        assertEquals("TON", opened[2].getStringExtra("filter_coin_symbol"));
        // The coin's icon comes from the exchange's image host, here the local server.
        until(() -> AppUtils.getImageFile(context, "TON.png").exists());
        // Try again asks for the suggestion once more.
        assertEquals("Try again", wizard.cancelButton.getText().toString());
        tap(wizard.cancelButton);
        assertTrue(sent("wizard/suggest/").contains("\"currency\":7"));

        // The init reply enabled Fast trade: the wizard's panel opens it.
        assertEquals(View.VISIBLE, wizard.sellPanel.getVisibility());
        wizard.sellPanel.performClick();
        assertEquals(ActivityFastTrades.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        // It gives no VIP access: the home grid offers no VIP shortcut.
        assertTrue(page(tabs, DashboardFragment.class).menuItems.stream().noneMatch(item -> item.actionId == 14));
    }
    @Test
    public void theCoinPriceListIsSearchedAndACoinOpensTheWizard() throws Exception {
        signIn();
        context.getSharedPreferences(context.getPackageName() + "_preferences", 0).edit().putInt("dashboard_mode", 1).commit();
        serve(0, "coins/getAll/", "{\"error\":false,\"results\":{\"meta\":{\"totalPage\":1},\"coins\":[{\"id\":7,"
                + "\"name\":\"Toncoin\",\"symbol\":\"TON\",\"price\":250000,\"percent_change_24h\":-1.5}]}}");
        ActivityMainTabs tabs = launch();
        OrdersListFragment prices = page(tabs, OrdersListFragment.class);
        until(() -> !prices.loading && prices.recyclerView.findViewHolderForAdapterPosition(0) != null);
        TradeSummaryHolder row = (TradeSummaryHolder) prices.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("Toncoin", row.highText.getText().toString());
        assertTrue(row.priceText.getText().toString().contains("Toman"));
        assertEquals(1, prices.items.size());

        prices.searchInput.setText("ton");
        prices.searchButton.performClick();
        String searched = sent("coins/getAll/");
        while (!searched.contains("\"search\":\"ton\"")) {
            searched = sent("coins/getAll/");
        }
        until(() -> !prices.loading && prices.recyclerView.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, prices.items.size());

        ((TradeSummaryHolder) prices.recyclerView.findViewHolderForAdapterPosition(0)).container.performClick();
        assertEquals(1, tabs.selectedTab);
        assertEquals("TON", TradeWizardFragment.pendingQuery);

        // A search with no match says so.
        serve(0, "coins/getAll/", "{\"error\":false,\"results\":{\"meta\":{\"totalPage\":1},\"coins\":[]}}");
        prices.searchInput.setText("qqq");
        prices.searchButton.performClick();
        until(() -> !prices.loading && prices.items.isEmpty());
        assertEquals(View.VISIBLE, prices.emptyView.getVisibility());
        assertEquals(context.getString(R.string.no_data), ((TextView) prices.emptyView.getChildAt(0)).getText().toString());
    }

    /** The home dashboard's summary pager, turned to the page, once the page has shown its rows. */
    private <T extends Fragment> T summary(ActivityMainTabs tabs, int page, Class<T> kind) throws Exception {
        DashboardFragment home = page(tabs, DashboardFragment.class);
        home.bannerPager.setCurrentItem(page, false);
        until(() -> home.getChildFragmentManager().getFragments().stream().anyMatch(kind::isInstance));
        return kind.cast(home.getChildFragmentManager().getFragments().stream().filter(kind::isInstance).findFirst().get());
    }

    @Test
    public void theOrdersSummaryShowsMyOrdersAndOpensThem() throws Exception {
        signIn();
        serve(0, "dashboard/orders", "{\"items\":[{\"id\":\"5\",\"order_number\":\"O-5\",\"market\":\"BTC-USDT\","
                + "\"created_at\":1700000000,\"updated_at\":1700000000,\"type\":1,\"side\":\"BUY\",\"fee\":0,\"price\":100,"
                + "\"stop_price\":0,\"average_price\":0,\"complete_price\":0,\"complete\":0.5,\"amount\":2,\"complete_percent\":25,\"status\":1}]}");
        ActivityMainTabs tabs = launch();
        TradeListFragment orders = summary(tabs, 0, TradeListFragment.class);
        until(() -> orders.recyclerView.findViewHolderForAdapterPosition(0) != null);
        assertTrue(sent("dashboard/orders").contains("\"accessToken\":\"token-1\""));
        ProgressItemHolder row = (ProgressItemHolder) orders.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("BTC", row.titleView.getText().toString());
        assertEquals("Open", row.statusView.getText().toString());
        assertEquals(1, orders.items.size());

        tap(row.container);
        until(() -> shadowOf(tabs).peekNextStartedActivity() != null);
        assertEquals(ActivityOrders.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOtcSummaryShowsMyRequestsAndOpensTheDesk() throws Exception {
        signIn();
        serve(0, "dashboard/otc/", "{\"error\":false,\"results\":{\"buy\":{\"requestId\":\"31\",\"coin\":{\"symbol\":\"TON\"},"
                + "\"amount\":12,\"status\":\"Done\"},\"sell\":{\"requestId\":\"32\",\"coin\":{\"symbol\":\"BTC\"},\"amount\":0.5,\"status\":\"Waiting\"}}}");
        ActivityMainTabs tabs = launch();
        MarketListFragment otc = summary(tabs, 1, MarketListFragment.class);
        until(() -> otc.recyclerView.findViewHolderForAdapterPosition(1) != null);
        assertTrue(sent("dashboard/otc/").contains("\"userId\":\"7\""));
        ListItemHolder sell = (ListItemHolder) otc.recyclerView.findViewHolderForAdapterPosition(1);
        assertEquals("BTC", sell.titleText.getText().toString());
        assertEquals("Waiting", sell.statusText.getText().toString());
        assertEquals("Sell", sell.typeBadge.getText().toString());
        assertEquals("0.5", sell.amountText.getText().toString());

        sell.container.performClick();
        assertEquals(ActivityOTCSell.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        otc.firstTab.performClick();
        assertEquals(ActivityOTCBuy.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theP2pSummaryShowsMyDealsAndOpensThem() throws Exception {
        signIn();
        serve(0, "dashboard/p2p/", "{\"error\":false,\"results\":[{\"requestId\":\"41\",\"requestNumber\":\"P-41\",\"coin\":\"USDT\","
                + "\"amount\":50,\"type\":\"buyer\",\"status\":\"Paid\",\"correspondingUser\":{\"rating\":4,\"username\":\"reza\","
                + "\"encryptedUserId\":\"u-9\"}}]}");
        ActivityMainTabs tabs = launch();
        OrdersFragment p2p = summary(tabs, 2, OrdersFragment.class);
        until(() -> p2p.recyclerView.findViewHolderForAdapterPosition(0) != null);
        assertTrue(sent("dashboard/p2p/").contains("\"accessToken\":\"token-1\""));
        RatingItemHolder deal = (RatingItemHolder) p2p.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("Paid", deal.statusText.getText().toString());
        assertEquals("50", deal.amountText.getText().toString());
        assertEquals(4f, deal.ratingBar.getRating(), 0f);

        // The deal's Profile control opens the other trader's profile.
        deal.innerContainer.requestRectangleOnScreen(new Rect(0, 0, deal.innerContainer.getWidth(), deal.innerContainer.getHeight()), true);
        tap(deal.innerContainer);
        assertEquals("u-9", shadowOf(tabs).getNextStartedActivity().getStringExtra("extra_id"));
        deal.container.performClick();
        Intent opened = shadowOf(tabs).getNextStartedActivity();
        assertEquals(ActivityP2PBuy.class.getName(), opened.getComponent().getClassName());
        assertEquals("P-41", opened.getStringExtra("extra_request_number"));
        p2p.leftLabel.performClick();
        assertEquals(ActivityP2POffers.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
    }
}
