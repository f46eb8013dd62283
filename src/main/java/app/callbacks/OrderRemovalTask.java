/*
 * Cancels an open order over the trade API and applies the answer to the screen that asked. cancel
 * enqueues the request, folds the reply into a success flag and a message, and posts an instance
 * of this task to the UI thread. run then updates that screen's list, adapter and loading flag.
 * Mode 0 expects the screen to be ActivityOrders and any other mode expects ActivityTrades, so the
 * caller must pass a mode that matches the screen or the cast in run fails.
 */
package app.callbacks;

import android.view.View;

import AppGlobals.AppUtils;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityOrders;
import telrano.ir.bidarz.activities.ActivityTrades;

import models.OrderItem;

public final class OrderRemovalTask implements Runnable {

    public final int mode;

    public final BaseActivity target;
    public final boolean success;
    public final int position;
    public final String message;

    public OrderRemovalTask(BaseActivity target, boolean success, int position, String message, int mode) {
        this.mode = mode;
        this.target = target;
        this.success = success;
        this.position = position;
        this.message = message;
    }

    /** Sends the cancel of the order at the position; the reply runs this task on the screen in the screen's mode. */
    public static void cancel(BaseActivity screen, OrderItem item, int position, int mode) {
        RetrofitClient.getTradeRetrofit().create(ExchangeApi.class).cancelOrder(item.id).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Success needs both an HTTP 2xx and a body whose status is not "error". For
                // example, a 200 with {"status":"error","message":"x"} gives success false and
                // message "x". If the body can't be parsed, the catch keeps the HTTP result and an
                // empty message.
                boolean success = response.isSuccessful();
                String message = "";
                try {
                    JSONObject json = new JSONObject(response.body());
                    message = json.optString("message", "");
                    success = success && !"error".equals(json.optString("status", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                screen.runOnUiThread(new OrderRemovalTask(screen, success, position, message, mode));
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure is reported as an unsuccessful cancel with no message, so run
                // falls back to the generic text.
                screen.runOnUiThread(new OrderRemovalTask(screen, false, position, "", mode));
            }
        });
    }

    @Override
    public final void run() {
        String message = this.message;
        int position = this.position;
        boolean success = this.success;
        BaseActivity target = this.target;
        switch (mode) {
            case 0: {
                ActivityOrders activity = (ActivityOrders) target;
                if (success) {
                    AppUtils.showToast(activity.currentActivity, activity.getString(R.string.title_order_removed), 3);

                    // The position must still index the same order as when cancel was called. The
                    // list and the adapter drop the same index to stay in step.
                    activity.items.remove(position);
                    try { activity.ordersAdapter.removeAt(position); } catch(Exception e) { e.printStackTrace(); }

                    if (activity.items.size() < 1) {
                        activity.contentLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    ((OrderItem) activity.items.get(position)).loading = false;
                    try { activity.ordersAdapter.refreshAt(position); } catch(Exception e) { e.printStackTrace(); }

                    AppUtils.showToast(activity.currentActivity, ((message.length() > 0) ? message : activity.getString(R.string.item_no_order)), 1);
                }
                activity.loading = false;
                break;
            }
            default: {
                ActivityTrades activity = (ActivityTrades) target;
                if (success) {
                    AppUtils.showToast(activity.currentActivity, activity.getString(R.string.title_order_removed), 3);

                    // Here the list and adapter removals share one try, so an out-of-range
                    // position skips both.
                    try {
                        activity.openOrdersList.remove(position);
                        activity.openOrdersAdapter.removeAt(position);
                    } catch(Exception e) { e.printStackTrace(); }

                    if (activity.openOrdersList.size() < 1) {
                        activity.emptyLabelA.setVisibility(View.VISIBLE);
                    }
                } else {
                    AppUtils.showToast(activity.currentActivity, ((message.length() > 0) ? message : activity.getString(R.string.item_no_order)), 1);
                    try {
                        OrderItem item = (OrderItem) activity.openOrdersList.get(position);
                        item.loading = false;
                        activity.openOrdersAdapter.refreshAt(position);  // refresh the adapter to update UI
                    } catch(Exception e) { e.printStackTrace(); }
                }
                activity.loading = false;
                break;
            }
        }

    }
}
