/*
 * View holder that only passes its item view to the base class; every field is public, non-final
 * and left unset, so views, colors, context and counts stay null or zero until other code assigns
 * them.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.a0;

import statLabelD.BaseViewHolder;

public final class ListItemHolder extends BaseViewHolder {

    public static final int DEFAULT_VALUE = 0;

    public ViewGroup container;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView iconView;
    public TextView valueView;
    public TextView statusView;
    public TextView titleText;
    public TextView amountText;
    public TextView statusText;
    public TextView typeBadge;
    public int colorDefault;
    public int colorHighlight;
    public Context context;
    public a0 liveData;
    public int count;
    public int position;

    public ListItemHolder(View itemView) {
        super(itemView);
    }
}
