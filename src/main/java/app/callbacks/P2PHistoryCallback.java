/*
 * Acts as both the swipe-to-refresh listener and the network response callback of
 * ActivityP2PHistory: responses become a kind 8 ResponseTask3 run on the UI thread, and a refresh
 * reloads page 1.
 */
package app.callbacks;

import android.app.Activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.network.ResponseCallback;
import telrano.ir.bidarz.activities.ActivityP2PHistory;

public final class P2PHistoryCallback implements SwipeRefreshLayout.OnRefreshListener, ResponseCallback {

    public final ActivityP2PHistory history;

    public P2PHistoryCallback(ActivityP2PHistory history) {
        this.history = history;
    }

    @Override
    public void onResponse(String action, String message, String body, boolean success) {
        Activity history = this.history;
        ResponseTask3 task = new ResponseTask3(history, success, action, message, body, 8);

        history.runOnUiThread(task);
    }

    @Override
    public void onRefresh() {
        ActivityP2PHistory history = this.history;
        history.loadHistory(1);
        // The spinner is cleared right after loadHistory is started, not when the response
        // arrives.
        history.swipeRefresh.setRefreshing(false);
    }
}
