/*
 * View holder for a card row that looks up its icon, text and badge views once, resolves three
 * text colors and two label strings from resources, and keeps them in final fields for binding
 * code to read.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.a0;

import compat.ContextColors;
import statLabelD.BaseViewHolder;

import telrano.ir.bidarz.R;

public final class CardViewHolder extends BaseViewHolder {

    public static final int DEFAULT_VALUE = 0;

    public final ViewGroup container;
    public final ImageView iconView;
    public final ViewGroup badgeContainer;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView dateView;
    public final TextView amountView;
    public final TextView statusView;
    /**
     * Colors are resolved through ContextColors from the item view's context at construction, so
     * every bind reuses the same values instead of resolving resources again.
     */
    public final int okColor;
    public final int errorColor;
    public final int pendingColor;
    public final Context context;
    public final String firstLabel;
    public final String secondLabel;
    public final a0 liveData;

    public CardViewHolder(View itemView) {
        super(itemView);
        // Each lookup searches the inflated item view; an id absent from the layout leaves the
        // field null, and a view of another class than the field type fails the cast here.
        container = itemView.findViewById(R.id.orderItemLayout);
        iconView = itemView.findViewById(R.id.cardIcon);
        titleView = itemView.findViewById(R.id.cardTitle);
        subtitleView = itemView.findViewById(R.id.cardSubtitle);
        dateView = itemView.findViewById(R.id.cardDate);
        amountView = itemView.findViewById(R.id.cardAmount);
        statusView = itemView.findViewById(R.id.cardStatus);
        badgeContainer = itemView.findViewById(R.id.cardBadgeContainer);
        context = itemView.getContext();
        okColor = ContextColors.getColor(context, R.color.colorTextPositive);
        errorColor = ContextColors.getColor(this.context, R.color.colorTextNegative);
        pendingColor = ContextColors.getColor(this.context, R.color.colorAccentDark);
        firstLabel = context.getString(R.string.tab_title_active);
        secondLabel = context.getString(R.string.tab_title_expired);
        liveData = new a0();
    }
}
