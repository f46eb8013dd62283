package app.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import statLabelD.BaseViewHolder;

/**
 * View holder for a currency row. The hint string is loaded once here and keeps the context's
 * locale at creation.
 */
public final class CurrencyHolder extends BaseViewHolder {
  public final ViewGroup container;
  public final TextView nameText;
  public final TextView codeText;
  public final TextView symbolText;
  public final ImageView iconImage;
  public final String hintText;
  public static final int VIEW_TYPE = 0;

    public CurrencyHolder(final View itemView) {
        super(itemView);
        // findViewById returns null for an id missing from the layout, so these fields may be
        // null.
        this.container = (ViewGroup)itemView.findViewById(2131363198);
        this.nameText = (TextView)itemView.findViewById(2131363200);
        this.codeText = (TextView)itemView.findViewById(2131363197);
        this.symbolText = (TextView)itemView.findViewById(2131363201);
        this.iconImage = (ImageView)itemView.findViewById(2131363199);
        this.hintText = itemView.getContext().getString(2131887536);
    }

}
