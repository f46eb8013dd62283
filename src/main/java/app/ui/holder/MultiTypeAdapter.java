/*
 * Binds list rows for many screens, with each adapter instance fixed to a single row layout by the
 * viewType given at construction. onCreateViewHolder and onBindViewHolder switch on that same
 * field, so the holder built for a view type is the class its bind branch casts to. Types 19 to 28
 * are bound by private helpers, and any other value falls to the P2P offer row in both switches.
 * Each bind branch reads one model from getItem, then sets text, colours and visibility, then
 * shows an icon from loadBitmap or hands the missing icon to the listener side for loading. The
 * untyped listener field is cast to a different callback type for each view type; when it is null,
 * most rows get no click handlers and no icon requests. The notify and refresh methods let hosts
 * redraw single rows, or resubmit a copy of the source list.
 */
package app.ui.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import app.callback.ItemBinder;
import app.callbacks.ActionClickListener;
import app.callbacks.CurrencyCallback;
import app.callbacks.CurrencyCallback2;
import app.callbacks.DialogClickListener2;
import app.callbacks.MarketListFragment;
import app.callbacks.MultiCallback;
import app.callbacks.MultiCallback3;
import app.callbacks.OpenOrderClickListener;
import app.callbacks.OrdersCallback;
import app.callbacks.OrdersFragment;
import app.callbacks.OrdersListFragment;
import app.callbacks.P2POffersImageCallback;
import app.callbacks.PickerCallback;
import app.network.ResponseCallback;
import app.callbacks.SupportFaqsCallback;
import app.callbacks.TradeListFragment;
import app.compat.ResourceColors;
import hosts.CurrencyHost;
import app.dialogs.DialogCallback;
import app.dispatch.NumberFormatUtils;
import holders.ActivityHolder;
import isFavorite.ActionCallback;
import actions.ActivityHost;
import app.imaging.CallbackWrapper;
import models.DepositDetail;
import models.ClubTransaction;
import models.BankAccount;
import models.ChatItem;
import models.ClubDetailsItem;
import app.models.ClubSummary;
import models.CoinInfo;
import models.CurrencyEntry;
import models.ExchangeRequest;
import models.FaqItem;
import app.models.FeeItem;
import models.GiftCoin;
import models.GiftItem;
import models.CoinItem2;
import models.NotificationItem;
import app.models.OfferItem;
import models.OrderItem;
import model.CoinIconResolver;
import models.PickerImageItem;
import models.Compensation;
import app.models.TradeRecord;
import app.models.TraderReview;
import models.DepositItem;
import app.pickers.CoinPickerScreen;
import app.camera.video.DepositPresenter;
import recycler.BaseDiffCallback;
import recycler.BaseRecyclerAdapter;
import statLabelD.BaseViewHolder;
import app.resources.DrawableResolver;
import app.views.ViewInflater;

import java.util.Locale;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityClubDetails;
import telrano.ir.bidarz.activities.ActivityClubMain;
import telrano.ir.bidarz.activities.ActivityCurrencies;
import telrano.ir.bidarz.activities.ActivityGiftHistory;
import telrano.ir.bidarz.activities.ActivityP2PHistory;
import telrano.ir.bidarz.activities.ActivityP2POffers;

/**
 * Builds on BaseRecyclerAdapter, which supplies getItem, setItems, submitList and sourceItems.
 * Each bind branch casts listener to its own type without checking, so a host must pass a listener
 * of the type that matches its viewType. A non-null listener of another type throws
 * ClassCastException on the first bind.
 */
public final class MultiTypeAdapter extends BaseRecyclerAdapter {

    /**
     * Only signals that the row at position changed; the row reads its item again through getItem
     * when it rebinds. refreshAt and updateItem do exactly the same.
     */
    public final void refreshItem(int position) {
        notifyItemChanged(position);
    }
    /**
     * Public and mutable. Click handlers and icon requests are attached during binding, so
     * assigning a new listener affects only rows bound after the change. Null turns off both,
     * except in the few branches that attach handlers without a null check.
     */
    public Object listener;
    /**
     * Read by both onCreateViewHolder and onBindViewHolder, which is why onCreateViewHolder takes
     * no view-type argument. Every row of one adapter instance uses the same layout and holder
     * class.
     */
    public final int viewType;

    /**
     * Dispatches on the adapter-wide viewType, not on a per-position type, so holder is always the
     * class onCreateViewHolder built for that value. Each branch sets every view it touches in
     * both directions, such as visible or gone and one colour or the other. A holder can be
     * rebound to a different item, and a property left unset would keep the previous item's state.
     */
    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (viewType) {
            case 0: {
                // Chat row. The unread badge appears only for a positive count: 3 shows "3", while
                // 0 or a negative count hides the badge completely.
                NotificationViewHolder notif = (NotificationViewHolder) holder;
                ChatItem item = (ChatItem) getItem(position);
                String text = item.subtitle;
                int unRead = item.unreadCount;
                TextView countView = notif.countView;
                if (unRead > 0) {
                    countView.setVisibility(View.VISIBLE);
                    countView.setText(String.valueOf(unRead));
                } else {
                    countView.setVisibility(View.GONE);
                }
                notif.titleView.setText(item.name);
                notif.timeView.setText(item.time);
                notif.subtitleView.setText(text);
                // pinned and blocked each control their own indicator. Both are set on every bind
                // so that a reused row does not keep the previous chat's flags.
                notif.iconView.setVisibility(item.pinned ? View.VISIBLE : View.GONE);
                notif.badgeView.setVisibility(!item.blocked ? View.GONE : View.VISIBLE);
                // Clicks and long clicks are attached only when an ActivityHolder listener exists.
                // DialogClickListener2 gets index 5 here, and other row kinds pass their own
                // index, so one listener class serves many row kinds.
                ActivityHolder adapterListener = (ActivityHolder) this.listener;
                if (adapterListener != null) {
                    View rowView = notif.root;
                    rowView.setOnClickListener(new DialogClickListener2(notif, adapterListener, item, 5));
                    rowView.setOnLongClickListener(new ChatLongClickListener(notif, adapterListener, item));
                }
                return;
            }
            case 1: {
                MessageViewHolder msg = (MessageViewHolder) holder;
                // Club details row. The image view is reset to the placeholder resource before the
                // lookup, so a reused row never shows the previous club's picture while this one
                // is resolved.
                ClubDetailsItem club = (ClubDetailsItem) getItem(position);
                String coverImage = club.imageUrl;
                msg.nameView.setText(club.title);
                msg.messageView.setText(club.description);
                ImageView avatarView = msg.avatarView;
                avatarView.setImageResource(2131230877);
                ActivityHost dialogListener = (ActivityHost) this.listener;
                Bitmap cached;
                // loadBitmap is tried only for a non-null URL, and the assignment inside the
                // condition keeps its result for the true branch. A null URL or a null result
                // leads to the placeholder and, when a listener exists, a load request.
                if (coverImage != null && (cached = AppGlobals.AppUtils.loadBitmap(120, msg.context, coverImage)) != null) {
                    avatarView.setImageBitmap(cached);
                } else {
                    avatarView.setImageResource(2131230877);
                    if (dialogListener != null) {
                        // The holder's position is read at bind time and passed to CallbackWrapper
                        // with the listener and tag 1. The listener's target must be an
                        // ActivityClubDetails, otherwise the cast on the next line throws.
                        int adapterPosition = msg.getPosition();
                        String imgKey = club.imageUrl;
                        ((ActivityClubDetails) dialogListener.target).viewModel.loadImage(imgKey, 100, new CallbackWrapper(dialogListener, adapterPosition, 1));
                    }
                }
                if (dialogListener != null) {
                    msg.root.setOnClickListener(new DialogClickListener2(msg, dialogListener, club));
                }
                return;
            }
            case 2: {
                BalanceViewHolder balance = (BalanceViewHolder) holder;
                ClubTransaction item2 = (ClubTransaction) getItem(position);
                // score is passed on as a boxed Double, and the result is written into priceView,
                // so this row's score appears in the price slot of the layout.
                Double value = item2.score;
                String formatted = balance.liveData.v(value);
                balance.priceView.setText(formatted);
                String title = item2.useType;
                TextView titleView = balance.taxView;
                titleView.setText(title);
                balance.countView.setText(item2.date);
                // action picks the colour of the use-type text: 1 gives colorSecondary, 2 gives
                // colorPrimary, and any other value, including 0, gives colorAccent.
                int kind = item2.action;
                if (kind == 1) {
                    titleView.setTextColor(balance.colorSecondary);
                } else if (kind == 2) {
                    titleView.setTextColor(balance.colorPrimary);
                } else {
                    titleView.setTextColor(balance.colorAccent);
                }
                // Two tap targets get different listener classes. The quantity view gets
                // DialogClickListener2 with index 7, and the whole row gets ActionClickListener
                // with index 14.
                ActionCallback itemListener = (ActionCallback) this.listener;
                if (itemListener != null) {
                    balance.quantityView.setOnClickListener(new DialogClickListener2(balance, itemListener, item2, 7));
                    balance.root.setOnClickListener(new ActionClickListener(balance, itemListener, item2, 14));
                }
                return;
            }
            case 3: {
                OrderHistoryHolder orderHistory = (OrderHistoryHolder) holder;
                // Club category row. It follows the same placeholder-then-load pattern as the club
                // details row, but the listener's target must be ActivityClubMain, and the request
                // uses callback tag 2.
                models.ClubCategory item3 = (models.ClubCategory) getItem(position);
                String thumbnailUrl = item3.image;
                orderHistory.titleText.setText(item3.title);
                orderHistory.subtitleText.setText(item3.summary);
                ImageView thumbnail = orderHistory.thumbnail;
                thumbnail.setImageResource(2131230877);
                ActivityHolder holderListener = (ActivityHolder) this.listener;
                Bitmap thumb;
                if (thumbnailUrl != null && (thumb = AppGlobals.AppUtils.loadBitmap(120, orderHistory.context, thumbnailUrl)) != null) {
                    thumbnail.setImageBitmap(thumb);
                } else {
                    thumbnail.setImageResource(2131230877);
                    if (holderListener != null) {
                        int adapterPosition = orderHistory.getPosition();
                        String thumbUrl = item3.image;
                        ((ActivityClubMain) holderListener.target).viewModel.loadImage(thumbUrl, 100, new CallbackWrapper(holderListener, adapterPosition, 2));
                    }
                }
                if (holderListener != null) {
                    orderHistory.container.setOnClickListener(new DialogClickListener2(orderHistory, holderListener, item3, 8));
                }
                return;
            }
            case 4: {
                SimpleTextHolder simpleText = (SimpleTextHolder) holder;
                // Fee row. A discount of zero or less shows a fixed string resource instead of a
                // number. A positive value is printed with String.valueOf, so 12.5 becomes "12.5".
                // The Double is unboxed in the comparison, so it must not be null.
                FeeItem item4 = (FeeItem) getItem(position);
                String hint = item4.title;
                simpleText.hintText.setText(hint);
                simpleText.valueText.setText(item4.value);
                Double balanceValue = item4.discount;
                TextView labelText = simpleText.labelText;
                if (balanceValue <= 0.0d) {
                    labelText.setText(2131886942);
                } else {
                    labelText.setText(String.valueOf(balanceValue));
                }
                // For this row kind the listener is cast to S_2. When it is null, the container
                // gets no click handler and the row is display-only.
                androidx.lifecycle.S_2 discount = (androidx.lifecycle.S_2) this.listener;
                if (discount != null) {
                    simpleText.container.setOnClickListener(new ActionClickListener(simpleText, discount, item4, 15));
                }
                return;
            }
            case 5: {
                TradeSummaryHolder summary = (TradeSummaryHolder) holder;
                // Coin summary row. change24h is unboxed for Math.abs, so a null change throws.
                // Only the magnitude reaches the markets_charts pattern, and the sign alone
                // chooses the colour further down, so -2.5 and 2.5 show the same text in different
                // colours.
                CoinItem2 item5 = (CoinItem2) getItem(position);
                String symbol = item5.symbol;
                String imgUrl = item5.icon;
                summary.highText.setText(item5.name);
                summary.volumeText.setText(symbol);
                Double changePercent = item5.change24h;
                Double absChange = Math.abs(changePercent.doubleValue());
                androidx.lifecycle.a0 formatter = summary.updates;
                String formatted2 = String.format(summary.context.getString(telrano.ir.bidarz.R.string.markets_charts), formatter.u(absChange));
                TextView changeText = summary.changeText;
                changeText.setText(formatted2);
                String price = formatter.E(item5.price);
                String currencyLabel = summary.labelBuy;
                Context tintContext = summary.context;
                // buildSpannable joins the price with the holder's labelBuy. The same holder
                // context is reused for the icon lookup just below.
                SpannableStringBuilder priceSpannable = AppGlobals.AppUtils.buildSpannable(tintContext, price, currencyLabel);
                summary.priceText.setText(priceSpannable);
                MultiCallback imageCallback = (MultiCallback) this.listener;
                ImageView iconImage = summary.iconImage;
                Bitmap icon;
                if (imgUrl != null && (icon = AppGlobals.AppUtils.loadBitmap(120, tintContext, imgUrl)) != null) {
                    iconImage.setImageBitmap(icon);
                } else {
                    iconImage.setImageResource(2131230877);
                    if (imageCallback != null) {
                        // A missing icon is requested through the view model of the
                        // OrdersListFragment's tabs, with argument 1 and tag 24. The
                        // MultiCallback's target must be that fragment type.
                        int adapterPosition = summary.getPosition();
                        String imgUrl1 = item5.icon;
                        ((OrdersListFragment) imageCallback.target).tabs.viewModel.loadImage(imgUrl1, 1, new CallbackWrapper(imageCallback, adapterPosition, 24));
                    }
                }
                // Zero counts as a rise, because the test is >= 0. Only a strictly negative change
                // gets colorSell.
                if (changePercent >= 0.0d) {
                    changeText.setTextColor(summary.colorBuy);
                } else {
                    changeText.setTextColor(summary.colorSell);
                }
                if (imageCallback != null) {
                    summary.container.setOnClickListener(new DialogClickListener2(summary, imageCallback, item5, 10));
                }
                return;
            }
            case 6: {
                OrderBookHolder adapter = (OrderBookHolder) holder;
                // Currency pair row with base and quote icons, a favourite star and a dollar
                // price. isFavorite is unboxed when assigned to active, so a null value throws
                // instead of reading as false.
                CurrencyEntry item6 = (CurrencyEntry) getItem(position);
                String imageA = item6.baseIcon;
                String imageB = item6.quoteIcon;
                Boolean isActive = item6.isFavorite;
                adapter.amountText.setText(item6.name);
                adapter.totalText.setText(item6.symbol);
                androidx.lifecycle.a0 updates = adapter.updates;
                String priceFormatted = updates.E(item6.price);
                String unitLabel = adapter.labelBuy;
                Context adapterContext = adapter.context;
                SpannableStringBuilder spannablePrice = AppGlobals.AppUtils.buildSpannable(adapterContext, priceFormatted, unitLabel);
                adapter.priceText.setText(spannablePrice);
                // The dollar line uses the same builder as the main price, but with a literal "$"
                // label instead of the holder's labelBuy.
                SpannableStringBuilder spannableVolume = AppGlobals.AppUtils.buildSpannable(adapterContext, updates.E(item6.dollarPrice), "$");
                adapter.dateText.setText(spannableVolume);
                boolean active = isActive;
                ImageView starView = adapter.statusIcon;
                // The star is tinted, not swapped. SRC_IN keeps the drawable's shape and replaces
                // its colour: colorAccent for favourites, colorNeutral otherwise.
                if (active) {
                    starView.setColorFilter(adapter.colorAccent, PorterDuff.Mode.SRC_IN);
                } else {
                    starView.setColorFilter(adapter.colorNeutral, PorterDuff.Mode.SRC_IN);
                }
                DepositPresenter tradingListener = (DepositPresenter) this.listener;
                ImageView baseIconView = adapter.buyIcon;
                Bitmap iconA;
                if (imageA != null && (iconA = AppGlobals.AppUtils.loadBitmap(120, adapterContext, imageA)) != null) {
                    baseIconView.setImageBitmap(iconA);
                } else {
                    baseIconView.setImageResource(2131230877);
                    // The base and quote requests build separate CurrencyCallback instances that
                    // differ only in the final argument: 1 for the base icon here and 0 for the
                    // quote icon below.
                    if (tradingListener != null) {
                        int adapterPosition = adapter.getPosition();
                        String imgUrl = item6.baseIcon;
                        // Only the part after the last '/' is sent, so "icons/btc.png" becomes
                        // "btc.png". A string without '/' gives lastIndexOf -1, and substring(0)
                        // then keeps the whole string.
                        String fileName = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
                        ((ActivityCurrencies) tradingListener.target).viewModel.loadImage(fileName, 1, new CurrencyCallback(tradingListener, adapterPosition, 1));
                    }
                }
                ImageView quoteIconView = adapter.sellIcon;
                Bitmap iconB;
                if (imageB != null && (iconB = AppGlobals.AppUtils.loadBitmap(120, adapterContext, imageB)) != null) {
                    quoteIconView.setImageBitmap(iconB);
                } else {
                    quoteIconView.setImageResource(2131230877);
                    if (tradingListener != null) {
                        int adapterPosition = adapter.getPosition();
                        String imgUrl = item6.quoteIcon;
                        String fileName = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
                        ((ActivityCurrencies) tradingListener.target).viewModel.loadImage(fileName, 1, new CurrencyCallback(tradingListener, adapterPosition, 0));
                    }
                }
                // The change text uses the same markets_charts pattern as the coin summary row.
                // Its sign picks both the text colour and one of two arrow drawables, and exactly
                // 0.0 takes the rising pair.
                Double change = item6.change;
                String changeInfo = updates.u(Math.abs(change.doubleValue()));
                String changeText = String.format(adapterContext.getString(telrano.ir.bidarz.R.string.markets_charts), changeInfo);
                TextView changeView = adapter.sideText;
                changeView.setText(changeText);
                double rawChange = change;
                ImageView arrow = adapter.arrowIcon;
                if (rawChange >= 0.0d) {
                    changeView.setTextColor(adapter.colorBuy);
                    arrow.setImageResource(2131230999);
                } else {
                    changeView.setTextColor(adapter.colorSell);
                    arrow.setImageResource(2131230998);
                }
                // The row tap and the star tap both use CurrencyFavoriteListener, told apart only
                // by index 0 or 1.
                if (tradingListener != null) {
                    adapter.container.setOnClickListener(new CurrencyFavoriteListener(adapter, tradingListener, item6, 0));
                    starView.setOnClickListener(new CurrencyFavoriteListener(adapter, tradingListener, item6, 1));
                }
                return;
            }
            case 7: {
                AmountHolder amount = (AmountHolder) holder;
                CoinInfo item7 = (CoinInfo) getItem(position);
                // Coin picker row. unitLabel is used as a format pattern filled with name and then
                // symbol, so its placeholders must accept two strings in that order.
                String label = String.format(amount.unitLabel, item7.name, item7.symbol);
                amount.labelText.setText(label);
                String iconUrl = item7.iconUrl;
                OpenOrderClickListener sizeListener = (OpenOrderClickListener) this.listener;
                ImageView iconImage = amount.iconImage;
                Bitmap iconBitmap;
                if (iconUrl != null && (iconBitmap = AppGlobals.AppUtils.loadBitmap(120, amount.context, iconUrl)) != null) {
                    iconImage.setImageBitmap(iconBitmap);
                } else {
                    iconImage.setImageResource(2131230877);
                    if (sizeListener != null) {
                        int adapterPosition = amount.getPosition();
                        String imgUrl = item7.iconUrl;
                        ((CoinPickerScreen) sizeListener.target).viewModel.loadImage(imgUrl, 1, new CallbackWrapper(sizeListener, adapterPosition, 26));
                    }
                }
                // selected shows or hides the check mark. Both outcomes are set on each bind, so a
                // reused row cannot keep a stale mark.
                boolean expanded = item7.selected;
                ImageView checkImage = amount.arrowImage;
                if (expanded) {
                    checkImage.setVisibility(View.VISIBLE);
                } else {
                    checkImage.setVisibility(View.GONE);
                }
                if (sizeListener != null) {
                    amount.container.setOnClickListener(new DialogClickListener2(amount, sizeListener, item7, 11));
                }
                return;
            }
            case 8: {
                MarketHolder market = (MarketHolder) holder;
                // Market row built on the same CurrencyEntry model as the pair row, but with
                // another layout and a CurrencyHost listener. Its CurrencyCallback2 requests use
                // final argument 0 for the base icon and 1 for the quote icon, the opposite
                // numbering from the pair row.
                CurrencyEntry item8 = (CurrencyEntry) getItem(position);
                String pairName = item8.name;
                String symbolIcon = item8.baseIcon;
                String quoteIcon = item8.quoteIcon;
                Boolean isFavorite = item8.isFavorite;
                market.titleText.setText(pairName);
                market.changeText.setText(String.format(market.labelText, item8.symbol));
                CurrencyHost iconCallback = (CurrencyHost) this.listener;
                Context tintContext = market.context;
                ImageView baseIconView = market.iconImage;
                Bitmap symbolBitmap;
                if (symbolIcon != null && (symbolBitmap = AppGlobals.AppUtils.loadBitmap(120, tintContext, symbolIcon)) != null) {
                    baseIconView.setImageBitmap(symbolBitmap);
                } else {
                    baseIconView.setImageResource(2131230877);
                    if (iconCallback != null) {
                        int adapterPosition = market.getPosition();
                        String imgName = item8.baseIcon;
                        String fileName = imgName.substring(imgName.lastIndexOf("/") + 1);
                        ((ActivityCurrencies) iconCallback.target).viewModel.loadImage(fileName, 1, new CurrencyCallback2(iconCallback, adapterPosition, 0));
                    }
                }
                ImageView quoteIconView = market.arrowImage;
                Bitmap quoteBitmap;
                if (quoteIcon != null && (quoteBitmap = AppGlobals.AppUtils.loadBitmap(120, tintContext, quoteIcon)) != null) {
                    quoteIconView.setImageBitmap(quoteBitmap);
                } else {
                    quoteIconView.setImageResource(2131230877);
                    if (iconCallback != null) {
                        int adapterPosition = market.getPosition();
                        String imgName1 = item8.quoteIcon;
                        String fileName = imgName1.substring(imgName1.lastIndexOf("/") + 1);
                        ((ActivityCurrencies) iconCallback.target).viewModel.loadImage(fileName, 1, new CurrencyCallback2(iconCallback, adapterPosition, 1));
                    }
                }
                // Favourites tint the badge with colorDown and other rows with colorUp, again
                // through SRC_IN.
                boolean favorite = isFavorite;
                ImageView badge = market.badgeImage;
                if (favorite) {
                    badge.setColorFilter(market.colorDown, PorterDuff.Mode.SRC_IN);
                } else {
                    badge.setColorFilter(market.colorUp, PorterDuff.Mode.SRC_IN);
                }
                // Three tap targets are wired. The row gets ActionClickListener with index 16; the
                // price text and the badge get CurrencyTradeListener with indices 0 and 1.
                if (iconCallback != null) {
                    market.container.setOnClickListener(new ActionClickListener(market, iconCallback, item8, 16));
                    market.priceText.setOnClickListener(new CurrencyTradeListener(market, iconCallback, item8, 0));
                    badge.setOnClickListener(new CurrencyTradeListener(market, iconCallback, item8, 1));
                }
                return;
            }
            case 9: {
                WalletAssetViewHolder walletAsset = (WalletAssetViewHolder) holder;
                // Deposit row that shows identifiers and IBANs as plain text. state is compared
                // through Integer.valueOf(...).equals, which accepts null: a null state takes the
                // else branch and then the non-zero styling.
                DepositItem item9 = (DepositItem) getItem(position);
                String coinName = item9.depositId;
                walletAsset.nameText.setText(coinName);
                walletAsset.symbolText.setText(item9.userIban);
                walletAsset.changeText.setText(item9.destIban);
                walletAsset.priceText.setText(item9.destDepositNumber);
                walletAsset.rateText.setText(item9.destOwnerName);
                Integer changeState = item9.state;
                View extraLabel = walletAsset.extraText;
                TextView volumeLabel = walletAsset.volumeText;
                // State 2 hides the status label and shows extraText instead. Any other state
                // shows statusFa in the label. State 0 gets the first background with colorUp;
                // every other value gets the second background with colorDown.
                if (Integer.valueOf(2).equals(changeState)) {
                    volumeLabel.setVisibility(View.GONE);
                    extraLabel.setVisibility(View.VISIBLE);
                } else {
                    volumeLabel.setVisibility(View.VISIBLE);
                    extraLabel.setVisibility(View.GONE);
                    volumeLabel.setText(item9.statusFa);
                    if (Integer.valueOf(0).equals(changeState)) {
                        volumeLabel.setBackgroundResource(2131099694);
                        volumeLabel.setTextColor(walletAsset.colorUp);
                    } else {
                        volumeLabel.setBackgroundResource(2131099695);
                        volumeLabel.setTextColor(walletAsset.colorDown);
                    }
                }
                DepositPresenter walletListener = (DepositPresenter) this.listener;
                // Besides the row itself, four icons and the extra label use
                // DepositActionClickListener with indices 0 to 4, so one class handles all five
                // buttons by index.
                if (walletListener != null) {
                    walletAsset.container.setOnClickListener(new ActionClickListener(walletAsset, walletListener, item9, 17));
                    walletAsset.iconA.setOnClickListener(new DepositActionClickListener(walletAsset, walletListener, item9, 0));
                    walletAsset.iconB.setOnClickListener(new DepositActionClickListener(walletAsset, walletListener, item9, 1));
                    walletAsset.iconC.setOnClickListener(new DepositActionClickListener(walletAsset, walletListener, item9, 2));
                    walletAsset.iconD.setOnClickListener(new DepositActionClickListener(walletAsset, walletListener, item9, 3));
                    extraLabel.setOnClickListener(new DepositActionClickListener(walletAsset, walletListener, item9, 4));
                }
                return;
            }
            case 10: {
                AssetViewHolder asset = (AssetViewHolder) holder;
                // Deposit detail row. amount goes through E on the holder's liveData, and the
                // result fills labelText as a format pattern, so labelText must hold one string
                // placeholder.
                DepositDetail item10 = (DepositDetail) getItem(position);
                String summary = item10.paymentId;
                asset.nameText.setText(summary);
                asset.symbolText.setText(item10.userIban);
                asset.volumeText.setText(item10.referenceNumber);
                Double amountValue = item10.amount;
                String chronicLabel = String.format(asset.labelText, asset.liveData.E(amountValue));
                asset.priceText.setText(chronicLabel);
                asset.marketText.setText(item10.date);
                Integer marketState = item10.status;
                TextView balanceLabel = asset.changeText;
                // Status 0, status 1, and every other value each choose a background, a text
                // colour and a string resource. A null status takes the last set, thanks to the
                // equals form. All three properties are set together, so none carries over from a
                // previous row.
                if (Integer.valueOf(0).equals(marketState)) {
                    balanceLabel.setBackgroundResource(2131099694);
                    balanceLabel.setTextColor(asset.colorUp);
                    balanceLabel.setText(2131886411);
                } else if (Integer.valueOf(1).equals(marketState)) {
                    balanceLabel.setBackgroundResource(2131099695);
                    balanceLabel.setTextColor(asset.colorDown);
                    balanceLabel.setText(2131886413);
                } else {
                    balanceLabel.setBackgroundResource(2131100444);
                    balanceLabel.setTextColor(asset.colorNeutral);
                    balanceLabel.setText(2131886412);
                }
                CurrencyHost detailListener = (CurrencyHost) this.listener;
                // The row uses ActionClickListener with index 18. The three icons share
                // DepositCopyClickListener with indices 0 to 2.
                if (detailListener != null) {
                    asset.container.setOnClickListener(new ActionClickListener(asset, detailListener, item10, 18));
                    asset.iconA.setOnClickListener(new DepositCopyClickListener(asset, detailListener, item10, 0));
                    asset.iconB.setOnClickListener(new DepositCopyClickListener(asset, detailListener, item10, 1));
                    asset.iconC.setOnClickListener(new DepositCopyClickListener(asset, detailListener, item10, 2));
                }
                return;
            }
            case 11: {
                ImageRowViewHolder banner = (ImageRowViewHolder) holder;
                // Bank account row. The bank name becomes the title, and the IBAN is normalised
                // before display as the subtitle.
                BankAccount item11 = (BankAccount) getItem(position);
                String periodId = item11.bankName;
                String imageUrl = item11.iconUrl;
                banner.titleText.setText(periodId);
                String ibanValue = item11.iban;
                // Shows the IBAN with its "IR" country prefix, adding it when missing
                String subtitle = ibanValue.length() > 0 ? !ibanValue.startsWith("IR") ? "IR".concat(ibanValue) : ibanValue : "";
                // Trace: "123" is shown as "IR123", "IR123" is shown unchanged, and an empty
                // string stays empty. A null iban throws at length().
                banner.subtitleText.setText(subtitle);
                // When the bank icon is missing, this row calls ItemActionListener.onAction with
                // the position and the item. It makes no view-model request here, so fetching is
                // left to the listener.
                ItemActionListener resubmitListener = (ItemActionListener) this.listener;
                ImageView iconView = banner.iconView;
                Bitmap newImage;
                if (imageUrl != null && (newImage = AppGlobals.AppUtils.loadBitmap(120, banner.context, imageUrl)) != null) {
                    iconView.setImageBitmap(newImage);
                } else {
                    iconView.setImageResource(2131230877);
                    if (resubmitListener != null) {
                        resubmitListener.onAction(banner.getPosition(), item11);
                    }
                }
                if (resubmitListener != null) {
                    banner.container.setOnClickListener(new DialogClickListener2(banner, resubmitListener, item11, 13));
                }
                return;
            }
            case 12: {
                BannerViewHolder infoBanner = (BannerViewHolder) holder;
                // FAQ row with two shapes. An item with an empty id shows its question in
                // titleText inside container and hides leftContainer. Any other item shows the
                // question in subtitleText inside leftContainer, with an expandable answer. A null
                // id throws at isEmpty().
                FaqItem item12 = (FaqItem) getItem(position);
                boolean isCollapsed = item12.id.isEmpty();
                String subtitle = item12.question;
                View leftSection = infoBanner.leftContainer;
                View rightSection = infoBanner.container;
                if (isCollapsed) {
                    infoBanner.titleText.setText(subtitle);
                    rightSection.setVisibility(View.VISIBLE);
                    leftSection.setVisibility(View.GONE);
                } else {
                    TextView subtitleText = infoBanner.subtitleText;
                    subtitleText.setText(subtitle);
                    rightSection.setVisibility(View.GONE);
                    leftSection.setVisibility(View.VISIBLE);
                    // expanded switches between two arrow drawables and shows or hides the answer
                    // section. The answer text is written only when the section is expanded.
                    boolean hasValue = item12.expanded;
                    View valueSection = infoBanner.rightContainer;
                    ImageView iconView = infoBanner.imageView;
                    if (hasValue) {
                        iconView.setImageResource(2131231023);
                        infoBanner.valueText.setText(item12.answer);
                        valueSection.setVisibility(View.VISIBLE);
                    } else {
                        iconView.setImageResource(2131231067);
                        valueSection.setVisibility(View.GONE);
                    }
                    // Only rows with a non-empty id get a click handler, placed on the question
                    // text as DialogClickListener2 with index 14.
                    SupportFaqsCallback toggleListener = (SupportFaqsCallback) this.listener;
                    if (toggleListener != null) {
                        subtitleText.setOnClickListener(new DialogClickListener2(infoBanner, toggleListener, item12, 14));
                    }
                }
                return;
            }
            case 13: {
                TradeRowViewHolder tradeRow = (TradeRowViewHolder) holder;
                // Trade record row. side is uppercased with Locale.ROOT before the comparison, so
                // "buy" and "Buy" also count as buys, whatever the device locale. A null side
                // throws.
                TradeRecord item13 = (TradeRecord) getItem(position);
                String pairSymbol = item13.symbol;
                Double profit = item13.profit;
                tradeRow.nameText.setText(pairSymbol);
                tradeRow.priceText.setText(item13.quoteSymbol);
                tradeRow.changeText.setText(item13.date);
                boolean isBuy = "BUY".equals(item13.side.toUpperCase(Locale.ROOT));
                // Buys are shown in colorUp and sells in colorDown. The locals lossColor and
                // profitColor hold those same two colours and are reused for the profit text
                // further down.
                int profitColor = tradeRow.colorDown;
                int lossColor = tradeRow.colorUp;
                TextView valueText = tradeRow.sideText;
                if (isBuy) {
                    valueText.setText(tradeRow.labelBuy);
                    valueText.setTextColor(lossColor);
                } else {
                    valueText.setText(tradeRow.labelSell);
                    valueText.setTextColor(profitColor);
                }
                androidx.lifecycle.a0 liveData = tradeRow.liveData;
                String total = liveData.E(item13.total);
                tradeRow.totalText.setText(total);
                Double holdValue = item13.buyAmount;
                String emptyLabel = tradeRow.labelHold;
                // A non-positive amount shows labelHold instead of a number: buyAmount 0.0 shows
                // labelHold, while 1.5 shows E(1.5). sellAmount follows the same rule on the next
                // lines.
                String holdText = holdValue > 0.0d ? liveData.E(holdValue) : emptyLabel;
                tradeRow.amountText.setText(holdText);
                Double valueDouble = item13.sellAmount;
                String valueText2 = valueDouble.doubleValue() > 0.0d ? liveData.E(valueDouble) : emptyLabel;
                tradeRow.statusText.setText(valueText2);
                // Status 3 shows the icon and two fixed strings in colorNeutral. Any other status
                // hides the icon and shows the profit with a "USDT" label. A negative profit is
                // coloured colorDown; zero or more is coloured colorUp.
                boolean pending = Integer.valueOf(3).equals(item13.status);
                ImageView rightIcon = tradeRow.iconView;
                TextView amountView = tradeRow.volumeText;
                TextView statusView = tradeRow.timeText;
                if (pending) {
                    rightIcon.setVisibility(View.VISIBLE);
                    amountView.setText(2131886366);
                    int neutralColor = tradeRow.colorNeutral;
                    amountView.setTextColor(neutralColor);
                    statusView.setText(2131886963);
                    statusView.setTextColor(neutralColor);
                } else {
                    rightIcon.setVisibility(View.GONE);
                    amountView.setText(2131886966);
                    amountView.setTextColor(lossColor);
                    String amount = liveData.E(profit);
                    statusView.setText(AppGlobals.AppUtils.buildSpannable(tradeRow.context, amount, "USDT"));
                    if (profit < 0.0d) {
                        statusView.setTextColor(profitColor);
                    } else {
                        statusView.setTextColor(lossColor);
                    }
                }
                // With a DialogCallback set, RobotActionClickListener is attached to the row with
                // index 0 and to the detail container with index 1.
                DialogCallback cancelListener = (DialogCallback) this.listener;
                if (cancelListener != null) {
                    tradeRow.container.setOnClickListener(new RobotActionClickListener(tradeRow, cancelListener, item13, 0));
                    tradeRow.detailContainer.setOnClickListener(new RobotActionClickListener(tradeRow, cancelListener, item13, 1));
                }
                return;
            }
            case 14: {
                StatusRowHolder status = (StatusRowHolder) holder;
                // Compensation row. typeCode 6 gets one string with okColor; every other code gets
                // the other string with errorColor. The amount is passed through E and inserted
                // into the holder's label pattern.
                Compensation item14 = (Compensation) getItem(position);
                String reason = item14.description;
                int reasonCode = item14.typeCode;
                status.titleView.setText(reason);
                TextView btn = status.statusView;
                if (reasonCode == 6) {
                    btn.setText(2131886567);
                    btn.setTextColor(status.okColor);
                } else {
                    btn.setText(2131886571);
                    btn.setTextColor(status.errorColor);
                }
                String balanceAmount = status.liveData.E(item14.amount);
                String formatted3 = String.format(status.label, balanceAmount);
                status.labelView.setText(formatted3);
                status.subtitleView.setText(item14.compensationTime);
                ItemBinder resultListener = (ItemBinder) this.listener;
                if (resultListener != null) {
                    status.container.setOnClickListener(new ActionClickListener(status, resultListener, item14, 19));
                }
                return;
            }
            case 15: {
                CardViewHolder card = (CardViewHolder) holder;
                // Gift history row. The nested GiftCoin supplies the name and image, so
                // item15.item must not be null. badgeContainer is hidden at the start of every
                // bind and shown again only for status 1.
                GiftItem item15 = (GiftItem) getItem(position);
                int statusCode = item15.status;
                GiftCoin itemId = item15.item;
                String iconUrl = itemId.image;
                card.titleView.setText(itemId.name);
                card.subtitleView.setText(item15.date);
                Double amountValue = item15.amount;
                String formattedAmount = card.liveData.E(amountValue);
                int shopItemType = item15.currency;
                String durationLabel = "USDT";
                // currency picks the unit label. -1 gives the fixed Unicode label, 15 keeps
                // "USDT", and any other code gives an empty label; currency 3, for example, shows
                // the amount with no unit.
                if (shopItemType != -1) {
                    if (shopItemType != 15) {
                        durationLabel = "";
                    }
                } else {
                    durationLabel = "\u062a\u0648\u0645\u0627\u0646";
                }
                Context cardContext = card.context;
                // buildSpannableWithLabel combines a value, a holder label and a unit. The gift
                // code line uses firstLabel with an empty unit.
                SpannableStringBuilder spannableAmount = AppGlobals.AppUtils.buildSpannableWithLabel(cardContext, formattedAmount, card.secondLabel, durationLabel);
                card.amountView.setText(spannableAmount);
                SpannableStringBuilder spannableDate = AppGlobals.AppUtils.buildSpannableWithLabel(cardContext, item15.code, card.firstLabel, "");
                card.dateView.setText(spannableDate);
                View redeemView = card.badgeContainer;
                redeemView.setVisibility(View.GONE);
                TextView codeView = card.statusView;
                // Status 1 uses pendingColor and reveals the badge container, status 2 uses
                // okColor, and anything else uses errorColor. Each case has its own string
                // resource.
                if (statusCode == 1) {
                    codeView.setText(2131886671);
                    codeView.setTextColor(card.pendingColor);
                    redeemView.setVisibility(View.VISIBLE);
                } else if (statusCode == 2) {
                    codeView.setText(2131886670);
                    codeView.setTextColor(card.okColor);
                } else {
                    codeView.setText(2131886669);
                    codeView.setTextColor(card.errorColor);
                }
                // A missing icon is requested through ActivityGiftHistory's view model, with
                // argument 10 and tag 9.
                ActivityHost giftListener = (ActivityHost) this.listener;
                ImageView iconView = card.iconView;
                Bitmap giftIcon;
                if (iconUrl != null && (giftIcon = AppGlobals.AppUtils.loadBitmap(120, cardContext, iconUrl)) != null) {
                    iconView.setImageBitmap(giftIcon);
                } else {
                    iconView.setImageResource(2131230877);
                    if (giftListener != null) {
                        int adapterPosition = card.getPosition();
                        String iconKey = item15.item.image;
                        ((ActivityGiftHistory) giftListener.target).viewModel.loadImage(iconKey, 10, new CallbackWrapper(giftListener, adapterPosition, 9));
                    }
                }
                if (giftListener != null) {
                    // The row uses GiftHistoryClickListener with index 0 and the badge container
                    // with index 1. The badge is visible only for status 1, so index 1 can be
                    // tapped only on those rows.
                    card.container.setOnClickListener(new GiftHistoryClickListener(card, giftListener, item15, 0));
                    redeemView.setOnClickListener(new GiftHistoryClickListener(card, giftListener, item15, 1));
                }
                return;
            }
            case 16: {
                ImageRowHolder imageRow = (ImageRowHolder) holder;
                // Gift coin picker row. The price is joined with the holder's label by
                // buildSpannable, and selected toggles the right-hand image. Missing images are
                // requested through popups.ClearButtonHolder's view model with argument 10 and tag
                // 27.
                GiftCoin item16 = (GiftCoin) getItem(position);
                String title = item16.name;
                imageRow.titleView.setText(title);
                String subtitle = imageRow.liveData.E(item16.price);
                Context dialogButtons = imageRow.context;
                SpannableStringBuilder spannableText = AppGlobals.AppUtils.buildSpannable(dialogButtons, subtitle, imageRow.label);
                imageRow.subtitleView.setText(spannableText);
                String imgUrl = item16.image;
                MultiCallback3 dialogHost = (MultiCallback3) this.listener;
                ImageView leftImage = imageRow.leftImage;
                Bitmap newImage;
                if (imgUrl != null && (newImage = AppGlobals.AppUtils.loadBitmap(120, dialogButtons, imgUrl)) != null) {
                    leftImage.setImageBitmap(newImage);
                } else {
                    leftImage.setImageResource(2131230877);
                    if (dialogHost != null) {
                        int adapterPosition = imageRow.getPosition();
                        String imgUrl1 = item16.image;
                        ((popups.ClearButtonHolder) dialogHost.target).viewModel.loadImage(imgUrl1, 10, new CallbackWrapper(dialogHost, adapterPosition, 27));
                    }
                }
                boolean hasBadge = item16.selected;
                ImageView badgeView = imageRow.rightImage;
                if (hasBadge) {
                    badgeView.setVisibility(View.VISIBLE);
                } else {
                    badgeView.setVisibility(View.GONE);
                }
                if (dialogHost != null) {
                    imageRow.container.setOnClickListener(new DialogClickListener2(imageRow, dialogHost, item16, 16));
                }
                return;
            }
            case 17: {
                ListItemHolder listItem = (ListItemHolder) holder;
                // Exchange request row. State 2 picks one background, colorHighlight and one
                // string; any other state picks the other set. buyValue goes through E for the
                // amount text.
                ExchangeRequest item17 = (ExchangeRequest) getItem(position);
                int statusCode = item17.state;
                TextView statusView = listItem.typeBadge;
                if (2 == statusCode) {
                    statusView.setBackgroundResource(2131099694);
                    statusView.setTextColor(listItem.colorHighlight);
                    statusView.setText(2131886237);
                } else {
                    statusView.setBackgroundResource(2131099695);
                    statusView.setTextColor(listItem.colorDefault);
                    statusView.setText(2131887383);
                }
                listItem.titleText.setText(item17.heading);
                String amount = listItem.liveData.E(item17.buyValue);
                listItem.amountText.setText(amount);
                listItem.statusText.setText(item17.label);
                String imageUrl = item17.imageUrl;
                app.callbacks.ItemClickHandler clubListener = (app.callbacks.ItemClickHandler) this.listener;
                ImageView iconView = listItem.iconView;
                Bitmap cached;
                if (imageUrl != null && (cached = AppGlobals.AppUtils.loadBitmap(120, listItem.context, imageUrl)) != null) {
                    iconView.setImageBitmap(cached);
                } else {
                    iconView.setImageResource(2131230877);
                    if (clubListener != null) {
                        int adapterPosition = listItem.getPosition();
                        String imgUrl2 = item17.imageUrl;
                        // Only the file name after the last '/' is requested. The view model is
                        // reached through the listener's owner, a MarketListFragment, and its host
                        // activity, not through a target field as in the other branches.
                        String fileName = imgUrl2.substring(imgUrl2.lastIndexOf("/") + 1);
                        ((MarketListFragment) clubListener.owner).hostActivity.viewModel.loadImage(fileName, 1, new CallbackWrapper(clubListener, adapterPosition, 22));
                    }
                }
                // Unlike most branches, this click handler is attached without a null check on the
                // listener, so every row of this type gets one.
                DialogClickListener2 clickListener = new DialogClickListener2(listItem, clubListener, item17, 17);
                listItem.container.setOnClickListener(clickListener);
                return;
            }
            case 18: {
                RatingItemHolder ratingRow = (RatingItemHolder) holder;
                // Rating row on the same ExchangeRequest model, with the same state-2 badge logic
                // as the exchange request row. The RatingBar receives rating.intValue(), and
                // missing icons go through OrdersFragment's activity with tag 23.
                ExchangeRequest item18 = (ExchangeRequest) getItem(position);
                int statusCode = item18.state;
                TextView amountView = ratingRow.typeBadge;
                if (2 == statusCode) {
                    amountView.setBackgroundResource(2131099694);
                    amountView.setTextColor(ratingRow.colorHighlight);
                    amountView.setText(2131886237);
                } else {
                    amountView.setBackgroundResource(2131099695);
                    amountView.setTextColor(ratingRow.colorDefault);
                    amountView.setText(2131887383);
                }
                String amount = ratingRow.liveData.E(item18.amountValue);
                ratingRow.amountText.setText(amount);
                ratingRow.statusText.setText(item18.label);
                ratingRow.noteText.setText(item18.unitText);
                float ratingValue = item18.rating.intValue();
                ratingRow.ratingBar.setRating(ratingValue);
                String iconUrl = item18.imageUrl;
                MultiCallback3 cycleListener = (MultiCallback3) this.listener;
                ImageView iconView = ratingRow.iconView;
                Bitmap cached;
                if (iconUrl != null && (cached = AppGlobals.AppUtils.loadBitmap(120, ratingRow.context, iconUrl)) != null) {
                    iconView.setImageBitmap(cached);
                } else {
                    iconView.setImageResource(2131230877);
                    if (cycleListener != null) {
                        int adapterPosition = ratingRow.getPosition();
                        String imgUrl = item18.imageUrl;
                        String fileName = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
                        ((OrdersFragment) cycleListener.target).activity.viewModel.loadImage(fileName, 1, new CallbackWrapper(cycleListener, adapterPosition, 23));
                    }
                }
                if (cycleListener != null) {
                    // innerContainer and container get P2pClickListener with indices 0 and 1.
                    ratingRow.innerContainer.setOnClickListener(new P2pClickListener(ratingRow, cycleListener, item18, 0));
                    ratingRow.container.setOnClickListener(new P2pClickListener(ratingRow, cycleListener, item18, 1));
                }
                return;
            }
            // Types 19 to 28 are bound by the private helpers below. Each helper casts to the
            // holder class that onCreateViewHolder builds for the same number.
            case 19:
                bindBuyOrder(holder, position);
                return;
            case 20:
                bindImageItem(holder, position);
                return;
            case 21:
                bindTypeItem(holder, position);
                return;
            case 22:
                bindOfferRow(holder, position);
                return;
            case 23:
                bindHistoryRow(holder, position);
                return;
            case 24:
                bindTradeRow(holder, position);
                return;
            case 25:
                bindRatingRow(holder, position);
                return;
            case 26:
                bindPersonRow(holder, position);
                return;
            case 27:
                bindUserRow(holder, position);
                return;
            case 28:
                bindSeller(holder, position);
                return;
            default: {
                // Any viewType not listed, including negatives and values above 28, binds a P2P
                // offer row. onCreateViewHolder's default branch builds the matching
                // P2POfferHolder, so the cast holds.
                P2POfferHolder p2pHolder = (P2POfferHolder) holder;
                CoinIconResolver item = (CoinIconResolver) getItem(position);
                String title = item.username;
                String imageUrl = item.symbol;
                String statusImageUrl = item.bankImage;
                double badgeValue = item.pricePercent;
                // The int cast truncates toward zero before clamping, so 3.9 becomes 3 and -3.9
                // becomes -3.
                int rawLevel = (int) badgeValue;
                int indicatorWidth = p2pHolder.avatarSize;
                int marginStart = indicatorWidth / 2;
                int trackWidth = p2pHolder.cardWidth;
                int totalWidth = trackWidth - indicatorWidth;
                // Places the indicator along the track for a level clamped to [-10, 10]
                int clampedLevel = rawLevel > 10 ? 10 : rawLevel < -10 ? -10 : rawLevel;
                // Trace with cardWidth 300 and avatarSize 40. Level 0 gives 150 - 20 = 130. Level
                // 10 gives 300 - 20 = 280, which is then capped to totalWidth 260. Level -10 gives
                // -20, which is raised to 0. Subtracting half the avatar size centres the
                // indicator on its point of the track, and the caps keep it inside the card.
                int badgeLeftMargin = (((clampedLevel + 10) * trackWidth) / 20) - marginStart;
                if (badgeLeftMargin > totalWidth) {
                    badgeLeftMargin = totalWidth;
                } else if (badgeLeftMargin < 0) {
                    badgeLeftMargin = 0;
                }
                p2pHolder.nameText.setText(title);
                p2pHolder.subtitleText.setText(item.networkName);
                p2pHolder.dateText.setText(item.time);
                p2pHolder.statusText.setText(item.symbol);
                // transferTime fills buyLabel's placeholder. Guaranteed offers get colorSuccess on
                // the amount text; others get colorNeutral.
                String debtLabel = String.format(p2pHolder.buyLabel, item.transferTime);
                p2pHolder.limitText.setText(debtLabel);
                boolean isVerified = item.guaranteed;
                int grayColor = p2pHolder.colorNeutral;
                int greenColor = p2pHolder.colorSuccess;
                TextView amountView = p2pHolder.amountText;
                if (isVerified) {
                    amountView.setTextColor(greenColor);
                } else {
                    amountView.setTextColor(grayColor);
                }
                // isReverse shows the bank image and bankTitle in colorAccent. Without it, the
                // bank image is hidden, a fixed string is shown, and internal chooses between the
                // green and the gray colour.
                boolean hasStatus = item.isReverse;
                DepositPresenter statusPresenter = (DepositPresenter) this.listener;
                Context statusContext = p2pHolder.context;
                ImageView statusIcon = p2pHolder.statusImage;
                TextView curViewB = p2pHolder.totalText;
                if (hasStatus) {
                    statusIcon.setVisibility(View.VISIBLE);
                    Bitmap cached;
                    if (statusImageUrl != null && (cached = AppGlobals.AppUtils.loadBitmap(120, statusContext, statusImageUrl)) != null) {
                        statusIcon.setImageBitmap(cached);
                    } else {
                        statusIcon.setImageResource(2131230877);
                        if (statusPresenter != null) {
                            int pos1 = p2pHolder.getPosition();
                            String imgUrl2 = item.bankImage;
                            ((ActivityP2POffers) statusPresenter.target).viewModel.loadImage(imgUrl2, 100, new P2POffersImageCallback(statusPresenter, pos1, 1));
                        }
                    }
                    curViewB.setTextColor(p2pHolder.colorAccent);
                    String formattedBadge = String.format(p2pHolder.sellLabel, item.bankTitle);
                    curViewB.setText(formattedBadge);
                } else {
                    statusIcon.setVisibility(View.GONE);
                    curViewB.setText(2131886693);
                    if (item.internal) {
                        curViewB.setTextColor(greenColor);
                    } else {
                        curViewB.setTextColor(grayColor);
                    }
                }
                TextView curViewA = p2pHolder.priceText;
                ImageView quoteView = p2pHolder.badgeImage;
                // This test reads the raw pricePercent, not the clamped level. Values above 1.0
                // use colorSell and one indicator drawable; 1.0 or below use colorBuy and the
                // other. So 1.5 is sell-coloured, while exactly 1.0 is not.
                if (badgeValue > 1.0d) {
                    curViewA.setTextColor(p2pHolder.colorSell);
                    quoteView.setImageResource(2131231225);
                } else {
                    curViewA.setTextColor(p2pHolder.colorBuy);
                    quoteView.setImageResource(2131231223);
                }
                // The margin is applied by editing the indicator's MarginLayoutParams and setting
                // them back, so the view is laid out again at the new offset. The parent must
                // supply margin-capable params, or the cast throws.
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) quoteView.getLayoutParams();
                margins.setMargins(badgeLeftMargin, 0, 0, 0);
                quoteView.setLayoutParams(margins);
                androidx.lifecycle.a0 updates = p2pHolder.updates;
                curViewA.setText(updates.E(item.price));
                String formattedB = updates.E(item.minAmount);
                p2pHolder.sideText.setText(formattedB);
                String formattedChange = updates.E(item.stock);
                p2pHolder.paymentText.setText(formattedChange);
                float ratingValue = item.rating;
                p2pHolder.ratingBar.setRating(ratingValue);
                // level is unboxed, so a null level throws. Levels 3, 2 and 1 each choose a flag
                // drawable; anything else clears the image with resource 0.
                Integer statusCode = item.level;
                int level = statusCode;
                ImageView flagView = p2pHolder.flagImage;
                if (3 == level) {
                    flagView.setImageResource(2131230975);
                } else if (2 == statusCode.intValue()) {
                    flagView.setImageResource(2131230976);
                } else if (1 == statusCode.intValue()) {
                    flagView.setImageResource(2131230973);
                } else {
                    flagView.setImageResource(0);
                }
                ImageView imageView = p2pHolder.avatarImage;
                Bitmap avatar;
                // The avatar uses the symbol field as its key, both for loadBitmap and for the
                // view-model request with P2POffersImageCallback index 0. The bank image request
                // above uses index 1.
                if (imageUrl != null && (avatar = AppGlobals.AppUtils.loadBitmap(120, statusContext, imageUrl)) != null) {
                    imageView.setImageBitmap(avatar);
                } else {
                    imageView.setImageResource(2131230877);
                    if (statusPresenter != null) {
                        int position1 = p2pHolder.getPosition();
                        ((ActivityP2POffers) statusPresenter.target).viewModel.loadImage(item.symbol, 1, new P2POffersImageCallback(statusPresenter, position1, 0));
                    }
                }
                // The detail container and the row use OfferClickListener2 with indices 0 and 1.
                if (statusPresenter != null) {
                    p2pHolder.detailContainer.setOnClickListener(new OfferClickListener2(p2pHolder, statusPresenter, item, 0));
                    p2pHolder.container.setOnClickListener(new OfferClickListener2(p2pHolder, statusPresenter, item, 1));
                }
                return;
            }
        }
    }

    /**
     * Switches on the same viewType field as onBindViewHolder, so each adapter produces a single
     * holder class. Most holders look up their own views from the inflated layout. Types 17, 18
     * and 19 are filled in here field by field instead.
     */
    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        switch (viewType) {
            case 0: {
                View view = ViewInflater.inflate(parent, 2131558647, parent, false);
                return new NotificationViewHolder(view);
            }
            case 1: {
                View view = ViewInflater.inflate(parent, 2131558648, parent, false);
                return new MessageViewHolder(view);
            }
            case 2: {
                View view = ViewInflater.inflate(parent, 2131558649, parent, false);
                return new BalanceViewHolder(view);
            }
            case 3: {
                View view = ViewInflater.inflate(parent, 2131558650, parent, false);
                return new OrderHistoryHolder(view);
            }
            case 4: {
                View view = ViewInflater.inflate(parent, 2131558651, parent, false);
                return new SimpleTextHolder(view);
            }
            case 5: {
                View view = ViewInflater.inflate(parent, 2131558654, parent, false);
                return new TradeSummaryHolder(view);
            }
            case 6: {
                View view = ViewInflater.inflate(parent, 2131558655, parent, false);
                return new OrderBookHolder(view);
            }
            case 7: {
                View view = ViewInflater.inflate(parent, 2131558656, parent, false);
                return new AmountHolder(view);
            }
            case 8: {
                View view = ViewInflater.inflate(parent, 2131558657, parent, false);
                return new MarketHolder(view);
            }
            case 9: {
                View view = ViewInflater.inflate(parent, 2131558659, parent, false);
                return new WalletAssetViewHolder(view);
            }
            case 10: {
                View view = ViewInflater.inflate(parent, 2131558660, parent, false);
                return new AssetViewHolder(view);
            }
            case 11: {
                View view = ViewInflater.inflate(parent, 2131558661, parent, false);
                return new ImageRowViewHolder(view);
            }
            case 12: {
                View view = ViewInflater.inflate(parent, 2131558662, parent, false);
                return new BannerViewHolder(view);
            }
            case 13: {
                View view = ViewInflater.inflate(parent, 2131558663, parent, false);
                return new TradeRowViewHolder(view);
            }
            case 14: {
                View view = ViewInflater.inflate(parent, 2131558665, parent, false);
                return new StatusRowHolder(view);
            }
            case 15: {
                View view = ViewInflater.inflate(parent, 2131558666, parent, false);
                return new CardViewHolder(view);
            }
            case 16: {
                View view = ViewInflater.inflate(parent, 2131558667, parent, false);
                return new ImageRowHolder(view);
            }
            case 17: {
                View view = ViewInflater.inflate(parent, 2131558668, parent, false);
                // ListItemHolder's fields are assigned right after construction and read by the
                // matching bind branch. A field that is not set here stays empty when that branch
                // reads it.
                ListItemHolder listItem = new ListItemHolder(view);
                Context context = view.getContext();
                listItem.context = context;
                listItem.container = (ViewGroup) view.findViewById(2131362683);
                listItem.statusText = (TextView) view.findViewById(2131363490);
                listItem.amountText = (TextView) view.findViewById(2131363487);
                listItem.titleText = (TextView) view.findViewById(2131363488);
                listItem.typeBadge = (TextView) view.findViewById(2131363489);
                listItem.iconView = (ImageView) view.findViewById(2131362502);
                // Colours and the a0 instance are created once per holder, not on every bind. Each
                // holder gets its own a0 object.
                listItem.colorDefault = ResourceColors.getColor(context, 2131100482);
                listItem.colorHighlight = ResourceColors.getColor(context, 2131100481);
                listItem.liveData = new androidx.lifecycle.a0();
                return listItem;
            }
            case 18: {
                View view = ViewInflater.inflate(parent, 2131558669, parent, false);
                RatingItemHolder ratingRow = new RatingItemHolder(view);
                Context context = view.getContext();
                ratingRow.context = context;
                ratingRow.container = (ViewGroup) view.findViewById(2131362683);
                ratingRow.innerContainer = (ViewGroup) view.findViewById(2131362117);
                ratingRow.statusText = (TextView) view.findViewById(2131363493);
                ratingRow.amountText = (TextView) view.findViewById(2131363491);
                ratingRow.noteText = (TextView) view.findViewById(2131363494);
                ratingRow.typeBadge = (TextView) view.findViewById(2131363492);
                ratingRow.iconView = (ImageView) view.findViewById(2131362503);
                ImageView secondIcon = (ImageView) view.findViewById(2131362504);
                ratingRow.ratingBar = (RatingBar) view.findViewById(2131363033);
                ratingRow.colorDefault = ResourceColors.getColor(context, 2131100482);
                ratingRow.colorHighlight = ResourceColors.getColor(context, 2131100481);
                ratingRow.liveData = new androidx.lifecycle.a0();
                return ratingRow;
            }
            case 19: {
                View view = ViewInflater.inflate(parent, 2131558670, parent, false);
                // The order-row holder gets its views, both progress drawables, both colours and
                // both format strings here. bindBuyOrder only reads them.
                ProgressItemHolder orderHolder = new ProgressItemHolder(view);
                orderHolder.container = (ViewGroup) view.findViewById(2131362683);
                orderHolder.progressBar = (ProgressBar) view.findViewById(2131362979);
                orderHolder.noteView = (TextView) view.findViewById(2131363498);
                orderHolder.dateView = (TextView) view.findViewById(2131363499);
                orderHolder.amountView = (TextView) view.findViewById(2131363495);
                orderHolder.leftIcon = (ImageView) view.findViewById(2131362505);
                orderHolder.rightIcon = (ImageView) view.findViewById(2131362506);
                orderHolder.titleView = (TextView) view.findViewById(2131363496);
                orderHolder.subtitleView = (TextView) view.findViewById(2131363497);
                orderHolder.statusView = (TextView) view.findViewById(2131363500);
                Context context = view.getContext();
                orderHolder.context = context;
                orderHolder.leftDrawable = DrawableResolver.getDrawable(context, 2131230903);
                orderHolder.rightDrawable = DrawableResolver.getDrawable(context, 2131230902);
                orderHolder.liveData = new androidx.lifecycle.a0();
                orderHolder.errorColor = ResourceColors.getColor(context, 2131100482);
                orderHolder.okColor = ResourceColors.getColor(context, 2131100481);
                // firstText and secondText are format patterns: bindBuyOrder fills firstText with
                // the quote symbol and secondText with the percent.
                orderHolder.firstText = context.getString(2131886631);
                orderHolder.secondText = context.getString(2131886634);
                return orderHolder;
            }
            case 20: {
                View view = ViewInflater.inflate(parent, 2131558671, parent, false);
                return new EmptyStateHolder(view);
            }
            case 21: {
                View view = ViewInflater.inflate(parent, 2131558673, parent, false);
                return new TextRowHolder(view);
            }
            case 22: {
                View view = ViewInflater.inflate(parent, 2131558677, parent, false);
                return new ListItemViewHolder(view);
            }
            case 23: {
                View view = ViewInflater.inflate(parent, 2131558674, parent, false);
                return new TransactionViewHolder(view);
            }
            case 24: {
                View view = ViewInflater.inflate(parent, 2131558675, parent, false);
                return new OfferViewHolder(view);
            }
            case 25: {
                View view = ViewInflater.inflate(parent, 2131558678, parent, false);
                return new ReviewViewHolder(view);
            }
            case 26: {
                View view = ViewInflater.inflate(parent, 2131558679, parent, false);
                return new TraderViewHolder(view);
            }
            case 27: {
                View view = ViewInflater.inflate(parent, 2131558680, parent, false);
                return new TradeDetailViewHolder(view);
            }
            case 28: {
                View view = ViewInflater.inflate(parent, 2131558681, parent, false);
                return new TradeDetailHolder(view);
            }
            // Shares its fallback with the bind switch, so an unlisted viewType still yields the
            // P2POfferHolder that the default bind branch casts to.
            default: {
                View view = ViewInflater.inflate(parent, 2131558682, parent, false);
                return new P2POfferHolder(view);
            }
        }
    }

    /**
     * Builds an adapter with a null listener. Rows still render, but icons that loadBitmap cannot
     * supply stay as the placeholder, and only the branches that skip the null check attach click
     * handlers.
     */
    public MultiTypeAdapter(BaseDiffCallback source, int viewType) {
        super(source);
        this.viewType = viewType;
    }

    /**
     * listener must be of the type that the bind branch for this viewType casts to. A null
     * listener behaves like the two-argument constructor.
     */
    public MultiTypeAdapter(BaseDiffCallback source, Object listener, int viewType) {
        super(source);
        this.viewType = viewType;
        this.listener = listener;
    }

    /**
     * Passes the list straight to the base class's setItems. Any diffing or copying happens there.
     */
    public final void submitItems(java.util.List items) {
        setItems(items);
    }

    /**
     * Same effect as refreshItem and updateItem: a single-row change notification.
     */
    public final void refreshAt(int position) {
        notifyItemChanged(position);
    }

    /**
     * Only notifies. The items must already be present in the data that getItem reads, at
     * positions start to start + count - 1.
     */
    public final void notifyRangeInserted(int start, int count) {
        notifyItemRangeInserted(start, count);
    }

    /**
     * Delegates to refreshAll.
     */
    public final void refresh() {
        refreshAll();
    }

    /**
     * Submits a new ArrayList copied from sourceItems, so the submitted list is a separate
     * instance from the source. A null source submits null. notifyDataSetChanged then rebinds
     * every visible row, whatever the submission did.
     */
    public final void refreshAll() {
        submitList(sourceItems == null ? null : new java.util.ArrayList<Object>(sourceItems));
        notifyDataSetChanged();
    }

    /**
     * Resubmits a fresh copy of sourceItems, like refreshAll, but without the full
     * notifyDataSetChanged.
     */
    public final void refreshRange(int start, int count) {
        submitList(sourceItems == null ? null : new java.util.ArrayList<Object>(sourceItems));
    }

    /**
     * Forces every visible row to rebind without touching the data.
     */
    public final void notifyAllChanged() {
        notifyDataSetChanged();
    }

    public final void updateItem(int position) {
        notifyItemChanged(position);
    }

    /**
     * Only notifies. The item must already be gone from the backing data, otherwise the row count
     * and the data disagree.
     */
    public final void removeAt(int position) {
        notifyItemRemoved(position);
    }

    /**
     * Delegates to removeAt, so the same precondition applies.
     */
    public final void removeItem(int position) {
        removeAt(position);
    }

    /**
     * Open order row with a progress bar. side is compared exactly with "BUY". A buy uses
     * rightDrawable, the first background and okColor; anything else uses leftDrawable, the second
     * background and errorColor.
     */
    private final void bindBuyOrder(BaseViewHolder holder, int position) {
        ProgressItemHolder orderHolder = (ProgressItemHolder) holder;
        OrderItem item = (OrderItem) getItem(position);
        boolean isBuy = "BUY".equals(item.side);
        ProgressBar progressBar = orderHolder.progressBar;
        TextView statusText = orderHolder.statusView;
        if (isBuy) {
            progressBar.setProgressDrawable(orderHolder.rightDrawable);
            statusText.setBackgroundResource(2131099694);
            statusText.setTextColor(orderHolder.okColor);
        } else {
            progressBar.setProgressDrawable(orderHolder.leftDrawable);
            statusText.setBackgroundResource(2131099695);
            statusText.setTextColor(orderHolder.errorColor);
        }
        // Statuses 1 and 3 have their own strings. Every other value, null included, gets the
        // third.
        Integer orderStatus = item.status;
        if (Integer.valueOf(1).equals(orderStatus)) {
            statusText.setText(2131886862);
        } else if (Integer.valueOf(3).equals(orderStatus)) {
            statusText.setText(2131886864);
        } else {
            statusText.setText(2131886863);
        }
        androidx.lifecycle.a0 liveData = orderHolder.liveData;
        String amount = liveData.E(item.amount);
        orderHolder.amountView.setText(amount);
        String total = liveData.E(item.total);
        orderHolder.dateView.setText(total);
        // percent fills secondText and also drives the bar through intValue(), which truncates, so
        // 42.9 fills the bar to 42.
        Double progressValue = item.percent;
        String percent = String.format(orderHolder.secondText, liveData.v(progressValue));
        orderHolder.noteView.setText(percent);
        progressBar.setProgress(progressValue.intValue());
        String iconBase = item.symbol;
        orderHolder.titleView.setText(iconBase);
        String quoteSymbol = item.quoteSymbol;
        String orderTitle = String.format(orderHolder.firstText, quoteSymbol);
        orderHolder.subtitleView.setText(orderTitle);
        // The base icon key is built by plain concatenation with ".png", while the quote key is
        // built with NumberFormatUtils.withSuffix. The base lookup passes 120 to loadBitmap; the
        // quote lookup below passes 80.
        String fileName = iconBase + ".png";
        String smallIcon = NumberFormatUtils.withSuffix(quoteSymbol, ".png");
        Context context = orderHolder.context;
        Bitmap baseIcon = AppGlobals.AppUtils.loadBitmap(120, context, fileName);
        // Both icon requests go through the TradeListFragment's activity view model with the same
        // tag, 28. The row's click handler at the end is attached whether or not source is null.
        app.callbacks.CallbackAdapter source = (app.callbacks.CallbackAdapter) this.listener;
        ImageView baseIconView = orderHolder.leftIcon;
        if (baseIcon != null) {
            baseIconView.setImageBitmap(baseIcon);
        } else {
            baseIconView.setImageResource(2131230877);
            if (source != null) {
                int position1 = orderHolder.getPosition();
                String fullName = NumberFormatUtils.withSuffix(iconBase, ".png");
                ((TradeListFragment) source.target).activity.viewModel.loadImage(fullName, 1, new CallbackWrapper(source, position1, 28));
            }
        }
        Bitmap smallBitmap = AppGlobals.AppUtils.loadBitmap(80, context, smallIcon);
        ImageView quoteIconView = orderHolder.rightIcon;
        if (smallBitmap != null) {
            quoteIconView.setImageBitmap(smallBitmap);
        } else {
            quoteIconView.setImageResource(2131230877);
            if (source != null) {
                int statusPosition = orderHolder.getPosition();
                String pairIcon = NumberFormatUtils.withSuffix(quoteSymbol, ".png");
                ((TradeListFragment) source.target).activity.viewModel.loadImage(pairIcon, 1, new CallbackWrapper(source, statusPosition, 28));
            }
        }
        orderHolder.container.setOnClickListener(new ActionClickListener(orderHolder, source, item, 20));
    }

    /**
     * Picker image row. The Bitmap already sits in the model, so no lookup or request is needed.
     * The title appears only when code equals 10, and a null code counts as not 10.
     */
    private final void bindImageItem(BaseViewHolder holder, int position) {
        EmptyStateHolder imageHolder = (EmptyStateHolder) holder;
        PickerImageItem item = (PickerImageItem) getItem(position);
        Bitmap imageBitmap = item.image;
        imageHolder.iconView.setImageBitmap(imageBitmap);
        boolean hasTitle = Integer.valueOf(10).equals(item.code);
        TextView titleView = imageHolder.titleView;
        if (hasTitle) {
            titleView.setText(item.label);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        PickerCallback resultListener = (PickerCallback) this.listener;
        if (resultListener != null) {
            imageHolder.actionView.setOnClickListener(new DialogClickListener2(imageHolder, resultListener, item, 18));
        }
    }

    /**
     * Notification row. Types 1 and 2 each have an icon, and everything else gets a third.
     * seenStatus 2 clears the background with resource 0; any other value sets a background
     * resource. Both checks call equals on the boxed field, so a null type or seenStatus throws.
     */
    private final void bindTypeItem(BaseViewHolder holder, int position) {
        TextRowHolder typeHolder = (TextRowHolder) holder;
        NotificationItem item = (NotificationItem) getItem(position);
        String title = item.description;
        typeHolder.titleView.setText(title);
        typeHolder.subtitleView.setText(item.date);
        Integer typeId = item.type;
        ImageView iconView = typeHolder.iconView;
        if (typeId.equals(1)) {
            iconView.setImageResource(2131231191);
        } else if (typeId.equals(2)) {
            iconView.setImageResource(2131231190);
        } else {
            iconView.setImageResource(2131231164);
        }
        Integer actionId = item.seenStatus;
        View container = typeHolder.container;
        if (actionId.equals(2)) {
            container.setBackgroundResource(0);
        } else {
            container.setBackgroundResource(2131099687);
        }
        ItemBinder actionListener = (ItemBinder) this.listener;
        if (actionListener != null) {
            container.setOnClickListener(new ActionClickListener(typeHolder, actionListener, item, 21));
        }
    }

    /**
     * OTC history row. The icon key is the symbol plus ".png". A missing icon is reported through
     * ActionListener.onItemChange with the position and item, not requested from a view model.
     */
    private final void bindOfferRow(BaseViewHolder holder, int position) {
        ListItemViewHolder offerHolder = (ListItemViewHolder) holder;
        models.OtcHistoryItem item = (models.OtcHistoryItem) getItem(position);
        String label = item.symbol;
        String offerIcon = item.symbol + ".png";
        offerHolder.title2.setText(label);
        ActionListener clubListener = (ActionListener) this.listener;
        ImageView icon = offerHolder.icon;
        Bitmap offerBitmap;
        if (offerIcon != null && (offerBitmap = AppGlobals.AppUtils.loadBitmap(120, offerHolder.context, offerIcon)) != null) {
            icon.setImageBitmap(offerBitmap);
        } else {
            icon.setImageResource(2131230877);
            if (clubListener != null) {
                clubListener.onItemChange(offerHolder.getPosition(), item);
            }
        }
        String text = item.requestNumber;
        TextView mainView = offerHolder.title;
        mainView.setText(text);
        offerHolder.priceValue.setText(item.amount);
        String itemText = item.faStatus;
        TextView countView = offerHolder.rateView;
        countView.setText(itemText);
        Integer status = item.status;
        int statusValue = status;
        Integer flag1 = item.type;
        // Status and type together choose the status colour. (4, 2) and (5, 1) use feeColor,
        // status 0 with any type uses hintColor, and everything else uses amountColor; status 4
        // with type 1, for example, falls to amountColor. Both fields are unboxed, so neither may
        // be null.
        if ((4 == statusValue && 2 == flag1.intValue()) || (5 == status.intValue() && 1 == flag1.intValue())) {
            countView.setTextColor(offerHolder.feeColor);
        } else if (status.intValue() == 0) {
            countView.setTextColor(offerHolder.hintColor);
        } else {
            countView.setTextColor(offerHolder.amountColor);
        }
        offerHolder.secondary.setText(item.unitPrice);
        offerHolder.secondary2.setText(item.totalPrice);
        offerHolder.dateView.setText(item.date);
        // The row and the request-number text use ActionClickListener2 with indices 0 and 1.
        if (clubListener != null) {
            offerHolder.container.setOnClickListener(new ActionClickListener2(offerHolder, clubListener, item, 0));
            mainView.setOnClickListener(new ActionClickListener2(offerHolder, clubListener, item, 1));
        }
    }

    /**
     * Order history row. Amount and total go through E. The total's colour depends on an exact,
     * case-sensitive "BUY" match, so "buy" takes colorNegative.
     */
    private final void bindHistoryRow(BaseViewHolder holder, int position) {
        TransactionViewHolder historyHolder = (TransactionViewHolder) holder;
        OrderItem item = (OrderItem) getItem(position);
        Double valueDouble = item.amount;
        androidx.lifecycle.a0 liveData = historyHolder.liveData;
        String timeText = liveData.E(valueDouble);
        historyHolder.titleView.setText(timeText);
        String amount = liveData.E(item.total);
        TextView amountView = historyHolder.subtitleView;
        amountView.setText(amount);
        if ("BUY".equals(item.side)) {
            amountView.setTextColor(historyHolder.colorPositive);
        } else {
            amountView.setTextColor(historyHolder.colorNegative);
        }
        historyHolder.amountView.setText(item.date);
        ItemBinder historyListener = (ItemBinder) this.listener;
        if (historyListener != null) {
            historyHolder.container.setOnClickListener(new ActionClickListener(historyHolder, historyListener, item, 22));
        }
    }

    /**
     * Full order row. Unlike bindBuyOrder, side is uppercased with Locale.ROOT before the
     * comparison. progress drives both the bar and closeLabel, which receives an int, so
     * closeLabel's placeholder must accept an integer.
     */
    private final void bindTradeRow(BaseViewHolder holder, int position) {
        OfferViewHolder tradeHolder = (OfferViewHolder) holder;
        OrderItem item = (OrderItem) getItem(position);
        String title = item.symbol;
        Double remainValue = item.price;
        Double progress = item.percent;
        Integer status = item.status;
        tradeHolder.titleView.setText(title);
        String dateText = String.format(tradeHolder.itemView.getContext().getString(2131886631), item.quoteSymbol);
        tradeHolder.dateView.setText(dateText);
        tradeHolder.statusView.setText(item.date);
        androidx.lifecycle.a0 liveData = tradeHolder.liveData;
        String remain = liveData.E(remainValue);
        tradeHolder.priceView.setText(remain);
        String total = liveData.E(item.amount);
        tradeHolder.amountView.setText(total);
        String fee = liveData.E(item.fee);
        tradeHolder.feeView.setText(fee);
        String totalValue = liveData.E(item.total);
        tradeHolder.totalView.setText(totalValue);
        tradeHolder.progressBar.setProgress(progress.intValue());
        String callBack = String.format(tradeHolder.closeLabel, progress.intValue());
        tradeHolder.countView.setText(callBack);
        boolean buy = "BUY".equals(item.side.toUpperCase(Locale.ROOT));
        int red = tradeHolder.colorRed;
        int green = tradeHolder.colorGreen;
        TextView sideView = tradeHolder.timeView;
        if (buy) {
            sideView.setText(tradeHolder.buyLabel);
            sideView.setTextColor(green);
        } else {
            sideView.setText(tradeHolder.sellLabel);
            sideView.setTextColor(red);
        }
        // Status 0 replaces the detail block with either the loading bar or the retry hint, chosen
        // by item.loading, and the retry hint gets ItemClickListener with index 1. Any other
        // status shows the details and hides both.
        boolean canceled = Integer.valueOf(0).equals(status);
        RequestActionListener detailListener = (RequestActionListener) this.listener;
        View contentLayout = tradeHolder.detailsLayout;
        View loadingLayout = tradeHolder.loadingBar;
        View retryView = tradeHolder.hintView;
        if (canceled) {
            contentLayout.setVisibility(View.GONE);
            if (item.loading) {
                loadingLayout.setVisibility(View.VISIBLE);
                retryView.setVisibility(View.GONE);
            } else {
                loadingLayout.setVisibility(View.GONE);
                retryView.setVisibility(View.VISIBLE);
            }
            if (detailListener != null) {
                retryView.setOnClickListener(new ItemClickListener(tradeHolder, detailListener, item, 1));
            }
        } else {
            retryView.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            ImageView resultIcon = tradeHolder.iconView;
            TextView resultView = tradeHolder.noteView;
            // Statuses 2, 3 and 1 each set a result string, a colour and an icon. The row tap uses
            // ItemClickListener with index 0.
            if (Integer.valueOf(2).equals(status)) {
                resultView.setText(R.string.dot_status_complete);
                resultView.setTextColor(green);
                resultIcon.setImageResource(2131231212);
            } else if (Integer.valueOf(3).equals(status)) {
                resultView.setText(R.string.dot_status_expired);
                resultView.setTextColor(tradeHolder.colorGray);
                resultIcon.setImageResource(2131231213);
            } else if (Integer.valueOf(1).equals(status)) {
                resultView.setText(R.string.dot_status_cancelled);
                resultView.setTextColor(red);
                resultIcon.setImageResource(2131231020);
            }
        }
        if (detailListener != null) {
            tradeHolder.container.setOnClickListener(new ItemClickListener(tradeHolder, detailListener, item, 0));
        }
    }

    /**
     * Review row. side 1 picks the first background with colorClosed and one string; every other
     * side picks the second background with colorOpen and the other string. star is passed to the
     * RatingBar as a float.
     */
    private final void bindRatingRow(BaseViewHolder holder, int position) {
        ReviewViewHolder ratingHolder = (ReviewViewHolder) holder;
        models.FeedbackItem item = (models.FeedbackItem) getItem(position);
        int grade = item.side;
        TextView btnView = ratingHolder.footerView;
        if (1 == grade) {
            btnView.setBackgroundResource(2131099694);
            btnView.setTextColor(ratingHolder.colorClosed);
            btnView.setText(2131887102);
        } else {
            btnView.setBackgroundResource(2131099695);
            btnView.setTextColor(ratingHolder.colorOpen);
            btnView.setText(2131887226);
        }
        ratingHolder.titleView.setText(item.writer);
        ratingHolder.detailView.setText(item.text);
        ratingHolder.subtitleView.setText(item.date);
        float allRating = item.star.floatValue();
        ratingHolder.ratingBar.setRating(allRating);
        ItemBinder closeListener = (ItemBinder) this.listener;
        if (closeListener != null) {
            ratingHolder.container.setOnClickListener(new ActionClickListener(ratingHolder, closeListener, item, 23));
        }
    }

    /**
     * P2P history row. A missing avatar is requested by its file name after the last '/' through
     * ActivityP2PHistory's view model, with tag 13.
     */
    private final void bindPersonRow(BaseViewHolder holder, int position) {
        TraderViewHolder personHolder = (TraderViewHolder) holder;
        ExchangeRequest item = (ExchangeRequest) getItem(position);
        String alertText = item.heading;
        String imageUrl = item.imageUrl;
        DepositPresenter alertListener = (DepositPresenter) this.listener;
        Context context = personHolder.context;
        ImageView avatarView = personHolder.avatarView;
        Bitmap avatarBitmap;
        if (imageUrl != null && (avatarBitmap = AppGlobals.AppUtils.loadBitmap(120, context, imageUrl)) != null) {
            avatarView.setImageBitmap(avatarBitmap);
        } else {
            avatarView.setImageResource(2131230877);
            if (alertListener != null) {
                int position1 = personHolder.getPosition();
                String imgUrl = item.imageUrl;
                String imageFileName = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
                ((ActivityP2PHistory) alertListener.target).viewModel.loadImage(imageFileName, 1, new CallbackWrapper(alertListener, position1, 13));
            }
        }
        personHolder.completedView.setText(alertText);
        String tradesText = item.title;
        TextView tradesView = personHolder.tradesView;
        tradesView.setText(tradesText);
        personHolder.amountView.setText(item.amount);
        String priceText = item.label;
        TextView priceView = personHolder.timeView;
        priceView.setText(priceText);
        personHolder.nameView.setText(item.unitText);
        float ratingValue = item.rating.intValue();
        personHolder.ratingBar.setRating(ratingValue);
        // statusCode 5 colours the label text colorPositive, 0 colours it colorNegative, and
        // anything else colorNeutral. It is unboxed, so it must not be null.
        Integer priceColor = item.statusCode;
        if (5 == priceColor.intValue()) {
            priceView.setTextColor(personHolder.colorPositive);
        } else if (priceColor.intValue() == 0) {
            priceView.setTextColor(personHolder.colorNegative);
        } else {
            priceView.setTextColor(personHolder.colorNeutral);
        }
        // Uses the same background-and-string pairs as the exchange request row, but chooses them
        // by state 1 instead of state 2, with colorAccent and colorWarning as the text colours.
        int stateValue = item.state;
        TextView orderView = personHolder.methodView;
        if (1 == stateValue) {
            orderView.setBackgroundResource(2131099695);
            orderView.setTextColor(personHolder.colorAccent);
            orderView.setText(2131887383);
        } else {
            orderView.setBackgroundResource(2131099694);
            orderView.setTextColor(personHolder.colorWarning);
            orderView.setText(2131886237);
        }
        // Three spannables pair fallback strings with labels. Price and buy use currencyLabel; the
        // status line uses the heading as its label.
        String currencyLabel = personHolder.currencyLabel;
        SpannableStringBuilder priceSpannable = AppGlobals.AppUtils.buildSpannable(context, item.amountFallback, currencyLabel);
        personHolder.priceView.setText(priceSpannable);
        SpannableStringBuilder tradesSpannable = AppGlobals.AppUtils.buildSpannable(context, item.priceFallback, alertText);
        personHolder.statusView.setText(tradesSpannable);
        SpannableStringBuilder currencySpannable = AppGlobals.AppUtils.buildSpannable(context, item.buyFallback, currencyLabel);
        personHolder.titleView.setText(currencySpannable);
        if (alertListener != null) {
            // The root, the trades text and the rating container use HistoryClickListener with
            // indices 0 to 2.
            personHolder.root.setOnClickListener(new HistoryClickListener(personHolder, alertListener, item, 0));
            tradesView.setOnClickListener(new HistoryClickListener(personHolder, alertListener, item, 1));
            personHolder.ratingContainer.setOnClickListener(new HistoryClickListener(personHolder, alertListener, item, 2));
        }
    }

    /**
     * Offer detail row. Values above -1.0 go through E, while -1.0 or lower falls back to the
     * matching text field. So amountValue -1.0 shows amountFallback, while 0.0 is formatted.
     * amountValue is unboxed first, so null throws.
     */
    private final void bindUserRow(BaseViewHolder holder, int position) {
        TradeDetailViewHolder dialogHolder = (TradeDetailViewHolder) holder;
        ExchangeRequest item = (ExchangeRequest) getItem(position);
        String code = item.heading;
        String imageUrl = item.imageUrl;
        String statusImageUrl = item.secondaryImageUrl;
        Double balance = item.amountValue;
        double balanceValue = balance;
        androidx.lifecycle.a0 liveData = dialogHolder.liveData;
        String balanceText;
        if (balanceValue > -1.0d) {
            balanceText = liveData.E(balance);
        } else {
            balanceText = item.amountFallback;
        }
        dialogHolder.subtitleView.setText(code);
        // Missing avatars and status images are handed to TradeActionListener.onItemAction and
        // onSecondaryItemAction, with the position and item, instead of a direct view-model
        // request.
        TradeActionListener actionListener = (TradeActionListener) this.listener;
        Context showDialog = dialogHolder.context;
        ImageView avatarView = dialogHolder.iconView;
        Bitmap avatar;
        if (imageUrl != null && (avatar = AppGlobals.AppUtils.loadBitmap(120, showDialog, imageUrl)) != null) {
            avatarView.setImageBitmap(avatar);
        } else {
            avatarView.setImageResource(2131230877);
            if (actionListener != null) {
                actionListener.onItemAction(dialogHolder.getPosition(), item);
            }
        }
        String message = item.title;
        TextView titleView = dialogHolder.titleView;
        titleView.setText(message);
        dialogHolder.amountView.setText(item.amount);
        String label = item.label;
        TextView statusView = dialogHolder.statusView;
        statusView.setText(label);
        int state = item.state;
        Integer color = item.statusCode;
        View sellLayout = dialogHolder.footerLayout;
        View buyLayout = dialogHolder.headerLayout;
        int primaryColor = dialogHolder.colorPrimary;
        int secondaryColor = dialogHolder.colorSecondary;
        // State 1 shows headerLayout with the balance, buy and sell values and the badge count.
        // Other states show footerLayout with the balance in feeView and the price. The status
        // colours differ by branch. In state 1, statusCode 2 gives colorSecondary and anything
        // else colorPrimary. Otherwise 5 gives colorPrimary, 0 gives colorSecondary, and anything
        // else colorAccent.
        if (1 == state) {
            if (2 == color.intValue()) {
                statusView.setTextColor(secondaryColor);
            } else {
                statusView.setTextColor(primaryColor);
            }
            buyLayout.setVisibility(View.VISIBLE);
            sellLayout.setVisibility(View.GONE);
            dialogHolder.totalView.setText(balanceText);
            Double availableB = item.buyValue;
            String availableText = availableB.doubleValue() > -1.0d ? liveData.E(availableB) : item.buyFallback;
            dialogHolder.priceView.setText(availableText);
            Double lockedA = item.sellValue;
            String lockedText = lockedA.doubleValue() > -1.0d ? liveData.E(lockedA) : item.sellFallback;
            dialogHolder.limitView.setText(lockedText);
            Integer pendingCount = item.badgeCount;
            int pendingValue = pendingCount;
            TextView countView = dialogHolder.noteView;
            // A badgeCount above zero is shown as its number; zero or less hides the view. The
            // field is unboxed, so it must not be null.
            if (pendingValue > 0) {
                countView.setText(String.valueOf(pendingCount));
                countView.setVisibility(View.VISIBLE);
            } else {
                countView.setVisibility(View.GONE);
            }
            boolean highlight = item.highlight;
            int inactiveColor = dialogHolder.colorError;
            int activeColor = dialogHolder.colorSuccess;
            TextView highlightView = dialogHolder.detailView;
            // highlight colours the detail text colorSuccess or colorError. The same two colours
            // are reused below for the active flag.
            if (highlight) {
                highlightView.setTextColor(activeColor);
            } else {
                highlightView.setTextColor(inactiveColor);
            }
            boolean hasIcon = item.hasImage;
            ImageView keyIcon = dialogHolder.badgeView;
            TextView timeView = dialogHolder.timeView;
            // hasImage shows the status image and fills defaultNote with imageLabel in
            // colorWarning. Without it, the image is hidden and a fixed string is coloured
            // according to active.
            if (hasIcon) {
                keyIcon.setVisibility(View.VISIBLE);
                Bitmap statusImage;
                if (statusImageUrl != null && (statusImage = AppGlobals.AppUtils.loadBitmap(120, showDialog, statusImageUrl)) != null) {
                    keyIcon.setImageBitmap(statusImage);
                } else {
                    keyIcon.setImageResource(2131230877);
                    if (actionListener != null) {
                        actionListener.onSecondaryItemAction(dialogHolder.getPosition(), item);
                    }
                }
                timeView.setTextColor(dialogHolder.colorWarning);
                String timeText = String.format(dialogHolder.defaultNote, item.imageLabel);
                timeView.setText(timeText);
            } else {
                keyIcon.setVisibility(View.GONE);
                timeView.setText(2131886693);
                if (item.active) {
                    timeView.setTextColor(activeColor);
                } else {
                    timeView.setTextColor(inactiveColor);
                }
            }
        } else {
            if (5 == color.intValue()) {
                statusView.setTextColor(primaryColor);
            } else if (color.intValue() == 0) {
                statusView.setTextColor(secondaryColor);
            } else {
                statusView.setTextColor(dialogHolder.colorAccent);
            }
            buyLayout.setVisibility(View.GONE);
            sellLayout.setVisibility(View.VISIBLE);
            dialogHolder.feeView.setText(balanceText);
            Double buyPrice = item.priceValue;
            String formattedBuy = buyPrice.doubleValue() > -1.0d ? liveData.E(buyPrice) : item.priceFallback;
            dialogHolder.dateView.setText(formattedBuy);
        }
        // The root and title taps use TradeClickListener with indices 0 and 1.
        if (actionListener != null) {
            dialogHolder.root.setOnClickListener(new TradeClickListener(dialogHolder, actionListener, item, 0));
            titleView.setOnClickListener(new TradeClickListener(dialogHolder, actionListener, item, 1));
        }
    }

    /**
     * Seller history row. priceValue and amountValue go through E. statusCode 5 colours the status
     * colorSell, 0 colours it colorBuy, and any other value colorInfo. Three targets get
     * HistoryActionListener with indices 0 to 2.
     */
    private final void bindSeller(BaseViewHolder holder, int position) {
        TradeDetailHolder sellerHolder = (TradeDetailHolder) holder;
        ExchangeRequest item = (ExchangeRequest) getItem(position);
        String user = item.title;
        TextView titleText = sellerHolder.dateText;
        titleText.setText(user);
        sellerHolder.amountText.setText(item.amount);
        sellerHolder.noteText.setText(item.unitText);
        androidx.lifecycle.a0 updates = sellerHolder.updates;
        String note = updates.E(item.priceValue);
        sellerHolder.totalText.setText(note);
        String status = updates.E(item.amountValue);
        sellerHolder.priceText.setText(status);
        String statusLabel = item.label;
        TextView statusView = sellerHolder.statusText;
        statusView.setText(statusLabel);
        Integer value = item.statusCode;
        if (5 == value.intValue()) {
            statusView.setTextColor(sellerHolder.colorSell);
        } else if (value.intValue() == 0) {
            statusView.setTextColor(sellerHolder.colorBuy);
        } else {
            statusView.setTextColor(sellerHolder.colorInfo);
        }
        ActivityHost activity = (ActivityHost) this.listener;
        if (activity != null) {
            sellerHolder.container.setOnClickListener(new HistoryActionListener(sellerHolder, activity, item, 0));
            titleText.setOnClickListener(new HistoryActionListener(sellerHolder, activity, item, 1));
            sellerHolder.detailContainer.setOnClickListener(new HistoryActionListener(sellerHolder, activity, item, 2));
        }
    }
}
