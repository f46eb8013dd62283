/*
 * Holds the container and the label, value and hint text views of a simple text row, found once
 * from the item view.
 */
package app.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import telrano.ir.bidarz.R;
import statLabelD.BaseViewHolder;

public final class SimpleTextHolder extends BaseViewHolder {
  public final ViewGroup container;
  public final TextView labelText;
  public final TextView valueText;
  public final TextView hintText;
  public static final int VIEW_TYPE = 0;

    public SimpleTextHolder(final View itemView) {
        super(itemView);
        // Each lookup gives null when its id is absent from the inflated layout.
        this.container = (ViewGroup)itemView.findViewById(R.id.profile_root);
        this.labelText = (TextView)itemView.findViewById(R.id.label);
        this.valueText = (TextView)itemView.findViewById(2131363344);
        this.hintText = (TextView)itemView.findViewById(R.id.hint);
    }

}
