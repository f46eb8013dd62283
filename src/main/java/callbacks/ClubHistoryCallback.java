package callbacks;

import app.callbacks.ResponseTask3;
import app.network.ResponseCallback;
import app.refresh.RefreshListener;

import telrano.ir.bidarz.activities.ActivityClubHistory;

public final class ClubHistoryCallback implements RefreshListener, ResponseCallback {
    public final ActivityClubHistory activity;

    public ClubHistoryCallback(ActivityClubHistory activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String status, String message, String body, boolean success) {
        ActivityClubHistory activity = this.activity;
        activity.runOnUiThread(new ResponseTask3(activity, success, status, message, body, 1));
    }

    @Override
    public void onRefresh() {
        ActivityClubHistory activity = this.activity;
        activity.loadPage(1);
        activity.refreshLayout.setRefreshing(false);
    }
}
