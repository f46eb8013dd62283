/*
 * Holds every view of a P2P offer card, found once from the item view. It also holds buy and sell
 * labels, five colors and two pixel sizes computed from the item view's context when the holder is
 * built. Binding code can then fill the avatar, flag, rating, name, price, limit, amount, side and
 * payment views and size parts of the card without reading resources per row.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import AppGlobals.AppUtils;
import androidx.lifecycle.a0;
import compat.ContextColors;
import telrano.ir.bidarz.R;
import statLabelD.BaseViewHolder;

public final class P2POfferHolder extends BaseViewHolder {
  public final int colorBuy;
  public final int colorSell;
  public final int cardWidth;
  public final ImageView statusImage;
  public final ImageView flagImage;
  public final ImageView avatarImage;
  public final TextView dateText;
  public final ImageView badgeImage;
  public final ViewGroup container;
  public final RatingBar ratingBar;
  public final TextView subtitleText;
  public final a0 updates;
  public final ViewGroup detailContainer;
  public final TextView amountText;
  public final int colorAccent;
  public final Context context;
  public final TextView sideText;
  public final TextView nameText;
  public final TextView priceText;
  public final TextView totalText;
  public final int colorNeutral;
  public final int colorSuccess;
  public final TextView statusText;
  public final TextView limitText;
  public final int avatarSize;
  public final TextView paymentText;
  public final String buyLabel;
  public final String sellLabel;
  public static final int VIEW_TYPE = 0;

    public P2POfferHolder(final View itemView) {
        super(itemView);
        this.container = (ViewGroup)itemView.findViewById(2131362714);
        this.detailContainer = (ViewGroup)itemView.findViewById(R.id.detail_container);
        this.avatarImage = (ImageView)itemView.findViewById(R.id.avatar_image);
        this.flagImage = (ImageView)itemView.findViewById(R.id.flag_image);
        this.statusImage = (ImageView)itemView.findViewById(R.id.status_image);
        this.badgeImage = (ImageView)itemView.findViewById(R.id.badge_image);
        this.ratingBar = (RatingBar)itemView.findViewById(R.id.rating);
        this.nameText = (TextView)itemView.findViewById(R.id.name);
        this.subtitleText = (TextView)itemView.findViewById(2131363376);
        this.dateText = (TextView)itemView.findViewById(2131363687);
        this.statusText = (TextView)itemView.findViewById(R.id.status);
        this.priceText = (TextView)itemView.findViewById(R.id.price);
        this.limitText = (TextView)itemView.findViewById(R.id.limit);
        this.amountText = (TextView)itemView.findViewById(2131363373);
        this.totalText = (TextView)itemView.findViewById(R.id.total);
        this.sideText = (TextView)itemView.findViewById(R.id.side);
        this.paymentText = (TextView)itemView.findViewById(R.id.payment);
        final android.content.Context context = itemView.getContext();
        this.context = context;
        // buyLabel and sellLabel are read once, so they follow the locale that was active when the
        // holder was created.
        this.buyLabel = context.getString(2131886629);
        this.sellLabel = context.getString(2131886622);
        // Each holder gets its own a0 instance.
        this.updates = new a0();
        // Colors are resolved once through ContextColors: an accent, a neutral background,
        // success, and the trade sell and buy colors.
        this.colorAccent = ContextColors.getColor(context, R.color.accentLight);
        this.colorNeutral = ContextColors.getColor(context, R.color.colorBackgroundDefaultDark);
        this.colorSuccess = ContextColors.getColor(context, R.color.colorSuccess);
        this.colorSell = ContextColors.getColor(context, R.color.trade_price_sell);
        this.colorBuy = ContextColors.getColor(context, R.color.trade_price_buy);
        ContextColors.getColor(context, R.color.distribution_volume);
        // cardWidth is the x value from AppUtils.getScreenSize divided by 3 with integer division,
        // e.g. 1080 gives 360 and 1081 also gives 360. It is fixed at creation, so a later
        // rotation does not update it.
        this.cardWidth = AppUtils.getScreenSize(context).x / 3;
        // getDimensionPixelSize rounds the dimension to whole pixels and keeps any non-zero size
        // at least one pixel.
        this.avatarSize = context.getResources().getDimensionPixelSize(R.dimen.dashboard_avatar_height);
    }

}
