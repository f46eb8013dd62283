/*
 * View holder for a status row that finds its container and four text views once, and caches the
 * positive and negative text colors and the status string from the item view's context.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.a0;

import compat.ContextColors;
import statLabelD.BaseViewHolder;

import telrano.ir.bidarz.R;

public final class StatusRowHolder extends BaseViewHolder {

    public static final int DEFAULT_VALUE = 0;

    public final ViewGroup container;
    public final TextView labelView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView statusView;
    public final int okColor;
    public final int errorColor;
    public final a0 liveData;
    public final String label;

    /**
     * Lookups and resource reads happen only here, so each bind reuses these final references; an
     * id missing from the layout leaves its field null for the holder's whole life.
     */
    public StatusRowHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.statusContainer);
        labelView = itemView.findViewById(R.id.statusLabel);
        titleView = itemView.findViewById(R.id.statusTitle);
        subtitleView = itemView.findViewById(R.id.statusSubtitle);
        statusView = itemView.findViewById(R.id.statusValue);
        Context context = itemView.getContext();
        okColor = ContextColors.getColor(context, R.color.colorTextPositive);
        errorColor = ContextColors.getColor(context, R.color.colorTextNegative);
        liveData = new a0();
        label = context.getString(R.string.status);
    }
}
