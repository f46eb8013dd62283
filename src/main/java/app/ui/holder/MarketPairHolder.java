/*
 * Holds the views of a market pair row together with three labels, a fixed quote currency and four
 * colors, all resolved from the item view's context once when the holder is built. Binding code
 * can then fill the base, quote, price, change, volume and badge views without repeated resource
 * lookups.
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

public final class MarketPairHolder extends BaseViewHolder {
  public final TextView baseText;
  public final TextView volumeText;
  public final a0 updates;
  public final TextView quoteText;
  public final int colorUp;
  public final int colorNeutral;
  public final int colorDown;
  public final TextView priceText;
  public final TextView badgeText;
  public final ViewGroup container;
  public final String labelQuote;
  public final Context context;
  public final String labelBase;
  public final TextView changeText;
  public final int colorAccent;
  public final String labelVolume;
  public final String quoteCurrency;
  public static final int VIEW_TYPE = 0;

    public MarketPairHolder(final View itemView) {
        super(itemView);
        this.container = (ViewGroup)itemView.findViewById(2131363238);
        this.baseText = (TextView)itemView.findViewById(R.id.text_base);
        this.quoteText = (TextView)itemView.findViewById(R.id.text_quote);
        this.priceText = (TextView)itemView.findViewById(2131363786);
        this.changeText = (TextView)itemView.findViewById(2131363781);
        this.volumeText = (TextView)itemView.findViewById(R.id.text_volume);
        this.badgeText = (TextView)itemView.findViewById(R.id.text_hot_badge);
        final android.content.Context context = itemView.getContext();
        this.context = context;
        this.labelBase = context.getString(R.string.home_pinned_price);
        this.labelQuote = context.getString(R.string.volume_oz);
        // labelVolume uses the same string id as AmountHolder's second lookup and
        // OrderBookHolder's labelSell.
        this.labelVolume = context.getString(2131887549);
        // The quote currency is the constant USDT for every holder; it is not read from resources
        // or item data.
        this.quoteCurrency = "USDT";
        // Up, down, neutral and accent colors come from the success, error, info and trade buy
        // colors.
        this.colorUp = ContextColors.getColor(context, R.color.success);
        this.colorDown = ContextColors.getColor(context, R.color.error);
        this.colorNeutral = ContextColors.getColor(context, R.color.info);
        this.colorAccent = ContextColors.getColor(context, R.color.trade_price_buy);
        // Each holder creates a separate a0 instance rather than sharing one across rows.
        this.updates = new a0();
    }

}
