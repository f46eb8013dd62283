/*
 * Caches a bank-account card row for OfferClickListener: six layout groups, five images and five
 * text views found by id, plus two colors resolved from the row's context. All lookups run once in
 * the constructor, so binding code reads final fields only.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import compat.ContextColors;
import statLabelD.BaseViewHolder;

public final class UserCardViewHolder extends BaseViewHolder {

    public static final int DEFAULT_INDEX = 0;

    public final ViewGroup rootLayout;
    public final ViewGroup container;

    public final ViewGroup headerLayout;
    public final ViewGroup footerLayout;
    public final ViewGroup bodyLayout;
    public final ViewGroup actionsLayout;
    public final ViewGroup extrasLayout;
    public final ImageView avatarView;
    public final ImageView badgeView;
    public final ImageView flagView;
    public final ImageView verifiedView;
    public final ImageView onlineView;
    public final TextView nameView;
    public final TextView ratingView;
    public final TextView tradesView;
    public final TextView timeView;
    public final TextView locationView;

    public final Context context;

    /**
     * Plain color ints, resolved once in the constructor.
     */
    public final int colorPrimary;
    public final int colorSecondary;

    public UserCardViewHolder(View view) {
        super(view);

        rootLayout = view.findViewById(2131361854);
        // container refers to the same view as rootLayout, so code may use either name for the
        // card's root.
        container = rootLayout;
        headerLayout = view.findViewById(2131361842);
        footerLayout = view.findViewById(2131361845);

        avatarView = view.findViewById(2131361852);
        badgeView = view.findViewById(2131361847);
        flagView = view.findViewById(2131361849);
        verifiedView = view.findViewById(2131361848);
        onlineView = view.findViewById(2131361841);

        nameView = view.findViewById(2131361853);
        ratingView = view.findViewById(2131361850);
        tradesView = view.findViewById(2131361855);
        timeView = view.findViewById(2131361857);
        locationView = view.findViewById(2131361856);

        // The body, actions and extras groups are looked up after the text views; the order has no
        // effect because each view is found independently by id.
        bodyLayout = view.findViewById(2131361846);
        actionsLayout = view.findViewById(2131361844);
        extrasLayout = view.findViewById(2131361843);

        // The inflated view's context, stored as a field and also used for the two color lookups
        // below.
        context = view.getContext();

        colorPrimary = ContextColors.getColor(context, 2131100475);
        colorSecondary = ContextColors.getColor(context, 2131100443);
    }
}
