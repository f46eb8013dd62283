/*
 * Holds the views of a trade detail row, found once from the item view, and three colors resolved
 * at construction. It is the holder type that HistoryActionListener is attached to.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.a0;
import compat.ContextColors;
import telrano.ir.bidarz.R;
import statLabelD.BaseViewHolder;

public final class TradeDetailHolder extends BaseViewHolder {
  public final ViewGroup container;
  public final ViewGroup detailContainer;
  public final TextView priceText;
  public final TextView amountText;
  public final TextView totalText;
  public final TextView dateText;
  public final TextView statusText;
  public final TextView noteText;
  public final int colorBuy;
  public final int colorSell;
  public final int colorInfo;
  public final a0 updates;
  public static final int VIEW_TYPE = 0;

    public TradeDetailHolder(View itemView) {
        super(itemView);
        this.container = (ViewGroup)itemView.findViewById(2131362712);
        this.detailContainer = (ViewGroup)itemView.findViewById(R.id.container_detail);
        this.priceText = (TextView)itemView.findViewById(2131363501);
        // amountText and dateText use the same view ids as P2POfferHolder's amountText and
        // dateText.
        this.amountText = (TextView)itemView.findViewById(2131363373);
        this.totalText = (TextView)itemView.findViewById(2131363715);
        this.dateText = (TextView)itemView.findViewById(2131363687);
        this.statusText = (TextView)itemView.findViewById(R.id.text_status);
        this.noteText = (TextView)itemView.findViewById(R.id.text_note);
        // The context is used only for the color lookups and is not kept in a field.
        final Context context = itemView.getContext();
        // colorBuy, colorSell and colorInfo come from the trade buy, trade sell and info colors.
        this.colorBuy = ContextColors.getColor(context, R.color.trade_price_buy);
        this.colorSell = ContextColors.getColor(context, R.color.trade_price_sell);
        this.colorInfo = ContextColors.getColor(context, R.color.info);
        this.updates = new a0();
    }

}
