/*
 * View holder whose constructor only calls the base class; every field, including the rating bar
 * and the two counts, is public and unset, so it stays null or zero until outside code fills it.
 * P2pClickListener reads its adapter position on click.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.lifecycle.a0;

import statLabelD.BaseViewHolder;

public final class RatingItemHolder extends BaseViewHolder {

    public static final int DEFAULT_VALUE = 0;

    public ViewGroup container;
    public ViewGroup innerContainer;
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView dateView;
    public TextView amountView;
    public TextView statusText;
    public TextView amountText;
    public TextView noteText;
    public TextView typeBadge;
    public int colorDefault;
    public int colorHighlight;
    public RatingBar ratingBar;
    public Context context;
    public a0 liveData;
    public int firstCount;
    public int secondCount;

    public RatingItemHolder(View itemView) {
        super(itemView);
    }
}
