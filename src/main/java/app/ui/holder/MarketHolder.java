/*
 * Holds the views of a market row, found once from the item view. It also holds two colors and a
 * pinned label read from resources at construction, so binding code needs no lookups per bind.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import compat.ContextColors;
import telrano.ir.bidarz.R;
import statLabelD.BaseViewHolder;

public final class MarketHolder extends BaseViewHolder {
  public final Context context;
  public final ImageView iconImage;
  public final TextView changeText;
  public final ViewGroup container;
  public final TextView titleText;
  public final int colorUp;
  public final TextView priceText;
  public final int colorDown;
  public final ImageView badgeImage;
  public final String labelText;
  public final ImageView arrowImage;
  public static final int VIEW_TYPE = 0;

    public MarketHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        this.container = (ViewGroup)itemView.findViewById(2131362212);
        this.titleText = (TextView)itemView.findViewById(R.id.text_title);
        this.iconImage = (ImageView)itemView.findViewById(2131362213);
        this.arrowImage = (ImageView)itemView.findViewById(2131362214);
        this.priceText = (TextView)itemView.findViewById(2131362215);
        this.changeText = (TextView)itemView.findViewById(2131362216);
        this.badgeImage = (ImageView)itemView.findViewById(R.id.image_badge_hot);
        // Both colors are resolved through ContextColors once per holder: colorUp from
        // colorBackgroundDefaultDark and colorDown from accent.
        this.colorUp = ContextColors.getColor(this.context, R.color.colorBackgroundDefaultDark);
        this.colorDown = ContextColors.getColor(this.context, R.color.accent);
        // labelText is a String, not a TextView: it holds the pinned text itself, read once per
        // holder.
        this.labelText = this.context.getString(R.string.home_pinned);
    }

}
