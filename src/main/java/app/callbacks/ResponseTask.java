/*
 * Turns a finished network response into UI updates for one of several screens, chosen by kind and
 * applied in run(), which touches views and adapters and so belongs on the Android main thread. A
 * false success shows a failure toast from a string resource, a status of "error" shows the
 * server's text, and anything else is parsed as JSON into the screen's list before its adapter is
 * notified. Kinds 4, 5 and the default append a page to existing items and notify only the
 * inserted range; kinds 0 to 2 clear and rebuild their lists. Most branches end by resetting a
 * loading flag and toggling empty or progress views.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import androidx.fragment.app.Fragment;
import models.BannerItem;
import models.BannerItem2;
import models.CoinInfo;
import model.CoinIconResolver;
import models.CoinItem2;
import models.ExchangeRequest;
import models.NotificationItem;
import models.OrderItem;
import app.pickers.CoinPickerScreen;
import AppGlobals.AppUtils;
import androidx.recyclerview.widget.RecyclerView;

public final class ResponseTask implements Runnable {

    // Kinds 0-3 read the status from message, show body on error and parse action;
    // the other kinds read the status from action, show message on error and parse body.
    public final Object target;
    /**
     * False means the request itself did not complete; no parsing happens and a failure toast is
     * shown instead.
     */
    public final boolean success;
    public final String action;
    public final String message;
    public final String body;
    /**
     * Selects the branch in run() and so the class target is cast to: kinds 0 to 6 each expect one
     * screen type and any other value expects a CoinPickerScreen.
     */
    public final int kind;

    /**
     * Sets the same fields as the other constructor but takes action ahead of success; since the
     * types differ, overload resolution picks the right one for either argument order.
     */
    public ResponseTask(Fragment target, String action, boolean success, String message, String body, int kind) {
        this.kind = kind;
        this.target = target;
        this.action = action;
        this.success = success;
        this.message = message;
        this.body = body;
    }

    public ResponseTask(Object target, boolean success, String action, String message, String body, int kind) {
        this.kind = kind;
        this.target = target;
        this.success = success;
        this.action = action;
        this.message = message;
        this.body = body;
    }

    // Appends one page of coins and refreshes the list state
    private void applyOrdersPage() {
        OrdersListFragment fragment = (OrdersListFragment) target;
        int count = fragment.items.size();
        int loadedCount = 0;
        if (success) {
            if ("error".equals(action)) {
                AppUtils.showToast(fragment.tabs, message, Toast.LENGTH_LONG);
            }
            else {
                try {
                    JSONObject res = new JSONObject(body).getJSONObject("results");
                    // The meta totalPage value is stored in firstPage before any coin is read, so
                    // it is updated even if a later coin fails to parse.
                    fragment.firstPage = res.getJSONObject("meta").getInt("totalPage");
                    JSONArray coins = res.getJSONArray("coins");
                    loadedCount = coins.length();
                    for (int i = 0; i < loadedCount; ++i) {
                        JSONObject coin = coins.getJSONObject(i);
                        // The numeric id is kept as its decimal string, and the icon name is built
                        // from the symbol, e.g. symbol BTC gives BTC.png.
                        String id = "" + coin.getInt("id");
                        String name = coin.getString("name");
                        String symbol = coin.getString("symbol");
                        Double price = coin.getDouble("price");
                        Double change24h = coin.getDouble("percent_change_24h");
                        CoinItem2 item = new CoinItem2();
                        item.id = id;
                        item.name = name;
                        item.symbol = symbol;
                        item.icon = symbol + ".png";
                        item.price = price;
                        item.change24h = change24h;
                        fragment.items.add(item);
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                    // Rows appended before the failure stay, so the count is recomputed from the
                    // list: with 20 items before and a failure on the fifth of ten coins, 24 - 20
                    // = 4 rows are announced at position 20.
                    loadedCount = fragment.items.size() - count;
                }
            }
        }
        else {
            AppUtils.showToast(fragment.tabs, fragment.getString(2131887388), Toast.LENGTH_LONG);
        }
        // If nothing was added to a non-empty list the adapter is left alone; an empty list still
        // gets a full refresh so it redraws in its empty state.
        if (loadedCount > 0) {
            fragment.adapter.notifyItemRangeInserted(count, loadedCount);
        }
        else if (count == 0) {
            fragment.adapter.notifyDataSetChanged();
        }
        fragment.loadingView.setVisibility(View.GONE);
        // The empty view depends on the whole list, so a failed later page keeps earlier rows
        // visible and the empty view hidden.
        if (fragment.items.size() > 0) {
            fragment.emptyView.setVisibility(View.GONE);
        }
        else {
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }

    // Appends one page of notifications and refreshes the list state
    private void applyNotifications() {
        NotificationsFragment fragment = (NotificationsFragment) target;
        int count = fragment.items.size();
        int loadedCount = 0;
        if (success) {
            if ("error".equals(action)) {
                AppUtils.showToast(fragment.activity, message, Toast.LENGTH_LONG);
            }
            else {
                try {
                    JSONObject res = new JSONObject(body).getJSONObject("results");
                    fragment.lastPage = res.getJSONObject("meta").getInt("totalPage");
                    JSONArray data = res.getJSONArray("data");
                    loadedCount = data.length();
                    for (int i = 0; i < loadedCount; ++i) {
                        JSONObject entry = data.getJSONObject(i);
                        String id = entry.getString("id");
                        String description = entry.getString("description");
                        String date = entry.getString("date");
                        int type;
                        // Raw types 2 and 3 both map to 2, 4 maps to 1, and any other value, or a
                        // missing or null type, maps to 3; e.g. raw 7 gives 3.
                        if (entry.has("type") && !entry.isNull("type")) {
                            int rawType = entry.getInt("type");
                            if (rawType == 2 || rawType == 3) {
                                type = 2;
                            }
                            else if (rawType == 4) {
                                type = 1;
                            }
                            else {
                                type = 3;
                            }
                        }
                        else {
                            type = 3;
                        }
                        // seenStatus is 2 only when seen exists and equals 1; a missing seen, or
                        // any other value, gives 1.
                        Integer seenStatus = entry.has("seen") && entry.getInt("seen") == 1 ? 2 : 1;
                        NotificationItem item = new NotificationItem();
                        item.id = id;
                        item.description = description;
                        item.date = date;
                        item.type = type;
                        item.seenStatus = seenStatus;
                        fragment.items.add(item);
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                    // Same recovery as the coin page: the announced range covers only entries
                    // actually appended before the exception.
                    loadedCount = fragment.items.size() - count;
                }
            }
        }
        else {
            AppUtils.showToast(fragment.activity, fragment.getString(2131887388), Toast.LENGTH_LONG);
        }
        if (loadedCount > 0) {
            fragment.adapter.notifyItemRangeInserted(count, loadedCount);
        }
        else if (count == 0) {
            fragment.adapter.notifyDataSetChanged();
        }
        // Both contentView and loadingView are hidden whatever the outcome; only the empty view
        // depends on the item count.
        fragment.contentView.setVisibility(View.GONE);
        fragment.loadingView.setVisibility(View.GONE);
        if (fragment.items.size() > 0) {
            fragment.emptyView.setVisibility(View.GONE);
        }
        else {
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
        // Reset on every path, including failures and parse errors, since it comes after all
        // branches.
        fragment.loading = false;
    }

    @Override
public void run() {
    switch (kind) {
        case 0: {
            MarketListFragment fragment = (MarketListFragment) target;
    // Kind 0: results may hold a buy object, a sell object or both, each becoming one
    // ExchangeRequest, so the list ends with zero to two rows.
    if (success) {
        if ("error".equals(message)) {
            AppUtils.showToast(fragment.hostActivity, body, Toast.LENGTH_LONG);
        }
        else {
            // The list is cleared before parsing, and the catch still notifies the adapter, so the
            // adapter always matches the cleared or rebuilt list.
            fragment.items.clear();
            try {
                JSONObject obj = new JSONObject(action).getJSONObject("results");
                if (obj.has("buy")) {
                    JSONObject buyObj = obj.getJSONObject("buy");
                    // The buy entry passes 2 and the sell entry 1 in the same argument position,
                    // the same values kind 1 derives from a buyer or other type.
                    fragment.items.add(new ExchangeRequest(buyObj.getString("requestId"), "", buyObj.getJSONObject("coin").getString("symbol"), 0.0, "", 0.0, "", buyObj.getDouble("amount"), "", 0.0, -1, 2, 0, 1, buyObj.getString("status"), false, false, "", "", "", false, "", "", "{}"));
                }
                if (obj.has("sell")) {
                    JSONObject sellObj = obj.getJSONObject("sell");
                    fragment.items.add(new ExchangeRequest(sellObj.getString("requestId"), "", sellObj.getJSONObject("coin").getString("symbol"), 0.0, "", 0.0, "", sellObj.getDouble("amount"), "", 0.0, -1, 1, 0, 1, sellObj.getString("status"), false, false, "", "", "", false, "", "", "{}"));
                }
                fragment.listAdapter.notifyDataSetChanged();
            }
            catch (Exception e) {
                e.printStackTrace();
                fragment.listAdapter.notifyDataSetChanged();
            }
        }
    }
    else {
        AppUtils.showToast(fragment.hostActivity, fragment.getString(2131887387), Toast.LENGTH_LONG);
    }
    // Runs after success and failure alike: loaded goes false, contentView is hidden and
    // footerView is shown only when no rows were added.
    fragment.loaded = false;
    fragment.contentView.setVisibility(View.GONE);
    if (fragment.items.size() > 0) {
        fragment.footerView.setVisibility(View.GONE);
    }
    else {
        fragment.footerView.setVisibility(View.VISIBLE);
    }
    break;
}
        case 1: {
            // Kind 1: each element of results is one request, and its nested correspondingUser
            // object supplies the rating, username and encryptedUserId.
            OrdersFragment fragment2 = (OrdersFragment) target;
    if (success) {
        if ("error".equals(message)) {
            AppUtils.showToast(fragment2.activity, body, Toast.LENGTH_LONG);
        }
        else {
            fragment2.items.clear();
            try {
                JSONArray result = new JSONObject(action).getJSONArray("results");
                for (int i = 0; i < result.length(); ++i) {
                    JSONObject item = result.getJSONObject(i);
                    JSONObject corresponding = item.getJSONObject("correspondingUser");
                    // A type of "buyer" becomes 2; any other string, such as "seller", becomes 1.
                    // Missing keys throw and stop the loop at that element.
                    fragment2.items.add(new ExchangeRequest(item.getString("requestId"), item.getString("requestNumber"), item.getString("coin"), 0.0, "", item.getDouble("amount"), "", 0.0, "", 0.0, -1, "buyer".equals(item.getString("type")) ? 2 : 1, corresponding.getInt("rating"), 1, item.getString("status"), false, false, corresponding.getString("username"), corresponding.getString("encryptedUserId"), "", false, "", "", "{}"));
                }
                fragment2.adapter.notifyDataSetChanged();
            }
            catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
    else {
        AppUtils.showToast(fragment2.activity, fragment2.getString(2131887387), Toast.LENGTH_LONG);
    }
    // After any outcome loading goes false, emptyContainer is hidden and loadingContainer is shown
    // only when the list ended up empty.
    fragment2.loading = false;
    fragment2.emptyContainer.setVisibility(View.GONE);
    if (fragment2.items.size() > 0) {
        fragment2.loadingContainer.setVisibility(View.GONE);
    }
    else {
        fragment2.loadingContainer.setVisibility(View.VISIBLE);
    }
    break;
}
        case 2: {
            // Kind 2: reads the items array into OrderItem rows after clearing the previous ones.
            TradeListFragment fragment3 = (TradeListFragment) target;
    if (success) {
        if ("error".equals(message)) {
            AppUtils.showToast(fragment3.activity, body, Toast.LENGTH_LONG);
        }
        else {
            fragment3.items.clear();
            try {
                JSONArray result2 = new JSONObject(action).getJSONArray("items");
                for (int j = 0; j < result2.length(); ++j) {
                    JSONObject item2 = result2.getJSONObject(j);
                    String id = item2.getString("id");
                    String orderNumber = item2.getString("order_number");
                    String market = item2.getString("market");
                    // created_at is read as an integer and formatted by AppUtils.formatDate with
                    // true before it is stored on the row.
                    String createdAt = AppUtils.formatDate(item2.getInt("created_at"), true);
                    AppUtils.formatDate(item2.getInt("updated_at"), true);
                    int tradeType = item2.getInt("type");
                    // Type 1 stays 1, 2 stays 2 and any other value becomes 3, e.g. 4 gives 3.
                    Integer type = (tradeType != 1) ? ((tradeType == 2) ? 2 : 3) : 1;
                    String side = item2.getString("side");
                    item2.getDouble("fee");
                    Double price = item2.getDouble("price");
                    Double stopPrice = item2.getDouble("stop_price");
                    item2.getDouble("average_price");
                    item2.getDouble("complete_price");
                    Double complete = item2.getDouble("complete");
                    Double amount = item2.getDouble("amount");
                    Double completePercent = item2.getDouble("complete_percent");
                    // The raw status code is converted by OrderItem.statusOf, and the whole
                    // element's JSON text is kept on the row alongside the parsed fields.
                    Integer status = OrderItem.statusOf(item2.getInt("status"));
                    String json = item2.toString();
                    fragment3.items.add(new OrderItem(id, orderNumber, market, createdAt, type, side, price, stopPrice, complete, amount, completePercent, status, json, new ArrayList<>()));
                }
                fragment3.adapter.notifyDataSetChanged();
            }
            catch (Exception e3) {
                e3.printStackTrace();
            }
        }
    }
    else {
        AppUtils.showToast(fragment3.activity, fragment3.getString(2131887387), Toast.LENGTH_LONG);
    }
    fragment3.loading = false;
    fragment3.contentView.setVisibility(View.GONE);
    if (fragment3.items.size() > 0) {
        fragment3.loadingView.setVisibility(View.GONE);
    }
    else {
        fragment3.loadingView.setVisibility(View.VISIBLE);
    }
    break;
}
        case 3: {
            // Kind 3: the dashboard response must contain public, user and notification objects; a
            // missing one throws before the banner list or any view is touched.
            DashboardFragment fragment4 = (DashboardFragment) target;
    if (success) {
        if ("error".equals(message)) {
            AppUtils.showToast(fragment4.mainActivity, body, Toast.LENGTH_LONG);
        }
        else {
            try {
                JSONObject res = new JSONObject(action).getJSONObject("results");
                JSONObject publicObj = res.getJSONObject("public");
                JSONObject userObj = res.getJSONObject("user");
                JSONObject notificationsObj = res.getJSONObject("notification");
                JSONArray banners = publicObj.getJSONArray("banners");
                // Banner items and both containers are cleared before rebuilding, so repeated
                // responses do not stack duplicate banners or dots.
                fragment4.photoItems.clear();
                int partnersCount = banners.length();
                fragment4.photoContainer.removeAllViews();
                fragment4.dotsContainer.removeAllViews();
                int k = 0;
                while (k < partnersCount) {
                    JSONObject partner = banners.getJSONObject(k);
                    String photoUrl = partner.getString("imageUrl");
                    String photoLink = partner.getString("link");
                    BannerItem partner2 = new BannerItem();
                    partner2.imageUrl = photoUrl;
                    partner2.link = photoLink;
                    fragment4.photoItems.add(partner2);
                    ++k;
                }
                // One dot view is inflated per banner; the first dot gets a different background
                // from the rest.
                int z = fragment4.photoItems.size();
                for (int i = 0; i < z; ++i) {
                    View itemView = fragment4.inflater.inflate(2131558645, fragment4.dotsContainer, false);
                    if (i == 0) {
                        itemView.setBackgroundResource(2131230887);
                    }
                    else {
                        itemView.setBackgroundResource(2131230884);
                    }
                    fragment4.dotsContainer.addView(itemView);
                }
                fragment4.photoContainer.setTag(Integer.valueOf(0));
                fragment4.showNextPhoto();
                JSONArray news = publicObj.getJSONArray("news");
                fragment4.secondaryItems.clear();
                // Only each news title is kept in secondaryItems.
                for (int j2 = 0; j2 < news.length(); ++j2) {
                    JSONObject newsItem = news.getJSONObject(j2);
                    String newsLink = newsItem.getString("link");
                    String newsTitle = newsItem.getString("title");
                    BannerItem2 newsItem2 = new BannerItem2();
                    newsItem2.title = newsTitle;
                    fragment4.secondaryItems.add(newsItem2);
                }
                final String profileImageName = userObj.getString("avatar");
                // The avatar is fetched only when the name is non-empty and does not contain
                // "default", e.g. "default.png" is skipped; the result is delivered to
                // MainTabsCallback2 for this fragment.
                if (profileImageName.length() > 0 && !profileImageName.contains("default")) {
                    fragment4.mainActivity.viewModel.loadImage(profileImageName, 100, new MainTabsCallback2(fragment4));
                }
                fragment4.nicknameView.setText(userObj.getString("nickname"));
                fragment4.emailView.setText(userObj.getString("email"));
                fragment4.ratingBar.setRating((float)userObj.getInt("stars"));
                // Score and both balances go through numberFormatter; the balances are then
                // inserted into format strings from resources.
                fragment4.scoreView.setText(fragment4.numberFormatter.formatAmount(Double.valueOf(userObj.getDouble("score"))));
                fragment4.usdBalanceView.setText(String.format(fragment4.getString(2131886620), fragment4.numberFormatter.formatAmount(Double.valueOf(userObj.getDouble("usdBalance")))));
                fragment4.irtBalanceView.setText(String.format(fragment4.getString(2131886645), fragment4.numberFormatter.formatAmount(Double.valueOf(userObj.getDouble("irtBalance")))));
                final int authLevel = userObj.getInt("authLevel");
                final int userLevel = userObj.getInt("userLevel");
                // authLevel 1 and 2 each get their own badge image, and any other value, such as 0
                // or 3, gets a third.
                switch (authLevel) {
                    case 1: {
                        fragment4.authBadge.setImageResource(2131230965);
                        break;
                    }
                    case 2: {
                        fragment4.authBadge.setImageResource(2131230964);
                        break;
                    }
                    default: {
                        fragment4.authBadge.setImageResource(2131230966);
                        break;
                    }
                }
                fragment4.levelBadge.setImageResource(CoinIconResolver.iconFor(userLevel));
                JSONObject widgets = notificationsObj.getJSONObject("widgets");
                // profile and financial are optional and default to 0; the other seven counters
                // are required, and a missing one throws and skips the rest of this branch.
                fragment4.updateMenuValues(widgets.getInt("affiliate"), widgets.getInt("withdrawals"), widgets.getInt("messages"), widgets.getInt("trade"), widgets.getInt("otc"), widgets.getInt("p2p"), widgets.getInt("wallet"), widgets.has("profile") ? widgets.getInt("profile") : 0, widgets.has("financial") ? widgets.getInt("financial") : 0);
                JSONObject tabs = notificationsObj.getJSONObject("tabs");
                View tradeTab = fragment4.tradeTab;
                int n;
                // Visibility 0 is View.VISIBLE and 8 is View.GONE, so each tab is shown only when
                // its count is above 0.
                if (tabs.getInt("trade") > 0) {
                    n = 0;
                }
                else {
                    n = 8;
                }
                tradeTab.setVisibility(n);
                View otcTab = fragment4.otcTab;
                int n2;
                if (tabs.getInt("otc") > 0) {
                    n2 = 0;
                }
                else {
                    n2 = 8;
                }
                otcTab.setVisibility(n2);
                View p2pTab = fragment4.p2pTab;
                int n3;
                if (tabs.getInt("p2p") > 0) {
                    n3 = 0;
                }
                else {
                    n3 = 8;
                }
                p2pTab.setVisibility(n3);
                // premiumBadge is hidden on every successful parse; for authLevel 1 or lower a
                // kind 3 MainBannerRunnable is then posted on the fragment handler after 1000 ms.
                fragment4.premiumBadge.setVisibility(View.GONE);
                if (authLevel <= 1) {
                    fragment4.handler.postDelayed((Runnable) new MainBannerRunnable(fragment4, 3), 1000L);
                }
            }
            catch (Exception e4) {
                e4.printStackTrace();
            }
        }
    }
    else {
        AppUtils.showToast(fragment4.mainActivity, fragment4.getString(2131887387), Toast.LENGTH_LONG);
    }
    // Runs after success and failure alike, moving bannerPager to columnCount without animation.
    fragment4.bannerPager.setCurrentItem(fragment4.columnCount, false);
    break;
}
        case 4: {
            applyOrdersPage();
            break;
        }
        case 5: {
            applyNotifications();
            break;
        }
        case 6: {
            // Kind 6 hands the whole results array to populateSettings; no list or visibility
            // state is changed here.
            final SettingsNotificationsFragment obj2 = (SettingsNotificationsFragment)target;
            if (success) {
                if ("error".equals(action)) {
                    AppUtils.showToast(obj2.tabsActivity, message, Toast.LENGTH_LONG);
                } else {
                    try {
                        obj2.populateSettings(new JSONObject(body).getJSONArray("results"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                AppUtils.showToast(obj2.tabsActivity, obj2.getString(2131887388), Toast.LENGTH_LONG);
            }
            break;
        }
        default: {
            // Default kind: a paged coin list for CoinPickerScreen, using the same append, recount
            // and notify pattern as kinds 4 and 5.
            final CoinPickerScreen ui = (CoinPickerScreen) target;
            int count = ui.items.size();
            int loadedCount = 0;
            if (success) {
                if ("error".equals(action)) {
                    AppUtils.showToast(ui.activity, message, Toast.LENGTH_LONG);
                } else {
                    try {
                        JSONObject res = new JSONObject(body).getJSONObject("results");
                        // totalPage is stored before the coins are read, so it updates even if a
                        // coin later fails to parse.
                        ui.totalPage = res.getJSONObject("meta").getInt("totalPage");
                        JSONArray coinsArray = res.getJSONArray("coins");
                        loadedCount = coinsArray.length();
                        for (int coinsIndex = 0; coinsIndex < loadedCount; ++coinsIndex) {
                            JSONObject coin = coinsArray.getJSONObject(coinsIndex);
                            int level = ui.listType;
                            String coinID;
                            // List types 6 and 7 take the id from the coinId string; every other
                            // type uses the numeric id field turned into a string.
                            if (level != 6 && level != 7) {
                                coinID = "" + coin.getInt("id");
                            } else {
                                coinID = coin.getString("coinId");
                            }
                            String coinName = coin.getString("name");
                            String coinSymbol = coin.getString("symbol");
                            double balance;
                            // Balance is optional and falls back to 0.0 when the key is absent.
                            if (coin.has("balance")) {
                                balance = coin.getDouble("balance");
                            } else {
                                balance = 0.0;
                            }
                            final double coinPrice = coin.getDouble("price");
                            // A coin is checked when its id matches selectedId, so the current
                            // selection shows as checked on whichever page it arrives.
                            final boolean coinChecked = coinID.equals(ui.selectedId);
                            // The divider flag is true only when availableInWallet equals 1; the
                            // key is required, and a missing one ends the page through the catch.
                            final boolean divider = coin.getInt("availableInWallet") == 1;
                            final String coinData = coin.toString();
                            ui.items.add(new CoinInfo(coinID, coinName, coinSymbol, balance, coinChecked, divider, coinData));
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        // Keeps the announced range equal to the coins actually appended before
                        // the failure.
                        loadedCount = ui.items.size() - count;
                    }
                }
            } else {
                AppUtils.showToast(ui.activity, ui.activity.getString(2131887388), Toast.LENGTH_LONG);
            }
            final RecyclerView.Adapter listUpdater = ui.adapter;
            // Only the new range is announced; an empty list with nothing added still gets a full
            // refresh so its empty state redraws.
            if (loadedCount > 0) {
                listUpdater.notifyItemRangeInserted(count, loadedCount);
            } else if (count == 0) {
                listUpdater.notifyDataSetChanged();
            }
            ui.emptyLoadingView.setVisibility(View.GONE);
            if (ui.items.size() > 0) {
                ui.emptyView.setVisibility(View.GONE);
            } else {
                ui.emptyView.setVisibility(View.VISIBLE);
            }
            // Cleared last, on every path, after the views reflect the final item count.
            ui.loading = false;
            break;
        }
    }
}
}
