/*
 * Holds the views of an order book row, found once from the item view, along with buy and sell
 * labels and four colors resolved from its context at construction. Binding code then applies them
 * per row without further lookups, and the a0 field is created fresh for each holder.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.a0;
import compat.ContextColors;
import telrano.ir.bidarz.R;
import statLabelD.BaseViewHolder;

public final class OrderBookHolder extends BaseViewHolder {
  public final ImageView buyIcon;
  public final ImageView sellIcon;
  public final ImageView statusIcon;
  public final ImageView arrowIcon;
  public final TextView amountText;
  public final a0 updates;
  public final TextView totalText;
  public final ViewGroup container;
  public final String labelBuy;
  public final int colorNeutral;
  public final String labelSell;
  public final TextView priceText;
  public final int colorBuy;
  public final int colorSell;
  public final int colorAccent;
  public final Context context;
  public final TextView dateText;
  public final TextView sideText;
  public static final int VIEW_TYPE = 0;

    public OrderBookHolder(final View itemView) {
        super(itemView);
        // findViewById returns null for an id missing from the inflated layout, so every view
        // field here depends on the layout matching these ids.
        this.container = (ViewGroup)itemView.findViewById(2131362204);
        this.priceText = (TextView)itemView.findViewById(2131363366);
        this.amountText = (TextView)itemView.findViewById(2131363367);
        this.totalText = (TextView)itemView.findViewById(2131363368);
        this.sideText = (TextView)itemView.findViewById(R.id.text_side);
        this.dateText = (TextView)itemView.findViewById(2131363365);
        this.buyIcon = (ImageView)itemView.findViewById(R.id.buy_icon);
        this.sellIcon = (ImageView)itemView.findViewById(R.id.sell_icon);
        this.statusIcon = (ImageView)itemView.findViewById(R.id.status_icon);
        this.arrowIcon = (ImageView)itemView.findViewById(R.id.arrow_icon);
        final android.content.Context context = itemView.getContext();
        this.context = context;
        // labelBuy and labelSell use the same string ids as TradeSummaryHolder's labels.
        this.labelBuy = context.getString(2131886611);
        this.labelSell = this.context.getString(2131887549);
        // colorBuy and colorSell come from the trade price colors; colorNeutral and colorAccent
        // come from the background and accent colors.
        this.colorBuy = ContextColors.getColor(this.context, R.color.trade_price_buy);
        this.colorSell = ContextColors.getColor(this.context, R.color.trade_price_sell);
        this.colorNeutral = ContextColors.getColor(this.context, R.color.colorBackgroundDefaultDark);
        this.colorAccent = ContextColors.getColor(this.context, R.color.accent);
        this.updates = new a0();
    }

}
