/*
 * Handles two server responses for the currencies screen, chosen by kind: kind 0 rebuilds the
 * market list from coins and their nested markets, and any other kind rebuilds the history and
 * search lists from a flat array. Both paths clear their target lists first. On success they fill
 * the lists from the JSON body, and on failure they queue an error toast. In every case they then
 * post a list refresh with the stored position to the UI thread.
 */
package app.callbacks;

import telrano.ir.bidarz.activities.ActivityCurrencies;

import models.CurrencyEntry;

import app.network.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CurrencyListCallback implements ResponseCallback {
    public final int kind;
    public final ActivityCurrencies activity;
    public final int position;

    public CurrencyListCallback(ActivityCurrencies activity, int position, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onResponse(String action, String message, String body, boolean success) {
        switch (kind) {
            case 0: {
                ActivityCurrencies currencies = activity;
                int listPosition = position;
                // Clearing before parsing means a failed or partial response leaves at most the
                // rows parsed in this call, never rows from an earlier response.
                currencies.items.clear();
                currencies.pendingItems.clear();
                if (success) {
                    try {
                        JSONArray rows = new JSONArray(body);
                        int count = rows.length();
                        for (int i = 0; i < count; i++) {
                            JSONObject coin = rows.getJSONObject(i);
                            String symbol = coin.getString("symbol");
                            JSONArray markets = coin.getJSONArray("markets");
                            int marketCount = markets.length();
                            for (int j = 0; j < marketCount; j++) {
                                JSONObject market = markets.getJSONObject(j);
                                // The market title is split on dashes. A title without a dash
                                // makes parts[1] throw, and the catch below stops parsing while
                                // items keeps the rows added before it.
                                String[] parts = market.getString("title").split("-");
                                // The id joins the coin and market indexes as text, so coin 2,
                                // market 3 gives "23". The price is fixed at 1.0 for the USDT coin
                                // and read from "price" for every other coin.
                                CurrencyEntry item = new CurrencyEntry(
                                        String.valueOf(i) + j,
                                        parts[0],
                                        parts[1],
                                        coin.getString("name"),
                                        coin.getDouble("toman_price"),
                                        "USDT".equals(symbol) ? 1.0 : coin.getDouble("price"),
                                        coin.getDouble("last24_price_changes"),
                                        market.getBoolean("favorite")
                                );
                                currencies.items.add(item);
                            }
                        }
                        // pendingItems is copied from items only after every row has parsed, so an
                        // exception leaves pendingItems empty while items keeps its partial rows.
                        currencies.pendingItems.addAll(currencies.items);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    currencies.runOnUiThread(new CurrencyToastTask(currencies, message, 0));
                }

                // Posted after both success and failure, so the list always redraws after the
                // clears above.
                currencies.runOnUiThread(new CurrencyListUpdateTask(currencies, listPosition, 0));
                return;
            }
            default: {
                ActivityCurrencies currencies = activity;
                int listPosition = position;
                currencies.historyItems.clear();
                currencies.searchItems.clear();
                if (success) {
                    try {
                        JSONArray rows = new JSONArray(body);
                        for (int i = 0, count = rows.length(); i < count; i++) {
                            JSONObject coin = rows.getJSONObject(i);
                            // Each market name becomes two separate CurrencyEntry objects, so the
                            // history and search lists never hold the same instance.
                            CurrencyEntry entry = new CurrencyEntry(String.valueOf(i), coin.getString("market"));
                            currencies.historyItems.add(entry);
                            currencies.searchItems.add(new CurrencyEntry(String.valueOf(i), coin.getString("market")));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    currencies.runOnUiThread(new CurrencyToastTask(currencies, message, 1));
                }

                currencies.runOnUiThread(new CurrencyListUpdateTask(currencies, listPosition, 1));
            }
        }
    }
}
