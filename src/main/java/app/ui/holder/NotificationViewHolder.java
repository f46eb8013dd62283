/*
 * Caches the views of one row, which ChatLongClickListener uses for chat rows: a root group, two
 * images and four text views, each found by id once in the constructor. All fields are final, so a
 * row's views stay fixed for the holder's whole life.
 */
package app.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import statLabelD.BaseViewHolder;

public final class NotificationViewHolder extends BaseViewHolder {

    public static final int DEFAULT_INDEX = 0;

    public final ViewGroup root;

    public final ImageView iconView;
    public final ImageView badgeView;

    public final TextView timeView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final TextView countView;

    public NotificationViewHolder(View view) {
        super(view);

        root = view.findViewById(2131362081);

        iconView = view.findViewById(2131362072);
        badgeView = view.findViewById(2131362087);

        timeView = view.findViewById(2131362091);

        subtitleView = view.findViewById(2131362076);
        titleView = view.findViewById(2131362085);
        countView = view.findViewById(2131362075);
    }
}
