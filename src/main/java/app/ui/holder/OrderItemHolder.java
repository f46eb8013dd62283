/*
 * View holder for an order row that finds its containers, text views, two progress bars and three
 * image views once, and resolves two text colors from the item view's context.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import compat.ContextColors;
import statLabelD.BaseViewHolder;

import telrano.ir.bidarz.R;

public final class OrderItemHolder extends BaseViewHolder {

    public static final int DEFAULT_VALUE = 0;

    public final ViewGroup container;
    public final ViewGroup detailContainer;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView dateView;
    public final TextView amountView;
    public final TextView priceView;
    public final TextView statusView;
    public final TextView quantityView;
    public final TextView totalView;
    public final ProgressBar progressBar;
    public final ProgressBar secondProgressBar;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final ImageView actionIcon;
    public final int okColor;
    public final int errorColor;

    public OrderItemHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.orderContainer);
        detailContainer = itemView.findViewById(R.id.detailScroll);
        titleView = itemView.findViewById(R.id.orderTitle);
        subtitleView = itemView.findViewById(R.id.orderSubtitle);
        dateView = itemView.findViewById(R.id.orderDate);
        // Names and ids cross over here: amountView holds orderStatus and statusView holds
        // orderAmount, and progressBar is orderProgressPercent while secondProgressBar is
        // orderProgress; binding code must follow the ids.
        amountView = itemView.findViewById(R.id.orderStatus);
        priceView = itemView.findViewById(R.id.orderPrice);
        statusView = itemView.findViewById(R.id.orderAmount);
        quantityView = itemView.findViewById(R.id.orderQuantity);
        totalView = itemView.findViewById(R.id.orderTotal);
        progressBar = itemView.findViewById(R.id.orderProgressPercent);
        secondProgressBar = itemView.findViewById(R.id.orderProgress);
        // leftIcon, rightIcon and actionIcon come from orderFeeIcon, orderBadgeContainer and
        // orderFeeLabel; each result is cast to ImageView on assignment, so the layout must
        // declare those ids as image views or construction throws ClassCastException.
        leftIcon = itemView.findViewById(R.id.orderFeeIcon);
        rightIcon = itemView.findViewById(R.id.orderBadgeContainer);
        actionIcon = itemView.findViewById(R.id.orderFeeLabel);
        Context context = itemView.getContext();
        // These two colors come from the primary and secondary text colors, not the positive and
        // negative ones used by the other holders.
        okColor = ContextColors.getColor(context, R.color.colorPrimaryText);
        errorColor = ContextColors.getColor(context, R.color.colorSecondaryText);
    }
}
