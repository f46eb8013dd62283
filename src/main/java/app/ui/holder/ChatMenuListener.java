package app.ui.holder;

import android.content.Intent;

import app.callbacks.ChatResponseCallback;
import listeners.ItemSelectListener;
import models.BankTypeItem;
import models.ChatItem;
import telrano.ir.bidarz.activities.ActivityP2PChats;
import telrano.ir.bidarz.activities.ActivityP2PMessages;

public final class ChatMenuListener implements ItemSelectListener {
    public final ActivityP2PChats activity;
    public final int position;
    public final ChatItem chatItem;

    public ChatMenuListener(ActivityP2PChats activity, int position, ChatItem chatItem) {
        this.activity = activity;
        this.position = position;
        this.chatItem = chatItem;
    }

    @Override
    public final void onItemSelected(BankTypeItem item) {
        int id = item.id;
        if (id == 1) {
            boolean pin = !chatItem.pinned;
            activity.viewModel.setContactStatus(chatItem.peerId, pin, new ChatResponseCallback(activity, chatItem, pin, position));
        } else if (id == 2) {
            chatItem.blocked = !chatItem.blocked;
            activity.viewModel.setContactBlocked(chatItem.peerId, chatItem.blocked, new ChatResponseCallback(activity, chatItem, chatItem.pinned, position));
        } else {
            Intent intent = new Intent(activity, ActivityP2PMessages.class);
            intent.putExtra("extra_peer_id", chatItem.peerId);
            intent.putExtra("extra_peer_user", chatItem.name);
            activity.startActivity(intent);
        }
    }
}
