/*
 * Click listener that forwards a chat message to an ItemActionCallback: modes 0 and 1 ask for an
 * update with the row's adapter position read at click time, while mode 2 and any other value ask
 * for removal.
 */
package app.ui.holder;

import android.view.View;

import models.ChatMessage;

public final class ItemActionClickListener implements View.OnClickListener {

    public final OrderItemHolder owner;
    public final ChatMessage item;
    public final ItemActionCallback callback;
    public final int mode;

    @Override
    public final void onClick(View view) {
        // The order of switch labels does not matter in Java; default sits before case 0 yet only
        // catches values without a label, so 0 still goes to updateItem.
        switch (this.mode) {
            case 1:
                int b = this.owner.getAdapterPosition();
                ChatMessage chatItem = this.item;
                this.callback.updateItem(b, chatItem);
                return;
            case 2:
                this.owner.getAdapterPosition();
                ChatMessage chatItem2 = this.item;
                this.callback.removeItem(chatItem2);
                return;
            default:
                this.owner.getAdapterPosition();
                ChatMessage chatItem3 = this.item;
                this.callback.removeItem(chatItem3);
                return;
            case 0:
                int b2 = this.owner.getAdapterPosition();
                ChatMessage chatItem4 = this.item;
                this.callback.updateItem(b2, chatItem4);
                return;
        }
    }

    public ItemActionClickListener(OrderItemHolder orderItemHolder, ItemActionCallback itemActionCallback, ChatMessage chatItem, int i) {
        this.mode = i;
        this.owner = orderItemHolder;
        this.callback = itemActionCallback;
        this.item = chatItem;
    }
}
