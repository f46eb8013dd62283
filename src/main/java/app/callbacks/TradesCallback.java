/*
 * Serves as the callback for several asynchronous trade-screen operations, with the `kind` given
 * at construction choosing what each method does. Responses of kind 3 parse an order-book JSON
 * into the activity's lists, balances, fees and market fields, then post a view update and a
 * background task. Other response kinds hand the result to a `TradesLoadTask` mode. Image
 * callbacks decode a bitmap into one of two slots, and kind 0 chains a second image request.
 * Selection copies a row's price into the order form and resyncs the inputs.
 */
package app.callbacks;

import android.graphics.Bitmap;

import telrano.ir.bidarz.activities.ActivityTrades;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ads.EventType;
import app.camera.video.BackgroundTask;
import app.ui.holder.ItemSelectionCallback;
import models.SelectedItem;
import app.network.ImageCallback;
import app.network.ResponseCallback;
import text.Strings;

public final class TradesCallback implements ImageCallback, ResponseCallback, ItemSelectionCallback {
    /**
     * Picks the branch in every callback method; any value not matched by a case falls to that
     * method's default branch.
     */
    public final int kind;
    public final ActivityTrades trades;

    public TradesCallback(ActivityTrades activity, int i) {
        this.kind = i;
        this.trades = activity;
    }

    @Override
    public void onResponse(String err, String responseBody, String headersJson, boolean success) {
        ActivityTrades trades = this.trades;
        switch (this.kind) {
            case 2:
                trades.getClass();
                // Kind 2 passes `headersJson` as the payload, while kind 4 and the default branch
                // pass `responseBody`.
                trades.runOnUiThread(new TradesLoadTask(trades, success, headersJson, 0));
                break;
            case 3:
                if (success) {
                    // Both lists are emptied before parsing, so a parse error partway through
                    // leaves them empty or only partly refilled.
                    trades.buyOrders.clear();
                    trades.sellOrders.clear();
                    try {
                        // The order-book JSON is read from the `headersJson` argument, not from
                        // `responseBody`.
                        JSONObject json = new JSONObject(headersJson);
                        JSONArray sellArr = json.getJSONArray("sell");
                        JSONArray buyArr = json.getJSONArray("buy");

                        final int limit = 6;
                        int sellSize = sellArr.length();
                        // Keeps only the last six sell entries: with 10 entries `sellStart` is 4
                        // and indices 4..9 are added; with 3 entries it is 0 and all are added.
                        // Each row's id is its index in the original array.
                        int sellStart = Math.max(0, sellSize - limit);
                        for (int idx = sellStart; idx < sellSize; idx++) {
                            JSONObject item = sellArr.getJSONObject(idx);
                            // The percent is truncated toward zero, so 37.9 becomes 37.
                            Integer completePercent = (int) item.getDouble("complete_percent");
                            Double price = item.getDouble("price");
                            Double totalAmount = item.getDouble("total_amount");
                            item.getDouble("total_complete");
                            trades.sellOrders.add(new SelectedItem(
                                    String.valueOf(idx),
                                    "SELL",
                                    completePercent,
                                    price,
                                    totalAmount
                            ));
                        }

                        // Keeps only the first six buy entries, so their ids run from 0 to at most
                        // 5.
                        int buySize = Math.min(limit, buyArr.length());
                        for (int idx = 0; idx < buySize; idx++) {
                            JSONObject item = buyArr.getJSONObject(idx);
                            Integer completePercent = (int) item.getDouble("complete_percent");
                            Double price = item.getDouble("price");
                            Double totalAmount = item.getDouble("total_amount");
                            item.getDouble("total_complete");
                            trades.buyOrders.add(new SelectedItem(
                                    String.valueOf(idx),
                                    "BUY",
                                    completePercent,
                                    price,
                                    totalAmount
                            ));
                        }

                        // The limit is the price of the first buy entry, or 0.0 when there are no
                        // buys.
                        if (buyArr.length() > 0) {
                            trades.priceLimit = buyArr.getJSONObject(0).getDouble("price");
                        } else {
                            trades.priceLimit = 0.0;
                        }

                        JSONObject person = json.getJSONObject("person");
                        trades.baseBalance = person.getDouble("primary_coin_balance");
                        trades.quoteBalance = person.getDouble("secondary_coin_balance");
                        trades.makerFeePercent = person.getDouble("maker_fee_percent");
                        trades.takerFeePercent = person.getDouble("taker_fee_percent");
                        String pusher = person.getString("pusher_token");

                        JSONObject market = json.getJSONObject("market");
                        trades.priceChange = market.getDouble("last24_price_changes");
                        // True when the 24-hour change is zero or positive.
                        trades.pendingSync = trades.priceChange >= 0.0;
                        trades.price = market.getDouble("price");
                        trades.dayMinPrice = market.getDouble("day_min_price");
                        trades.dayMaxPrice = market.getDouble("day_max_price");
                        market.getDouble("min_price");
                        market.getDouble("min_amount");

                        // Resets the order form to the new market price, with percent index 0 and
                        // zero amount and total.
                        trades.percentIndex = 0;
                        trades.lastPrice = trades.price;
                        trades.amount = 0.0;
                        trades.total = 0.0 * trades.price;

                        // Posted only after every field above is set, so the view update reads the
                        // fully parsed state.
                        trades.runOnUiThread(new TradesViewUpdater(trades, 2));

                        trades.runOnUiThread(() -> trades.iconRight.setImageResource(2131231179));
                        // The `pusher_token` read from `person` goes to the background task posted
                        // on the event bus.
                        EventType.getInstance().post(new BackgroundTask(16, trades, pusher, false));
                    } catch (Exception ex) {
                        // On a parse error only the stack trace is printed, and no view update is
                        // posted for this response.
                        ex.printStackTrace();
                    }
                } else {
                    // On failure the view is updated in mode 3 with the response body.
                    trades.runOnUiThread(new TradesViewUpdater(trades, 3, responseBody));
                }
                break;
            case 4:
                trades.getClass();
                trades.runOnUiThread(new TradesLoadTask(trades, success, responseBody, 2));
                break;
            default:
                // Every kind other than 2, 3 and 4 lands here and uses mode 1.
                trades.runOnUiThread(new TradesLoadTask(trades, success, responseBody, 1));
                break;
        }
    }

    @Override
    public void onImageLoaded(String key, boolean success) {
        ActivityTrades trades = this.trades;
        switch (this.kind) {
            case 0:
                if (key != null) {
                    // The bitmap is decoded on the callback's thread, and only setting it is moved
                    // to the UI thread, into slot 0.
                    Bitmap decoded = AppGlobals.AppUtils.loadBitmap(250, trades, key);
                    trades.runOnUiThread(new SetBitmapRunnable(trades, decoded, 0));
                }
                // Runs even when `key` is null. It requests the quote currency's image, for
                // example "ABC" gives "ABC.png", with a new callback of kind 6. That kind falls to
                // the default branch here and fills slot 1.
                trades.viewModel.enqueueRequest(Strings.concat(new StringBuilder(), trades.quoteCurrency, ".png"), 1, new TradesCallback(trades, 6));
                break;
            default:
                if (key != null) {
                    Bitmap decoded2 = AppGlobals.AppUtils.loadBitmap(250, trades, key);
                    trades.runOnUiThread(new SetBitmapRunnable(trades, decoded2, 1));
                }
                break;
        }
    }

    @Override
    public void onSelected(SelectedItem item) {
        ActivityTrades trades = this.trades;
        switch (this.kind) {
            case 7:
                trades.price = item.price;
                // The -1.0 arguments are passed with the current `percentIndex`, after the
                // selected row's price has become the form price.
                trades.applyPercentValues(-1.0, -1.0, -1.0, trades.percentIndex);
                trades.priceInput.clearFocus();
                trades.amountInput.clearFocus();
                trades.totalInput.clearFocus();
                // The three inputs lose focus before `syncInputs` rewrites them.
                trades.syncInputs();
                break;
            default:
                trades.price = item.price;
                trades.applyPercentValues(-1.0, -1.0, -1.0, trades.percentIndex);
                trades.priceInput.clearFocus();
                trades.amountInput.clearFocus();
                trades.totalInput.clearFocus();
                trades.syncInputs();
                break;
        }
    }
}
