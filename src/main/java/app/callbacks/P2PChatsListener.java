/*
 * Listener for the P2P chats screen that both receives chat-list responses and handles
 * pull-to-refresh. Each response is moved to the UI thread inside a ChatLoadTask, whose last
 * argument is 1 for event 1 and 0 for any other event.
 */
package app.callbacks;

import app.network.ResponseCallback;
import app.refresh.RefreshListener;

import telrano.ir.bidarz.activities.ActivityP2PChats;

public final class P2PChatsListener implements RefreshListener, ResponseCallback {
    public final int event;
    public final ActivityP2PChats activity;

    public P2PChatsListener(ActivityP2PChats activity, int event) {
        this.event = event;
        this.activity = activity;
    }

    @Override
    public void onResponse(String status, String code, String name, boolean success) {
        switch (event) {
            case 1:
                activity.runOnUiThread(new ChatLoadTask(activity, success, status, code, name, 1));
                break;
            default:
                activity.runOnUiThread(new ChatLoadTask(activity, success, status, code, name, 0));
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The search box is emptied before loadChats(1) runs, and the swipe spinner is stopped
        // right away rather than when data arrives.
        this.activity.searchInput.setText("");
        this.activity.loadChats(1);
        this.activity.swipeRefresh.setRefreshing(false);
    }
}
