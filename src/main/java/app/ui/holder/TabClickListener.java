/*
 * Sends a click on a row to a TabListener callback, chosen by the action code fixed at
 * construction: 0 passes the holder's position, and any other code passes the stored Compensation.
 */
package app.ui.holder;

import android.view.View;

import models.Compensation;

public final class TabClickListener implements View.OnClickListener {
    private final int action;
    private final DetailRowHolder holder;
    private final TabListener listener;
    private final Compensation item;

    public TabClickListener(DetailRowHolder holder, TabListener listener, Compensation item, int action) {
        this.action = action;
        this.holder = holder;
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                // The position is read when the click happens, not when the listener is built.
                int pos = holder.getItemPosition();
                listener.onTabSelected(pos);
                return;
            }
            default: {
                holder.getItemPosition();
                listener.onTabChanged(item);
                return;
            }
        }
    }
}
