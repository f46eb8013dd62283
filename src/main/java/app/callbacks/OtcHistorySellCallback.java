/*
 * Serves as both the network result handler and the pull-to-refresh handler for the OTC sell
 * history screen. onResult hands the response to the UI thread as a ResponseTask3 with mode 7.
 * onRefresh reloads page 1.
 */
package app.callbacks;

import app.refresh.RefreshListener;
import app.network.ResponseCallback;

import telrano.ir.bidarz.activities.ActivityOTCHistorySell;

public final class OtcHistorySellCallback implements ResponseCallback, RefreshListener {
    public final ActivityOTCHistorySell activity;
    public OtcHistorySellCallback(ActivityOTCHistorySell activityRef) {
        activity = activityRef;
    }
    @Override
    public void onResult(String status, String message, String body, boolean success) {
        // The activity's runOnUiThread runs the task on the UI thread, with mode 7 passed along.
        activity.runOnUiThread(new ResponseTask3(activity, success, status, message, body, 7));
    }
    @Override
    public void onRefresh() {
        activity.loadHistory(1);
        // The spinner is stopped right after the load is started, not when the load finishes.
        activity.refreshLayout.setRefreshing(false);
    }
}
