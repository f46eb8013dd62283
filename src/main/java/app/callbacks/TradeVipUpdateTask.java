/*
 * Runs on the UI thread after a status change request on the VIP trade screen. On clean success it
 * writes the new status into the robot item at the stored position and refreshes that row.
 * Otherwise it shows either the server message or a network failure message. loading is cleared in
 * every path.
 */
package app.callbacks;

import telrano.ir.bidarz.activities.ActivityTradeVIPMain;

import models.RobotItem;

public final class TradeVipUpdateTask implements Runnable {

    public final ActivityTradeVIPMain activity;
    public final boolean success;
    public final String error;
    public final String message;
    public final int position;
    public final int distance;

    public TradeVipUpdateTask(ActivityTradeVIPMain activityTradeVIPMain, boolean z, String str, String str2, int i, int i2) {
        this.activity = activityTradeVIPMain;
        this.success = z;
        this.error = str;
        this.message = str2;
        this.position = i;
        this.distance = i2;
    }

    @Override
    public final void run() {
        ActivityTradeVIPMain tradeVipActivity = this.activity;
        if (this.success) {
            if ("error".equals(this.error)) {
                AppGlobals.AppUtils.showMessage(tradeVipActivity.currentActivity, this.message, 2);
            } else {
                ((RobotItem) tradeVipActivity.items.get(this.position)).status = this.distance;
                tradeVipActivity.adapter.notifyItemUpdated(this.position);
            }
        } else {
            AppGlobals.AppUtils.showMessage(tradeVipActivity.currentActivity, tradeVipActivity.getString(2131887388), 2);
        }
        tradeVipActivity.loading = false;
    }
}
