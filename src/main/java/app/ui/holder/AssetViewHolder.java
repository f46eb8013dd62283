/*
 * Caches the views of one asset row, found once by id when the holder is built, so binding code
 * can read the public final fields instead of searching the view tree on every bind. Three colors
 * and one label string are also resolved from the row's own context at construction.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import compat.ContextColors;

import androidx.lifecycle.a0;

import statLabelD.BaseViewHolder;

public final class AssetViewHolder extends BaseViewHolder {
    public static final int VIEW_TYPE = 0;
    public final ViewGroup container;

    public final TextView nameText;
    public final TextView symbolText;
    public final TextView priceText;
    public final TextView changeText;
    public final TextView volumeText;
    public final TextView marketText;
    public final ImageView iconA;
    public final ImageView iconB;
    public final ImageView iconC;

    public final int colorUp;
    public final int colorDown;
    public final int colorNeutral;

    public final a0 liveData;
    public final String labelText;

    public AssetViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null when the inflated layout lacks an id, so these fields are
        // non-null only if itemView comes from the layout that holds them.
        container = itemView.findViewById(2131362235);

        nameText = itemView.findViewById(2131363539);
        symbolText = itemView.findViewById(2131363538);
        priceText = itemView.findViewById(2131363534);
        changeText = itemView.findViewById(2131363535);
        volumeText = itemView.findViewById(2131363536);
        marketText = itemView.findViewById(2131363537);

        iconA = itemView.findViewById(2131362523);
        iconB = itemView.findViewById(2131362522);
        iconC = itemView.findViewById(2131362521);

        Context context = itemView.getContext();
        // Colors are resolved once through ContextColors against the item view's context, so later
        // binds reuse them without another resource lookup.
        this.colorUp = ContextColors.getColor(context, 2131100481);
        this.colorDown = ContextColors.getColor(context, 2131100482);
        this.colorNeutral = ContextColors.getColor(context, 2131100443);
        // Each holder builds its own a0 instance, so no instance is shared between rows.
        this.liveData = new a0();
        this.labelText = context.getString(2131886645);
    }
}
