/*
 * Network callback that moves the response onto the activity's UI thread as a P2PMessageUpdater.
 * It passes on the success flag, the chat item, the refresh flag, the page and the message text,
 * but not the error field or the response body.
 */
package app.callbacks;

import telrano.ir.bidarz.activities.ActivityP2PChats;

public final class ChatResponseCallback implements app.network.ResponseCallback {

    public final ActivityP2PChats activity;
    public final models.ChatItem chatList;
    public final boolean isRefresh;
    public final int page;

    public ChatResponseCallback(ActivityP2PChats activityP2PChats, models.ChatItem chatItem, boolean refresh, int i) {
        this.activity = activityP2PChats;
        this.chatList = chatItem;
        this.isRefresh = refresh;
        this.page = i;
    }

    @Override
    public final void onResponse(String str, String str2, String str3, boolean z) {
        ActivityP2PChats activityP2PChats = this.activity;
        activityP2PChats.runOnUiThread(new P2PMessageUpdater(activityP2PChats, z, chatList, isRefresh, page, str2));
    }
}
