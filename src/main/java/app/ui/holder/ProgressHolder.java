/*
 * Holds the progress bar, title, value and divider of a progress row. It also holds up and down
 * icons and colors, loaded from the item view's context once at construction.
 */
package app.ui.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.a0;
import compat.ContextColors;
import drawable.DrawableUtils;
import telrano.ir.bidarz.R;
import statLabelD.BaseViewHolder;

public final class ProgressHolder extends BaseViewHolder {
  public final int colorUp;
  public final int colorDown;
  public final ProgressBar progressBar;
  public final a0 updates;
  public final TextView titleText;
  public final TextView valueText;
  public final View divider;
  public final Drawable upIcon;
  public final Drawable downIcon;
  public static final int VIEW_TYPE = 0;

    public ProgressHolder(final View itemView) {
        super(itemView);
        this.progressBar = (ProgressBar)itemView.findViewById(R.id.progress_bar);
        this.titleText = (TextView)itemView.findViewById(2131363520);
        this.valueText = (TextView)itemView.findViewById(2131363524);
        this.divider = itemView.findViewById(R.id.divider);
        final Context context = itemView.getContext();
        // Both drawables are loaded once per holder through DrawableUtils, so binding can switch
        // icons without resource lookups.
        this.upIcon = DrawableUtils.getDrawable(context, R.mipmap.tether_up);
        this.downIcon = DrawableUtils.getDrawable(context, R.mipmap.tether_down);
        // colorUp and colorDown come from the success and error colors.
        this.colorUp = ContextColors.getColor(context, R.color.success);
        this.colorDown = ContextColors.getColor(context, R.color.error);
        // A separate a0 instance is created for each holder.
        this.updates = new a0();
    }

}
