/*
 * Holds the views of a trade summary row, found once from the item view, with buy and sell labels
 * and two colors read from its context at construction, so binding code needs no per-row resource
 * lookups.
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

public final class TradeSummaryHolder extends BaseViewHolder {
  public final ViewGroup container;
  public final TextView highText;
  public final TextView changeText;
  public final TextView volumeText;
  public final TextView priceText;
  public final ImageView iconImage;
  public final Context context;
  public final String labelBuy;
  public final String labelSell;
  public final int colorBuy;
  public final int colorSell;
  public final a0 updates;
  public static final int VIEW_TYPE = 0;

    public TradeSummaryHolder(final View itemView) {
        super(itemView);
        this.container = (ViewGroup)itemView.findViewById(2131362433);
        this.highText = (TextView)itemView.findViewById(2131362435);
        this.changeText = (TextView)itemView.findViewById(2131362437);
        this.volumeText = (TextView)itemView.findViewById(2131362432);
        this.priceText = (TextView)itemView.findViewById(2131362436);
        this.iconImage = (ImageView)itemView.findViewById(2131362434);
        this.context = itemView.getContext();
        // These are the same string ids as OrderBookHolder's labelBuy and labelSell, so both rows
        // show the same wording.
        this.labelBuy = this.context.getString(2131886611);
        this.labelSell = this.context.getString(2131887549);
        // Only the trade buy and sell colors are resolved here.
        this.colorBuy = ContextColors.getColor(this.context, R.color.trade_price_buy);
        this.colorSell = ContextColors.getColor(this.context, R.color.trade_price_sell);
        // Each holder gets its own a0 instance.
        this.updates = new a0();
    }

}
