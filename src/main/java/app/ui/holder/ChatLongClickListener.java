/*
 * Opens a three-entry popup menu when a chat row is long-pressed. It reads the row's position from
 * the holder and builds menu items whose labels depend on the chat's pinned and blocked flags and
 * on its name. It then hands those items, with a ChatMenuListener, to a CallbackDispatcher that
 * shows the popup over the row.
 */
package app.ui.holder;

import android.view.View;

import app.callbacks.CallbackDispatcher;
import app.ui.holder.ChatMenuListener;
import holders.ActivityHolder;
import java.util.ArrayList;
import telrano.ir.bidarz.activities.ActivityP2PChats;
import models.BankTypeItem;
import models.ChatItem;

public final class ChatLongClickListener implements View.OnLongClickListener {
    
    public final NotificationViewHolder holder;
    public final ActivityHolder presenter;
    public final ChatItem chatItem;
    
    public ChatLongClickListener(NotificationViewHolder holder, ActivityHolder presenter, ChatItem item) {
        this.holder = holder;
        this.presenter = presenter;
        this.chatItem = item;
    }
    
    @Override
    public final boolean onLongClick(View v) {
        // The position picks the on-screen child used as the anchor and is also passed on to
        // ChatMenuListener.
        int position = holder.getPosition();
        ChatItem chatItem = this.chatItem;
        // A chat with an empty id gets no menu, and the method still returns false.
        if (chatItem.id.length() > 0) {
            ActivityP2PChats activity = (ActivityP2PChats) presenter.owner;
            ArrayList list = new ArrayList<>();
            // The pinned and blocked flags each choose one of two format strings, and
            // String.format later inserts the chat name into the chosen string.
            String firstLabel = activity.getString(chatItem.pinned ? 2131886268 : 2131886265);
            String secondLabel = activity.getString(chatItem.blocked ? 2131886269 : 2131886266);
            // Entries get the ids 1, 2 and 3 in list order.
            Integer firstId = 1;
            String name = chatItem.name;
            list.add(new BankTypeItem(firstId, String.format(firstLabel, name), 2131230986));
            Integer secondId = 2;
            list.add(new BankTypeItem(secondId, String.format(secondLabel, name), 2131231153));
            Integer thirdId = 3;
            list.add(new BankTypeItem(thirdId, String.format(activity.getString(2131886267), name), 2131231157));
            // Anchor the menu to the pressed row, or to the list when the row is not laid out
            View childAt = activity.chatsList.getChildAt(position);
            View anchor = childAt == null ? activity.chatsList : childAt;
            ChatMenuListener timer = new ChatMenuListener(activity, position, chatItem);
            new CallbackDispatcher(activity, list, timer).showPopupAt(anchor);
        }
        // Returning false reports the long press as not consumed.
        return false;
    }
}
