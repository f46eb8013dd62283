/*
 * Holds the container, title and icon views of a thumbnail row, looked up once from the item view
 * when the holder is built.
 */
package app.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import statLabelD.BaseViewHolder;

public final class ThumbnailHolder extends BaseViewHolder {
  public final ViewGroup container;
  public final TextView titleText;
  public final ImageView iconImage;
  public static final int VIEW_TYPE = 0;

    public ThumbnailHolder(View itemView) {
        super(itemView);
        // A view missing from the layout leaves its field null.
        this.container = (ViewGroup)itemView.findViewById(2131363195);
        this.titleText = (TextView)itemView.findViewById(2131363196);
        this.iconImage = (ImageView)itemView.findViewById(2131363194);
    }

}
