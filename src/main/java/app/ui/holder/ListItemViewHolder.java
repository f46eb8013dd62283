/*
 * Holds the views of one list row, found once in the constructor, together with three colours
 * resolved from that row's context, so binding code can style the row without repeated lookups.
 * Every field is final and is filled from the row view passed in.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;

import telrano.ir.bidarz.R;

public final class ListItemViewHolder extends statLabelD.BaseViewHolder {
    public static final int DEFAULT_TYPE = 0;

    public final ViewGroup container;

    public final ImageView icon;
    public final TextView title;
    public final TextView title2;
    public final TextView priceValue;
    public final TextView secondary;
    public final TextView secondary2;
    public final TextView rateView;
    public final TextView dateView;

    public final Context context;
    /**
     * These hold resolved colour ints from ContextCompat.getColor, not resource ids, so they can
     * be passed straight to setTextColor.
     */
    public final int hintColor;
    public final int amountColor;
    public final int feeColor;


    public ListItemViewHolder(View view) {
        super(view);
        this.container = view.findViewById(2131362712);
        this.icon = view.findViewById(R.id.item_icon);
        this.title = view.findViewById(R.id.item_title);
        this.title2 = view.findViewById(R.id.item_title_2);
        this.priceValue = view.findViewById(R.id.item_price_value);
        this.secondary = view.findViewById(R.id.item_secondary);
        this.secondary2 = view.findViewById(R.id.item_secondary_2);
        this.rateView = view.findViewById(R.id.item_rate_view);
        this.dateView = view.findViewById(R.id.item_date_view);

        // The context comes from the row view, so the colours below follow the theme that view was
        // inflated with.
        this.context = view.getContext();
        this.hintColor = androidx.core.content.ContextCompat.getColor(context, R.color.itemHint);
        this.amountColor = androidx.core.content.ContextCompat.getColor(context, R.color.itemAmount);
        this.feeColor = androidx.core.content.ContextCompat.getColor(context, R.color.itemFee);

        new DecimalFormat("###,###,###,###.######");
        new DecimalFormat("###,###,###,###.#");
        new DecimalFormat("###,###,###,###");
    }
}
