package robot;

import app.callbacks.TradeVipUpdateTask;
import app.network.ResponseCallback;

import telrano.ir.bidarz.activities.ActivityTradeVIPMain;

public final class RobotCreateCallback implements ResponseCallback {
    public final ActivityTradeVIPMain activity;
    public final int position;
    public final int state;

    public RobotCreateCallback(ActivityTradeVIPMain activity, int position, int state) {
        this.activity = activity;
        this.position = position;
        this.state = state;
    }

    @Override
    public final void onResponse(String status, String message, String body, boolean success) {
        ActivityTradeVIPMain activity = this.activity;
        activity.runOnUiThread(new TradeVipUpdateTask(activity, success, status, message, this.position, this.state));
    }
}
