/*
 * Caches the views of a robot status row and holds a mutable status code that binding code sets.
 * isActive derives an on or off answer from that code.
 */
package app.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import statLabelD.BaseViewHolder;

public final class RobotStatusViewHolder extends BaseViewHolder {
    public static final int VIEW_TYPE = 0;
    public final ViewGroup container;
    public final TextView titleText;
    public final TextView valueText;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    /**
     * status is never set in this class. It starts at 0, which isActive treats as active.
     */
    public int status;

    public RobotStatusViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(2131362645);
        titleText = itemView.findViewById(2131363372);
        valueText = itemView.findViewById(2131363904);
        leftIcon = itemView.findViewById(2131362474);
        rightIcon = itemView.findViewById(2131362473);

        itemView.getContext();
    }

    /**
     * Any status other than 12 or 13 counts as active: 0 or 1 return true, while 12 returns false.
     */
    public boolean isActive() {
        return status != 12 && status != 13;
    }
}
