/*
 * Forwards a click on a row to ActionListener for one OtcHistoryItem, choosing the callback by the
 * kind fixed at construction: kind 0 calls onItemTap, and every other value calls onItemAction.
 */
package app.ui.holder;

import android.view.View;

public final class ActionClickListener2 implements View.OnClickListener {
    public final int kind;
    public final ListItemViewHolder holder;
    public final ActionListener listener;
    public final models.OtcHistoryItem item;

    public ActionClickListener2(ListItemViewHolder holder, ActionListener listener, models.OtcHistoryItem item, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // Example: kind 5 falls to default and calls onItemAction.
        switch (kind) {
            case 0:
                holder.getItemPosition();
                listener.onItemTap(item);
                break;
            default:
                holder.getItemPosition();
                listener.onItemAction(item);
                break;
        }
    }
}
