/*
 * Connects network replies and pull-to-refresh to the gift history screen. A reply is passed to
 * ResponseTask2 with mode 3, and a refresh reloads page 1.
 */
package app.callbacks;

import app.network.ResponseCallback;
import app.refresh.RefreshListener;
import telrano.ir.bidarz.activities.ActivityGiftHistory;

public final class GiftHistoryCallback implements RefreshListener, ResponseCallback
{
    public final ActivityGiftHistory activity;

    public GiftHistoryCallback(final ActivityGiftHistory activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final String status, final String message, final String body, final boolean success) {
        final ActivityGiftHistory activity = this.activity;
        // The task runs through runOnUiThread so its view changes happen on the main thread;
        // status is not passed on.
        activity.runOnUiThread(new ResponseTask2(activity, success, body, message, 3));
    }

    @Override
    public void onRefresh() {
        final ActivityGiftHistory activity = this.activity;
        activity.loadPage(1);
        // The spinner stops right after the reload is requested, not when its reply arrives.
        activity.refreshLayout.setRefreshing(false);
    }
}
