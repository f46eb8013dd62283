/*
 * View holder for an empty-state row that looks up its icon, title and action views once when
 * created, so binding code can fill them without searching the layout again; actionView is kept as
 * a plain View, so any view class fits it.
 */
package app.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import statLabelD.BaseViewHolder;

import telrano.ir.bidarz.R;

public final class EmptyStateHolder extends BaseViewHolder {

    public static final int DEFAULT_VALUE = 0;

    public final ImageView iconView;
    public final TextView titleView;
    public final View actionView;

    public EmptyStateHolder(View itemView) {
        super(itemView);
        ViewGroup container = itemView.findViewById(R.id.emptyStateContainer);
        iconView = itemView.findViewById(R.id.emptyStateIcon);
        titleView = itemView.findViewById(R.id.emptyStateTitle);
        actionView = itemView.findViewById(R.id.emptyStateAction);
    }
}
