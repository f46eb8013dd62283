/*
 * Routes a click on an order row to a RequestActionListener, choosing the callback by the index
 * fixed at construction.
 */
package app.ui.holder;

import android.view.View;

import models.OrderItem;

public final class ItemClickListener implements View.OnClickListener {
    
    public final OfferViewHolder holder;
    public final RequestActionListener listener;
    public final OrderItem item;

    /**
     * Set per button when the listener is created.
     */
    public final int index;

    public ItemClickListener(OfferViewHolder holder, RequestActionListener listener, OrderItem item, int index) {
        this.index = index;
        this.holder = holder;
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 calls onMark with the row's current position, and every other index calls
        // onDelete with only the item.
        switch (this.index) {
            case 0:
                this.listener.onMark(this.holder.getPosition(), this.item);
                return;
            default:
                this.holder.getPosition();
                this.listener.onDelete(this.item);
                return;
        }
    }
}
