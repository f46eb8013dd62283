/*
 * Turns order-book data from a Pusher push event or a network response into at most ten ask and
 * ten bid rows on the shared fragment, then asks the fragment to refresh. Both callbacks look up
 * the fragment's activity first and do nothing when it is null. They move their work onto the main
 * thread before touching the fragment's lists. A different TradesChartsUpdater code is posted for
 * each source: 2 for a push, 0 for a successful response, 1 for a failed one.
 */
package app.callbacks;

import android.os.Looper;

import app.ads.EventType;
import com.pusher.client.channel.PusherEvent;
import models.SelectedItem;
import app.network.ResponseCallback;

import telrano.ir.bidarz.activities.ActivityTradesCharts;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TradesChartsListener implements ResultCallback, ResponseCallback {
    /**
     * Shared by both callbacks, which each refill this fragment's bids and asks lists and
     * overwrite its activity field.
     */
    public final TradesChartsFragment2 fragment;

    public TradesChartsListener(TradesChartsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(PusherEvent event) {
        TradesChartsFragment2 fragment = this.fragment;
        fragment.activity = (ActivityTradesCharts) fragment.getActivity();
        if (fragment.activity != null) {
            // Re-enters this method on the UI thread, so the lists below are only changed on the
            // main thread.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                fragment.activity.runOnUiThread(() -> onResult(event));
                return;
            }
            // Both lists are cleared for every event, but only an ORDER_BOOK event refills them
            // and posts a refresh.
            fragment.bids.clear();
            fragment.asks.clear();
            String type = event.getEventName();
            String content = event.getData();
            if (EventType.ORDER_BOOK.equals(type)) {
                try {
                    JSONObject json = new JSONObject(content);
                    JSONArray sellsList = json.getJSONArray("sell");
                    JSONArray buysList = json.getJSONArray("buy");
                    // Keeps the first ten sells. The percent is truncated, so 37.9 becomes 37, and
                    // the row id is the index within the array.
                    for (int i = 0, max = Math.min(10, sellsList.length()); i < max; i++) {
                        JSONObject sell = sellsList.getJSONObject(i);
                        int percent = (int) sell.getDouble("complete_percent");
                        double price = sell.getDouble("price");
                        double amount = sell.getDouble("total_amount");
                        sell.getDouble("total_complete");
                        fragment.asks.add(new SelectedItem(String.valueOf(i), "SELL", percent, price, amount));
                    }
                    for (int i = 0, max = Math.min(10, buysList.length()); i < max; i++) {
                        JSONObject buy = buysList.getJSONObject(i);
                        int percent = (int) buy.getDouble("complete_percent");
                        double price = buy.getDouble("price");
                        double amount = buy.getDouble("total_amount");
                        buy.getDouble("total_complete");
                        fragment.bids.add(new SelectedItem(String.valueOf(i), "BUY", percent, price, amount));
                    }
                    // Not reached if any entry is missing a numeric field. In that case the lists
                    // may be left partly filled and no refresh is posted.
                    fragment.activity.runOnUiThread(new TradesChartsUpdater(fragment, 2));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onResponse(String code, String data, String name, boolean success) {
        TradesChartsFragment2 fragment = this.fragment;
        fragment.activity = (ActivityTradesCharts) fragment.getActivity();
        if (fragment.activity != null) {
            // Only a successful response is re-posted to the UI thread. A failure only posts the
            // updater, which runOnUiThread already runs on the UI thread.
            if (success && Looper.myLooper() != Looper.getMainLooper()) {
                fragment.activity.runOnUiThread(() -> onResponse(code, data, name, success));
                return;
            }
            if (success) {
                fragment.bids.clear();
                fragment.asks.clear();
                try {
                    // The order book is parsed from the name argument, not from data.
                    JSONObject json = new JSONObject(name);
                    JSONArray asks = json.getJSONArray("sell");
                    JSONArray bids = json.getJSONArray("buy");
                    // Keeps the last ten asks. With 25 entries, i runs from 15 to 24, so the row
                    // ids are "15" to "24". Fewer than ten entries start at 0.
                    for (int i = Math.max(0, asks.length() - 10), max = asks.length(); i < max; i++) {
                        JSONObject item = asks.getJSONObject(i);
                        int percent = (int) item.getDouble("complete_percent");
                        double price = item.getDouble("price");
                        double amount = item.getDouble("total_amount");
                        item.getDouble("total_complete");
                        fragment.asks.add(new SelectedItem(String.valueOf(i), "SELL", percent, price, amount));
                    }
                    // Bids, unlike asks here, take the first ten entries.
                    for (int i = 0, max = Math.min(10, bids.length()); i < max; i++) {
                        JSONObject item = bids.getJSONObject(i);
                        int percent = (int) item.getDouble("complete_percent");
                        double price = item.getDouble("price");
                        double amount = item.getDouble("total_amount");
                        item.getDouble("total_complete");
                        fragment.bids.add(new SelectedItem(String.valueOf(i), "BUY", percent, price, amount));
                    }
                    fragment.activity.runOnUiThread(new TradesChartsUpdater(fragment, 0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                fragment.activity.runOnUiThread(new TradesChartsUpdater(fragment, 1));
            }
        }
    }
}
