/*
 * Caches the six views of an order row and two colors resolved from the row's context. Binding
 * code can then fill text and tint it without further lookups.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import compat.ContextColors;

import statLabelD.BaseViewHolder;

public final class OrderViewHolder extends BaseViewHolder {
    public static final int VIEW_TYPE = 0;
    public final ViewGroup container;
    public final TextView titleText;
    public final TextView labelText;
    public final TextView valueText;
    public final TextView unitText;
    public final TextView extraText;

    public final int colorUp;
    public final int colorDown;

    public OrderViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(2131363075);
        titleText = itemView.findViewById(2131362030);
        labelText = itemView.findViewById(2131363707);
        valueText = itemView.findViewById(2131363708);
        unitText = itemView.findViewById(2131363710);
        extraText = itemView.findViewById(2131363709);

        Context context = itemView.getContext();
        // These use the same color resource ids as DepositViewHolder's colorPositive and
        // colorNegative, so rows of both kinds show the same two shades.
        this.colorUp = ContextColors.getColor(context, 2131100472);
        this.colorDown = ContextColors.getColor(context, 2131100483);
    }
}
