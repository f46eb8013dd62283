/*
 * Handles the orders screen's server replies and pull-to-refresh. Replies are posted to the UI
 * thread as a ResponseTask2 built with kind 6, and a refresh reloads page 1 and then clears the
 * refresh indicator.
 */
package app.callbacks;

import app.network.ResponseCallback;

import app.refresh.RefreshListener;
import telrano.ir.bidarz.activities.ActivityOrders;

public final class OrdersCallback implements ResponseCallback, RefreshListener {
    public final ActivityOrders orders;

    public OrdersCallback(ActivityOrders activity) {
        this.orders = activity;
    }

    @Override
    public void onResult(String status, String message, String body, boolean success) {
        ActivityOrders activity = this.orders;
        // status is not forwarded: the task gets only success, body and message, and runs through
        // runOnUiThread.
        activity.runOnUiThread(new ResponseTask2(activity, success, body, message, 6));
    }

    @Override
    public void onRefresh() {
        ActivityOrders activity = this.orders;
        activity.loadOrders(1);
        activity.swipeRefresh.setRefreshing(false);
    }
}
