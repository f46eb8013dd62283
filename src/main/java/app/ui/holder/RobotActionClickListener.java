/*
 * Passes a tap on a trade row to the dialog callback, carrying the TradeRecord the listener was
 * built with.
 */
package app.ui.holder;

import android.view.View;

import app.dialogs.DialogCallback;
import app.models.TradeRecord;

public final class RobotActionClickListener implements View.OnClickListener {
    private final int action;
    private final TradeRowViewHolder holder;
    private final DialogCallback presenter;
    private final TradeRecord robot;

    public RobotActionClickListener(TradeRowViewHolder holder, DialogCallback presenter, TradeRecord robot, int action) {
        this.action = action;
        this.holder = holder;
        this.presenter = presenter;
        this.robot = robot;
    }

    @Override
    public void onClick(View v) {
        // Both branches call presenter.onOrderClick with the same robot, so the action value does
        // not change the outcome.
        switch (action) {
            case 0: {
                holder.getItemPosition();
                presenter.onOrderClick(robot);
                return;
            }
            default: {
                holder.getItemPosition();
                presenter.onOrderClick(robot);
                holder.getItemPosition();
                return;
            }
        }
    }
}
