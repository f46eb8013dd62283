/*
 * Looks up the views of an icon row once and styles the icon according to the type passed in by
 * the code that creates the holder.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import telrano.ir.bidarz.R;
import statLabelD.BaseViewHolder;

public final class IconHolder extends BaseViewHolder {
  public final ViewGroup container;
  public final TextView titleText;
  public final ImageView iconImage;
  public final Context context;
  public static final int VIEW_TYPE = 0;

    public IconHolder(final View view, final int type) {
        super(view);
        this.container = (ViewGroup)view.findViewById(2131362641);
        this.titleText = (TextView)view.findViewById(2131363363);
        this.iconImage = (ImageView)view.findViewById(2131362466);
        this.context = view.getContext();
        // Type 1 shows a dimmed, inset icon
        if (type == 1) {
            // The same whole-pixel offset pads all four sides, shrinking the drawn icon inside its
            // bounds.
            final int padding = this.context.getResources().getDimensionPixelOffset(R.dimen.padding_image_checkout_icon);
            this.iconImage.setAlpha(0.4f);
            this.iconImage.setPadding(padding, padding, padding, padding);
            return;
        }
        // Every other type sets full opacity and zero padding explicitly, overriding any alpha or
        // padding given in the layout.
        this.iconImage.setAlpha(1.0f);
        this.iconImage.setPadding(0, 0, 0, 0);
    }

}
