/*
 * View holder for a row with a title, subtitle and two images; it finds those views once and keeps
 * the item view's context and the description string for binding code.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.a0;

import statLabelD.BaseViewHolder;

import telrano.ir.bidarz.R;

public final class ImageRowHolder extends BaseViewHolder {

    public static final int DEFAULT_VALUE = 0;

    public final ViewGroup container;
    public final ImageView leftImage;
    public final ImageView rightImage;
    public final TextView titleView;
    public final TextView subtitleView;
    public final Context context;
    public final String label;
    public final a0 liveData;

    /**
     * All lookups run once here; if the inflated layout lacks an id the matching field stays null,
     * and since the fields are final they cannot be filled later.
     */
    public ImageRowHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.imageRowContainer);
        titleView = itemView.findViewById(R.id.imageRowTitle);
        subtitleView = itemView.findViewById(R.id.imageRowSubtitle);
        leftImage = itemView.findViewById(R.id.imageRowLeftImage);
        rightImage = itemView.findViewById(R.id.imageRowRightImage);
        context = itemView.getContext();
        liveData = new a0();
        label = context.getString(R.string.description);
    }
}
