/*
 * Click listener bound to an order row holder, an action callback and a mode number, all fixed at
 * construction; on a click it reads the holder's adapter position and touches the callback,
 * whichever branch the mode selects.
 */
package app.ui.holder;

import android.view.View;

import models.ChatMessage;

public final class ActionClickListener implements View.OnClickListener {

    public final OrderItemHolder owner;
    public final ItemActionCallback callback;
    public final int mode;

    @Override
    public final void onClick(View view) {
        if (this.mode != 0) {
            this.owner.getAdapterPosition();
            this.callback.getClass();
            return;
        }
        this.owner.getAdapterPosition();
        this.callback.getClass();
    }

    public ActionClickListener(OrderItemHolder orderItemHolder, ItemActionCallback itemActionCallback, ChatMessage chatItem, int i) {
        this.mode = i;
        this.owner = orderItemHolder;
        this.callback = itemActionCallback;
    }
}
