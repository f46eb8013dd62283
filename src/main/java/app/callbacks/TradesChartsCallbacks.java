/*
 * Fills the trade list of TradesChartsFragment from two sources. A REST response holding a
 * "completed" array replaces the list with at most its first 10 entries. Each Pusher event named
 * EventType.TRADE puts one entry at the front. Both build OrderItems from date, side, price and
 * amount, labelled currencyA-currencyB, and then post a TradeListRunnable to the UI thread: 1
 * after a full load, 0 after a live insert and 2 on a failed request. Each callback re-reads the
 * host activity and stops when the fragment is detached.
 */
package app.callbacks;

import app.ads.EventType;
import AppGlobals.AppUtils;
import models.OrderItem;
import app.network.ResponseCallback;
import com.pusher.client.channel.PusherEvent;

import telrano.ir.bidarz.activities.ActivityTradesCharts;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TradesChartsCallbacks implements ResultCallback, ResponseCallback {
    public final TradesChartsFragment owner;

    public TradesChartsCallbacks(TradesChartsFragment owner) {
        this.owner = owner;
    }

    @Override // ResponseCallback.onResponse
    public void onResponse(String dataKey, String oauthNonce, String responseBody, boolean success) {
        TradesChartsFragment tradeListFragment = this.owner;
        // The host is fetched again on every call because responses can arrive after the fragment
        // has detached. A null host means there is no UI to update, so nothing is changed.
        ActivityTradesCharts act = (ActivityTradesCharts) tradeListFragment.getHostActivity();
        tradeListFragment.activity = act;
        if (act == null) {
            return;
        }

        if (!success) {
            // On failure the list is left as it was and only the failure runnable is posted.
            act.runOnUiThread(new TradeListRunnable(tradeListFragment, 2));
            return;
        }

        // The list is cleared before parsing. If parsing throws, it stays empty or partly filled,
        // and no refresh is posted.
        tradeListFragment.items.clear();
        try {
            JSONArray jSONArray = new JSONObject(responseBody).getJSONArray("completed");
            int length = jSONArray.length();
            // Only the first 10 array entries are kept. For example, 25 trades give 10 items and 4
            // trades give 4.
            for (int i = 0; i < Math.min(length, 10); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                String dateStr = AppUtils.formatDate(jSONObject.getInt("date"), false);
                // The loop index becomes the item id, and fields the payload doesn't carry are
                // filled with fixed values.
                OrderItem bazaarOrderItem = new OrderItem(String.valueOf(i), "", tradeListFragment.currencyA + "-" + tradeListFragment.currencyB, dateStr, 0, jSONObject.getString("side"), Double.valueOf(jSONObject.getDouble("price")), Double.valueOf(0.0d), Double.valueOf(0.0d), Double.valueOf(jSONObject.getDouble("amount")), Double.valueOf(25.0d), 3, "", null);
                tradeListFragment.items.add(bazaarOrderItem);
            }
            tradeListFragment.activity.runOnUiThread(new TradeListRunnable(tradeListFragment, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // ResultCallback.onResult
    public void onResult(PusherEvent event) {
        TradesChartsFragment tradeListFragment = this.owner;
        ActivityTradesCharts act = (ActivityTradesCharts) tradeListFragment.getHostActivity();
        tradeListFragment.activity = act;
        if (act == null) {
            return;
        }

        String type = event.getEventName();
        String payload = event.getData();
        // Events with any other name are ignored.
        if (!EventType.TRADE.equals(type)) {
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject(payload);
            String dateStr = AppUtils.formatDate(jSONObject.getInt("date"), false);
            // Live items get an empty id, unlike the index ids from the REST load.
            OrderItem bazaarOrderItem = new OrderItem("", "", tradeListFragment.currencyA + "-" + tradeListFragment.currencyB, dateStr, 0, jSONObject.getString("side"), Double.valueOf(jSONObject.getDouble("price")), Double.valueOf(0.0d), Double.valueOf(0.0d), Double.valueOf(jSONObject.getDouble("amount")), Double.valueOf(25.0d), 3, "", null);
            // Inserting at index 0 keeps the newest trade first. Live inserts are not trimmed, so
            // the list can grow past 10.
            tradeListFragment.items.add(0, bazaarOrderItem);
            tradeListFragment.activity.runOnUiThread(new TradeListRunnable(tradeListFragment, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
