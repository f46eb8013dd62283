/*
 * Holds references to the views of a banner-style row, found once by id in the constructor so
 * binding reads fields instead of searching the tree. It resolves no colors or strings.
 */
package app.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import statLabelD.BaseViewHolder;

public final class BannerViewHolder extends BaseViewHolder {
    public static final int VIEW_TYPE = 0;
    public final ViewGroup container;
    public final ViewGroup leftContainer;
    public final ViewGroup rightContainer;
    public final ImageView imageView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;

    public BannerViewHolder(View itemView) {
        super(itemView);
        // Each lookup needs itemView to be inflated from a layout with these ids; otherwise the
        // field stays null.
        container = itemView.findViewById(2131362657);
        leftContainer = itemView.findViewById(2131362656);
        rightContainer = itemView.findViewById(2131362356);
        imageView = itemView.findViewById(2131362355);
        titleText = itemView.findViewById(2131362359);
        subtitleText = itemView.findViewById(2131362358);
        valueText = itemView.findViewById(2131362354);
    }
}
