/*
 * Forwards a click on a TradeDetailViewHolder row to a TradeActionListener, along with the row's
 * ExchangeRequest.
 */
package app.ui.holder;

import android.view.View;

import models.ExchangeRequest;

public final class TradeClickListener implements View.OnClickListener {

    public final TradeDetailViewHolder holder;
    public final TradeActionListener listener;
    public final ExchangeRequest item;

    /**
     * Chosen per button when the listener is built, and never changed afterwards.
     */
    public final int index;

    public TradeClickListener(TradeDetailViewHolder holder, TradeActionListener listener, ExchangeRequest item, int index) {
        this.index = index;
        this.holder = holder;
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 opens the item, and any other index, negatives included, deletes it.
        if (this.index != 0) {
            this.holder.getPosition();
            this.listener.onDelete(this.item);
        } else {
            this.holder.getPosition();
            this.listener.onOpen(this.item);
        }
    }
}
