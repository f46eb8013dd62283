/*
 * Serves the buy-history screen as both its network response callback and its pull-to-refresh
 * listener. Responses are posted to the UI thread as a ResponseTask3 with tag 9 carrying all four
 * values. A refresh reloads page 1 of the buy history and then turns the refresh spinner off.
 */
package app.callbacks;

import android.app.Activity;

import telrano.ir.bidarz.activities.ActivityP2PHistoryBuy;

import app.network.ResponseCallback;
import app.refresh.RefreshListener;

public final class BuyHistoryCallback implements ResponseCallback, RefreshListener {
    public final ActivityP2PHistoryBuy activity;

    public BuyHistoryCallback(ActivityP2PHistoryBuy activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String str, String str2, String str3, boolean z) {
        Activity activity = this.activity;
        activity.getClass();
        activity.runOnUiThread(new ResponseTask3(activity, z, str, str2, str3, 9));
    }

    @Override
    public final void onRefresh() {
        ActivityP2PHistoryBuy activity = this.activity;
        activity.loadBuyHistory(1);
        activity.swipeRefresh.setRefreshing(false);
    }
}
