/*
 * Caches the container, icon and two text views of a simple image row, and also keeps the item
 * view's context for later resource lookups during binding.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import statLabelD.BaseViewHolder;

public final class ImageRowViewHolder extends BaseViewHolder {
    public static final int VIEW_TYPE = 0;
    public final ViewGroup container;
    public final ImageView iconView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final Context context;

    public ImageRowViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(2131361851);
        iconView = itemView.findViewById(2131362246);
        titleText = itemView.findViewById(2131362247);
        subtitleText = itemView.findViewById(2131362245);
        // The context is whatever itemView.getContext() returns. It is read once here and never
        // reassigned.
        this.context = itemView.getContext();
    }
}
