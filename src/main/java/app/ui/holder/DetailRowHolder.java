/*
 * View holder for a detail row: it finds its text views and two icon containers once, then caches
 * three text colors, two pixel dimensions and the status and cost strings read from the item
 * view's context.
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

public final class DetailRowHolder extends BaseViewHolder {

    public static final int DEFAULT_VALUE = 0;

    public final ViewGroup container;
    public final TextView labelView;
    public final TextView valueView;
    public final TextView statusView;
    public final TextView amountView;
    public final TextView noteView;
    public final TextView dateView;
    public final int okColor;
    public final int errorColor;
    public final int pendingColor;
    /**
     * Both icon slots are kept as ViewGroup containers rather than image views.
     */
    public final ViewGroup leftIcon;
    public final ViewGroup rightIcon;
    public final int iconSize;
    public final int padding;
    public final a0 liveData;
    public final String titleText;
    public final String subtitleText;

    public DetailRowHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.detailContainer);
        labelView = itemView.findViewById(R.id.detailTitle);
        valueView = itemView.findViewById(R.id.detailValue);
        statusView = itemView.findViewById(R.id.detailStatus);
        // Field names and ids differ here: amountView holds the detailHeading view and noteView
        // holds the detailSubtitle view, so binding code must go by these ids, not by the field
        // names.
        amountView = itemView.findViewById(R.id.detailHeading);
        noteView = itemView.findViewById(R.id.detailSubtitle);
        dateView = itemView.findViewById(R.id.detailDate);
        Context context = itemView.getContext();
        okColor = ContextColors.getColor(context, R.color.colorTextPositive);
        errorColor = ContextColors.getColor(context, R.color.colorTextNegative);
        pendingColor = ContextColors.getColor(context, R.color.colorAccentDark);
        leftIcon = itemView.findViewById(R.id.detailIcon);
        rightIcon = itemView.findViewById(R.id.detailAvatarContainer);
        // getDimensionPixelSize converts the dimension resources to whole pixels for the current
        // screen density, so these two ints are already in pixels and need no further conversion.
        iconSize = context.getResources().getDimensionPixelSize(R.dimen.default_icon_size);
        padding = context.getResources().getDimensionPixelSize(R.dimen.default_padding);
        liveData = new a0();
        titleText = context.getString(R.string.status);
        subtitleText = context.getString(R.string.cost);
    }
}
