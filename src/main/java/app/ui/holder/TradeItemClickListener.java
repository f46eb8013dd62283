/*
 * Forwards a tap on a row to the host's onTradeClick with the TradeItem the listener was created
 * with.
 */
package app.ui.holder;

import android.view.View;

import app.callbacks.OpenOrderClickListener;
import models.TradeItem;

public final class TradeItemClickListener implements View.OnClickListener {
    private final int action;
    private final DepositViewHolder holder;
    private final OpenOrderClickListener host;
    private final TradeItem item;

    public TradeItemClickListener(DepositViewHolder holder, OpenOrderClickListener host, TradeItem item, int action) {
        this.action = action;
        this.holder = holder;
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Both branches forward the same item to host.onTradeClick, so every action value behaves
        // the same.
        switch (action) {
            case 0: {
                holder.getItemPosition();
                host.onTradeClick(item);
                return;
            }
            default: {
                holder.getItemPosition();
                host.onTradeClick(item);
                return;
            }
        }
    }
}
