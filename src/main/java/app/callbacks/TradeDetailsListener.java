/*
 * Receives VIP robot detail responses and pull-to-refresh events for ActivityTradeVIPRobotDetails.
 * Event 0 hands responses to ResponseTask3 with 23; any other event uses ResponseTask2 with 13,
 * which is not given the name argument. A refresh calls loadPage(1) and stops the spinner
 * immediately.
 */
package app.callbacks;

import app.network.ResponseCallback;
import app.refresh.RefreshListener;

import telrano.ir.bidarz.activities.ActivityTradeVIPRobotDetails;

public final class TradeDetailsListener implements ResponseCallback, RefreshListener {
    public final int event;
    public final ActivityTradeVIPRobotDetails activity;

    public TradeDetailsListener(ActivityTradeVIPRobotDetails activity, int event) {
        this.event = event;
        this.activity = activity;
    }

    @Override
    public void onResponse(String status, String code, String name, boolean success) {
        switch (event) {
            case 0:
                activity.runOnUiThread(new ResponseTask3(activity, success, status, code, name, 23));
                break;
            default:
                activity.runOnUiThread(new ResponseTask2(activity, success, status, code, 13));
                break;
        }
    }

    @Override
    public void onRefresh() {
        activity.loadPage(1);
        activity.swipeRefresh.setRefreshing(false);
    }
}
