/*
 * Looks up the child views of an amount row once, when the holder is created, and keeps them in
 * final fields for binding code to use. It also keeps the item view's context and reads one unit
 * string from resources.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;
import telrano.ir.bidarz.R;
import statLabelD.BaseViewHolder;

public final class AmountHolder extends BaseViewHolder {
  public final ViewGroup container;
  public final TextView labelText;
  public final ImageView iconImage;
  public final ImageView arrowImage;
  public final Context context;
  public final String unitLabel;
  public static final int VIEW_TYPE = 0;

    public AmountHolder(View view) {
        super(view);
        // findViewById yields null for an id that is absent from the inflated layout, so a
        // mismatched layout leaves that field null.
        this.container = (ViewGroup)view.findViewById(2131362205);
        this.labelText = (TextView)view.findViewById(R.id.text_label);
        final TextView unitText = (TextView)view.findViewById(R.id.text_unit);
        this.iconImage = (ImageView)view.findViewById(2131362206);
        this.arrowImage = (ImageView)view.findViewById(2131362217);
        final Context context = view.getContext();
        this.context = context;
        new DecimalFormat("###,###,###,###.######");
        new DecimalFormat("###,###,###,###.#");
        new DecimalFormat("###,###,###,###");
        // Read once per holder, so unitLabel reflects the locale that was active when the holder
        // was built.
        this.unitLabel = this.context.getString(2131886613);
        this.context.getString(2131887549);
        this.context.getString(R.string.price_ratial);
    }

}
