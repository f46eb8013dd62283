package app.callbacks;

import app.network.ResponseCallback;
import app.refresh.RefreshListener;
import telrano.ir.bidarz.activities.ActivitySwapHistory;

/**
 * Handles network responses and pull-to-refresh for the swap history screen.
 */
public final class SwapHistoryCallback implements RefreshListener, ResponseCallback
{
    public final ActivitySwapHistory activity;

    public SwapHistoryCallback(final ActivitySwapHistory activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final String status, final String message, final String body, final boolean success) {
        final ActivitySwapHistory activity = this.activity;
        // Views may only be changed on the UI thread, so the full response is forwarded through
        // runOnUiThread.
        activity.runOnUiThread(new ResponseTask3(activity, success, status, message, body, 21));
    }

    @Override
    public void onRefresh() {
        final ActivitySwapHistory activity = this.activity;
        // A refresh requests page 1 and hides the spinner at once, without waiting for the reply.
        activity.requestHistory(1);
        activity.refreshLayout.setRefreshing(false);
    }
}
