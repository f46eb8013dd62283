/*
 * UI-thread task applying the result of a pin-state change to the chats list of ActivityP2PChats.
 * On success the chat is moved to match its new pin state and a success message is shown; on
 * failure an error message is shown. Either way the activity's loading flag is cleared afterwards.
 */
package app.callbacks;

import models.ChatItem;
import AppGlobals.AppUtils;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityP2PChats;

public final class P2PMessageUpdater implements Runnable {
    public final ActivityP2PChats activity;
    public final boolean success;
    public final ChatItem message;
    public final boolean pinned;
    public final int position;
    public final String error;

    public P2PMessageUpdater(ActivityP2PChats activity, boolean success, ChatItem message, boolean pinned, int position, String error) {
        this.activity = activity;
        this.success = success;
        this.message = message;
        this.pinned = pinned;
        this.position = position;
        this.error = error;
    }

    @Override
    public final void run() {
        ActivityP2PChats activity = this.activity;
        if (success) {
            ChatItem chatItem = message;
            // The new pin state is written into the item before it is reinserted, so the row
            // redraws with it.
            boolean pinned = chatItem.pinned = this.pinned;
            // Example: with 5 chats and position 2 unpinned, the chat is removed from index 2 and
            // appended at index 4; if pinned it goes to index 0 instead.
            activity.items.remove(position);
            activity.chatsAdapter.notifyItemRemoved(position);
            if(pinned) {
                activity.items.add(0, chatItem);
                activity.chatsAdapter.notifyItemInserted(0);
            } else {
                activity.items.add(chatItem);
                activity.chatsAdapter.notifyItemInserted(activity.items.size() - 1);
            }
            AppUtils.showMessage(activity.currentActivity, activity.getString(R.string.text_chat_update_success), 3);
        } else {
            android.content.Context baseActivity = activity.currentActivity;
            String err = error;
            // An empty server error falls back to the generic network error text.
            if (err.length() <= 0) {
                err = activity.getString(R.string.id_network_error);
            }
            AppUtils.showMessage(baseActivity, err, 1);
        }
        activity.loading = false;
    }
}
