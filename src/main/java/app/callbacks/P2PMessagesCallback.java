/*
 * Response and pull-to-refresh callback for ActivityP2PMessages, where the mode picks the
 * UI-thread handler. Mode 0 posts P2PMessagesUpdater mode 0, mode 2 posts ResponseTask3 mode 12,
 * and any other value posts P2PMessagesUpdater mode 1.
 */
package app.callbacks;

import app.network.ResponseCallback;
import app.refresh.RefreshListener;

import telrano.ir.bidarz.activities.ActivityP2PMessages;

public final class P2PMessagesCallback implements ResponseCallback, RefreshListener {

    public final ActivityP2PMessages messages;
    public final int mode;

    public P2PMessagesCallback(ActivityP2PMessages messages, int mode) {
        this.mode = mode;
        this.messages = messages;
    }

    @Override
    public void onResponse(String result, String message, String errorCode, boolean success) {
        switch (mode) {
            case 0: {
                final ActivityP2PMessages activity = this.messages;
                // The updater receives result as its status and never sees errorCode.
                activity.runOnUiThread(new P2PMessagesUpdater(activity, success, result, message, 0));
                return;
            }
            default: {
                final ActivityP2PMessages activity = this.messages;
                final Runnable runnable = new P2PMessagesUpdater(activity, success, result, message, 1);
                activity.runOnUiThread(runnable);
                return;
            }
            case 2: {
                final ActivityP2PMessages activity = this.messages;
                // errorCode is passed before result here, the reverse of the order
                // FinancialAccountCallback uses for ResponseTask3.
                activity.runOnUiThread(new ResponseTask3(activity, success, errorCode, result, message, 12));
            }
        }
    }

    @Override
    public void onRefresh() {
        ActivityP2PMessages activity = this.messages;
        activity.loadMessages();
        // The refresh spinner is cleared as soon as loadMessages returns.
        activity.refreshLayout.setRefreshing(false);
    }
}
