/*
 * Connects an OTC buy-history screen to its network result, posted to the UI thread as a
 * ResponseTask3 with code 6, and to pull-to-refresh, which reloads page 1 and hides the spinner.
 */
package app.callbacks;

import telrano.ir.bidarz.activities.ActivityOTCHistoryBuy;

public final class OtcBuyCallback2 implements app.network.ResponseCallback, app.refresh.RefreshListener {
    public final ActivityOTCHistoryBuy activity;

    @Override
    public void onResult(String requestId, String url, String status, boolean response) {
        activity.getClass();
        activity.runOnUiThread(new ResponseTask3(activity, response, requestId, url, status, 6));
    }

    @Override
    public void onRefreshed() {
        activity.loadHistory(1);
        activity.refreshLayout.setRefreshing(false);
    }

    public OtcBuyCallback2(ActivityOTCHistoryBuy activityOTCHistoryBuy) {
        activity = activityOTCHistoryBuy;
    }
}
