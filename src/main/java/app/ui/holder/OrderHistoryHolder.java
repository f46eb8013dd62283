/*
 * Holds the container, thumbnail and two text views of an order history row, found once from the
 * item view, plus the row's context.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import telrano.ir.bidarz.R;
import statLabelD.BaseViewHolder;

public final class OrderHistoryHolder extends BaseViewHolder {
  public final ViewGroup container;
  public final ImageView thumbnail;
  public final TextView titleText;
  public final TextView subtitleText;
  public final Context context;
  public static final int VIEW_TYPE = 0;

    public OrderHistoryHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        // The generic findViewById infers the field type, so a view of the wrong class fails with
        // ClassCastException at this assignment.
        this.container = itemView.findViewById(2131362634);
        this.thumbnail = itemView.findViewById(R.id.thumbnail);
        this.titleText = itemView.findViewById(2131363330);
        this.subtitleText = itemView.findViewById(2131363329);
    }

}
