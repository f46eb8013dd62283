/*
 * Caches a review-style row: a container, four text views and a rating bar found by id, plus two
 * colors resolved from the row's context when the holder is built. Nothing here binds data;
 * binding code sets the views' content.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import compat.ContextColors;
import statLabelD.BaseViewHolder;

public final class ReviewViewHolder extends BaseViewHolder {
    
    public static final int DEFAULT_INDEX = 0;
    
    public final ViewGroup container;
    
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView detailView;
    public final TextView footerView;
    
    public final RatingBar ratingBar;
    
    /**
     * Plain color ints, resolved once, with each holder resolving its own copies.
     */
    public final int colorOpen;
    public final int colorClosed;
    
    public ReviewViewHolder(View view) {
        super(view);

        container = view.findViewById(2131362710);

        titleView = view.findViewById(2131363650);
        subtitleView = view.findViewById(2131363649);
        detailView = view.findViewById(2131363648);
        footerView = view.findViewById(2131363647);

        ratingBar = view.findViewById(2131363034);
        
        Context context = view.getContext();
        
        colorOpen = ContextColors.getColor(context, 2131100482);
        colorClosed = ContextColors.getColor(context, 2131100481);
    }
}
