/*
 * Applies the reply to one of three requests made from ActivityGiftMain, chosen by kind: 0 and 1
 * change the order state, and any other kind shows a price. Each branch first checks success:
 * false shows a fixed failure message, and a status of "error" shows the server's message. Only
 * after both checks pass does it parse the results object in body. JSON errors are caught and
 * printed, so only the steps done before the failing read take effect.
 */
package app.callbacks;

import android.view.View;

import AppGlobals.AppUtils;

import telrano.ir.bidarz.activities.ActivityGiftMain;
import telrano.ir.bidarz.receivers.ReceiverSMS;

import org.json.JSONObject;

public final class ResultRunnable implements Runnable {
    /**
     * 0 and 1 select their own branches; every other value falls through to the price branch.
     */
    public final int kind;
    public final ActivityGiftMain activity;
    public final boolean success;
    public final String status;
    public final String message;
    public final String body;

    public ResultRunnable(ActivityGiftMain activity, boolean success, String status, String message, String body, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.success = success;
        this.status = status;
        this.message = message;
        this.body = body;
    }

    @Override
    public final void run() {
        String msg = this.message;
        String statusVal = this.status;
        boolean isSuccess = this.success;
        ActivityGiftMain activity = this.activity;
        String bodyVal = this.body;
        JSONObject json;
        JSONObject results;
        switch (kind) {
            case 0:
                // The item list is hidden before the outcome is known, so it closes even on
                // failure.
                activity.itemsContainer.setVisibility(View.GONE);
                if (isSuccess) {
                    if ("error".equals(statusVal)) {
                        AppUtils.showMessage(activity.currentActivity, msg, 1);
                    } else {
                        try {
                            json = new JSONObject(bodyVal);
                            results = json.getJSONObject("results");
                            // The order number is read but not kept; if it is missing, the
                            // exception skips the reset below.
                            results.getString("orderNumber");
                            // -1 marks that no order is open; case 1 stores the real id here.
                            activity.selection.orderId = -1;
                            activity.coinButton.setText(2131886672);
                            activity.itemButton.setVisibility(View.GONE);
                            activity.amountContainer.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    AppUtils.showMessage(activity.currentActivity, activity.getString(2131887388), 1);
                }
                // Cleared after every outcome, including parse failures, so another request can be
                // made.
                activity.isLoading = false;
                return;
            case 1:
                activity.itemsContainer.setVisibility(View.GONE);
                if (isSuccess) {
                    if ("error".equals(statusVal)) {
                        AppUtils.showMessage(activity.currentActivity, msg, 1);
                    } else {
                        try {
                            JSONObject root = new JSONObject(bodyVal);
                            JSONObject r = root.getJSONObject("results");
                            // If orderNumber is missing, orderId has already been stored here but
                            // no view is changed.
                            int orderId = r.getInt("orderId");
                            activity.selection.orderId = orderId;
                            String orderNum = r.getString("orderNumber");
                            activity.selection.orderNumber = orderNum;
                            activity.coinButton.setText(2131886654);
                            activity.itemButton.setVisibility(View.VISIBLE);
                            activity.amountContainer.setVisibility(View.VISIBLE);
                            activity.messageText.setVisibility(View.GONE);
                            activity.descriptionText.setVisibility(View.VISIBLE);
                            // refreshInterval starts at 120, and the same 120 is shown through
                            // AppUtils.formatTime before pollTimer starts.
                            activity.refreshInterval = 120;
                            activity.descriptionText.setText(AppUtils.formatTime(120));
                            activity.pollTimer.start();
                            // The SMS receiver is registered with an ActionCallback of kind 23
                            // only after the order fields are stored.
                            ReceiverSMS.register(activity, new isFavorite.ActionCallback(activity, 23));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    AppUtils.showMessage(activity.currentActivity, activity.getString(2131887388), 1);
                }
                activity.isLoading = false;
                return;
            default:
                if (isSuccess) {
                    if ("error".equals(statusVal)) {
                        AppUtils.showMessage(activity.currentActivity, msg, 1);
                    } else {
                        try {
                            JSONObject root = new JSONObject(bodyVal);
                            JSONObject r = root.getJSONObject("results");
                            double price = r.getDouble("price");
                            activity.selection.price = price;
                            int coinId = r.getInt("coinId");
                            // A negative coinId selects a fixed label; otherwise the name comes
                            // from selectedCoin, not from a lookup by coinId. For example, coinId
                            // -1 gives the fixed label and coinId 7 gives selectedCoin.name.
                            String coinName = coinId < 0 ? activity.getString(2131887549) : activity.selectedCoin.name;
                            // The price is formatted with the activity's formatter, then combined
                            // with the coin label by AppUtils.formatPrice.
                            String formatted = activity.formatter.format(Double.valueOf(price));
                            String statusText = AppUtils.formatPrice(activity.currentActivity, formatted, coinName);
                            activity.statusText.setText(statusText);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    AppUtils.showMessage(activity.currentActivity, activity.getString(2131887388), 1);
                }
        }
    }
}
