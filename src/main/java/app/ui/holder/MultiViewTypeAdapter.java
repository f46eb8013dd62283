/*
 * Binds eleven kinds of list rows through one ListAdapter. The viewType chosen at construction
 * picks both the layout in onCreateViewHolder and the branch in onBindViewHolder; the per-item
 * type RecyclerView passes does not. So one adapter instance shows one kind of row, and its list
 * must hold only the matching item class. Lists arrive through setItems and are resubmitted by
 * refresh, while getItem reads whatever ListAdapter currently holds. The untyped listener is cast
 * per branch to the callback that branch expects, and rows whose coin icon is not cached ask that
 * callback's host to load it for the row's position.
 */
package app.ui.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.a0;

import app.bindings.CallbackDispatcher;
import app.callback.ItemBinder;
import app.callbacks.ActionClickListener;
import app.callbacks.DepositHolder;
import app.callbacks.DialogClickListener2;
import app.callbacks.IconLoadedCallback;
import app.callbacks.MultiCallback;
import app.callbacks.OpenOrderClickListener;
import app.callbacks.SwapHistoryCallback;
import app.callbacks.SupportTicketsCallback;
import app.callbacks.WalletDetailsCallbacks;
import models.CoinItem;
import models.FaqItem;
import models.OrderItem;
import models.RobotItem;
import models.SelectedItem;
import models.SessionInfo;
import models.StakeHistoryItem;
import models.SupportTicket;
import models.SwapHistoryItem;
import models.TradeItem;
import models.WalletTransaction;
import models.TradeVipOrder;
import isFavorite.ActionCallback;
import util.StringUtils;
import AppGlobals.AppUtils;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivitySwapHistory;

/**
 * Every row this adapter creates or binds goes through one switch on the instance's viewType, so
 * adding a new kind of row means adding a matching case to both switches.
 */
public final class MultiViewTypeAdapter extends androidx.recyclerview.widget.ListAdapter {

    /**
     * Cast in onBindViewHolder to a different callback type per view type. The object given must
     * be of the type the chosen branch expects, or binding throws ClassCastException. Null makes
     * every branch except swap history skip its click handlers and icon load requests.
     */
    public Object listener;
    /**
     * Values 0 to 9 each have their own layout and bind branch. Any other value, including a
     * negative one, falls to the staking history layout in both switches.
     */
    public final int viewType;
    // When set, coin rows show prices and totals in dollars.
    public static boolean showDollarTotals = false;

    /**
     * Leaves listener null, so the rows get no callback unless the public field is set before
     * binding.
     */
    public MultiViewTypeAdapter(androidx.recyclerview.widget.DiffUtil.ItemCallback adapterConfig, int viewType) {
        super(adapterConfig);
        this.viewType = viewType;
    }

    /**
     * The listener given here is what each bind branch casts. It must match the callback type of
     * the branch selected by viewType.
     */
    public MultiViewTypeAdapter(androidx.recyclerview.widget.DiffUtil.ItemCallback adapterConfig, Object listener, int viewType) {
        super(adapterConfig);
        this.viewType = viewType;
        this.listener = listener;
    }

    /**
     * The last list given to setItems, kept so refresh can resubmit it. It stays null until
     * setItems is first called.
     */
    public java.util.List items;

    /**
     * Stores the list for refresh and hands the same instance to submitList. notifyDataSetChanged
     * then asks RecyclerView to rebind the visible rows as well.
     */
    public final void setItems(java.util.List items) {
        this.items = items;
        submitList(items);
        notifyDataSetChanged();
    }

    /**
     * A new ArrayList copy is submitted because ListAdapter ignores a submit of the very list
     * instance it already holds; the copy makes it diff again. notifyDataSetChanged then rebinds
     * rows the diff considers unchanged, so a flip of showDollarTotals shows up. With no list set,
     * it only rebinds.
     */
    public final void refresh() {
        if (items != null) {
            submitList(new java.util.ArrayList(items));
        }
        notifyDataSetChanged();
    }

    /**
     * Rebinds a single row by running onBindViewHolder for it again, which repeats the icon cache
     * lookups in the swap and coin branches.
     */
    public final void notifyItemUpdated(int position) {
        notifyItemChanged(position);
    }

    /**
     * The itemViewType argument is ignored and the field is switched on instead, so every holder
     * this adapter makes has the same class. For example, an adapter built with viewType 7
     * inflates the device session layout for every row.
     */
    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemViewType) {
        switch (this.viewType) {
            // Unlike the other branches, this holder is wired here field by field, so each field
            // set below must match an id present in the swap history layout.
            case 0: {
                View view1 = StringUtils.inflate(viewGroup, R.layout.item_liid_swap_history, viewGroup, false);
                PlaceholderHolder holderWallet = new PlaceholderHolder(view1);
                holderWallet.container = view1.findViewById(R.id.container);
                holderWallet.iconImage = view1.findViewById(R.id.item_from_icon);
                holderWallet.arrowImage = view1.findViewById(R.id.item_to_icon);
                holderWallet.titleText = view1.findViewById(R.id.item_from_value);
                holderWallet.subtitleText = view1.findViewById(R.id.item_to_value);
                holderWallet.valueText = view1.findViewById(R.id.item_price);
                holderWallet.captionText = view1.findViewById(R.id.item_fee);
                holderWallet.detailText = view1.findViewById(R.id.item_status);
                Context context = view1.getContext();
                holderWallet.context = context;
                holderWallet.updates = new a0();
                // marginTop, marginEnd and marginStart receive colour ints here. The bind step
                // uses them as status text colours: marginEnd for canceled, marginTop for failed
                // and marginStart for every other status.
                holderWallet.marginTop = androidx.core.content.ContextCompat.getColor(context, R.color.itemAmount);
                holderWallet.marginEnd = androidx.core.content.ContextCompat.getColor(context, R.color.itemHint);
                holderWallet.marginStart = androidx.core.content.ContextCompat.getColor(context, R.color.itemFee);
                // Read once per holder. At bind time this format string is filled with the from
                // coin, the formatted price and the to coin, in that order.
                holderWallet.label = context.getString(R.string.api_feed);
                return holderWallet;
            }

            case 1: {
                View view1 = StringUtils.inflate(viewGroup, R.layout.item_list_view_currency, viewGroup, false);
                CurrencyHolder holder = new CurrencyHolder(view1);
                return holder;
            }

            case 2: {
                View view1 = StringUtils.inflate(viewGroup, R.layout.item_faq, viewGroup, false);
                ThumbnailHolder holder0 = new ThumbnailHolder(view1);
                return holder0;
            }

            case 3: {
                View view1 = StringUtils.inflate(viewGroup, R.layout.item_order_info, viewGroup, false);
                return new ProgressHolder(view1);
            }

            case 4: {
                View view1 = StringUtils.inflate(viewGroup, R.layout.item_liid_market_pair, viewGroup, false);
                MarketPairHolder holderPair = new MarketPairHolder(view1);
                return holderPair;
            }

            case 5: {
                View view1 = StringUtils.inflate(viewGroup, R.layout.item_robot_bot, viewGroup, false);
                return new TradeVipViewHolder(view1);
            }

            case 6: {
                View view1 = StringUtils.inflate(viewGroup, R.layout.item_liid_item_deposit, viewGroup, false);
                DepositViewHolder depositHolder = new DepositViewHolder(view1);
                return depositHolder;
            }

            case 7: {
                View view1 = StringUtils.inflate(viewGroup, R.layout.item_device_session, viewGroup, false);
                OrderViewHolder holder1 = new OrderViewHolder(view1);
                return holder1;
            }

            case 8: {
                View view1 = StringUtils.inflate(viewGroup, R.layout.item_liid_transfer_list_view, viewGroup, false);
                TransferViewHolder transferHolder = new TransferViewHolder(view1);
                return transferHolder;
            }

            case 9: {
                View view1 = StringUtils.inflate(viewGroup, R.layout.item_liid_order_history, viewGroup, false);
                HistoryViewHolder historyHolder = new HistoryViewHolder(view1);
                return historyHolder;
            }

            // Any viewType outside 0 to 9 lands here, so an unexpected constructor argument shows
            // staking history rows rather than failing.
            default: {
                View view1 = StringUtils.inflate(viewGroup, R.layout.item_liid_staking_history, viewGroup, false);
                NoticeViewHolder noticeHolder = new NoticeViewHolder(view1);
                return noticeHolder;
            }
        }
    }


    /**
     * Each branch casts both the holder and getItem(i) to fixed classes. A list holding a
     * different item class than the branch expects throws ClassCastException during binding.
     */
    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder baseViewHolder, final int i) {
        switch (this.viewType) {
            case 0: {
                PlaceholderHolder holderWallet = (PlaceholderHolder) baseViewHolder;
                final SwapHistoryItem swapItem = (SwapHistoryItem) this.getItem(i);
                Integer status = swapItem.status;
                // Calling getClass on the status throws NullPointerException at once if the swap
                // has no status, before any view of the row has been changed.
                status.getClass();
                a0 formatter = holderWallet.updates;
                Context context = holderWallet.context;
                String fromUnit = swapItem.fromCoin;
                SpannableStringBuilder sb = AppUtils.formatWithUnit(context, formatter.E(swapItem.fromAmount), fromUnit);
                holderWallet.titleText.setText(sb);
                String toUnit = swapItem.toCoin;
                sb = AppUtils.formatWithUnit(context, formatter.E(swapItem.toAmount), toUnit);
                holderWallet.subtitleText.setText(sb);
                holderWallet.valueText.setText(String.format(holderWallet.label, fromUnit, formatter.E(swapItem.price), toUnit));
                holderWallet.captionText.setText(swapItem.date);
                // Statuses 2 and 5 show canceled and -1 shows failed. Every other value uses the
                // marginStart colour and reads running for 3 or complete otherwise; for example,
                // status 4 shows complete.
                if (Integer.valueOf(2).equals(status) || Integer.valueOf(5).equals(status)) {
                    holderWallet.detailText.setTextColor(holderWallet.marginEnd);
                    holderWallet.detailText.setText(R.string.status_canceled);
                } else if (Integer.valueOf(-1).equals(status)) {
                    holderWallet.detailText.setTextColor(holderWallet.marginTop);
                    holderWallet.detailText.setText(R.string.status_failed);
                } else {
                    holderWallet.detailText.setTextColor(holderWallet.marginStart);
                    holderWallet.detailText.setText(Integer.valueOf(3).equals(status) ? R.string.swap_running : R.string.status_complete);
                }
                String fromCoin = swapItem.fromCoin;
                String toCoin = swapItem.toCoin;
                // The from icon is looked up at size 120 and the to icon at size 80. A null result
                // means the icon is not available yet, so the placeholder is set to stop a
                // recycled row from keeping the previous coin's icon.
                Bitmap bitmap = AppUtils.loadCoinIcon(120, context, fromCoin);
                // Cast once here and reused for both icon requests and the click handler, so a
                // listener of any other type fails even when both icons are cached.
                SwapHistoryCallback mListener = (SwapHistoryCallback) this.listener;
                if (bitmap != null) {
                    holderWallet.iconImage.setImageBitmap(bitmap);
                } else {
                    holderWallet.iconImage.setImageResource(R.drawable.ic_coin_empty);
                    // Icon not cached yet: ask the screen to load it for this row.
                    if (mListener != null) {
                        // The row position is captured at bind time and passed to
                        // IconLoadedCallback with a slot index, 0 here for the from icon. The
                        // callback's activity must be an ActivitySwapHistory, since its viewModel
                        // is reached through that cast.
                        int position = holderWallet.getItemPosition();
                        ((ActivitySwapHistory) mListener.activity).viewModel.loadImage(swapItem.fromCoin, 1, new IconLoadedCallback(mListener, position, 0));
                    }
                }
                // Same lookup as for the from icon, but for the to coin. Its load request passes
                // slot index 1 so the two icons of one row are told apart.
                bitmap = AppUtils.loadCoinIcon(80, context, toCoin);
                if (bitmap != null) {
                    holderWallet.arrowImage.setImageBitmap(bitmap);
                } else {
                    holderWallet.arrowImage.setImageResource(R.drawable.ic_coin_empty);
                    if (mListener != null) {
                        int position = holderWallet.getItemPosition();
                        ((ActivitySwapHistory) mListener.activity).viewModel.loadImage(swapItem.toCoin, 1, new IconLoadedCallback(mListener, position, 1));
                    }
                }

                // This handler is attached whether or not a listener was given, unlike in the
                // other branches.
                ActionClickListener clickListener = new ActionClickListener(holderWallet, mListener, swapItem, 24);
                holderWallet.container.setOnClickListener(clickListener);
                break;
            }

            case 1: {
                CurrencyHolder holder = (CurrencyHolder) baseViewHolder;
                final SupportTicket jSupportTicket = (SupportTicket) this.getItem(i);
                holder.nameText.setText(jSupportTicket.message);
                final String subject = jSupportTicket.department;
                // An empty department shows the holder's hint text instead. A null department
                // throws NullPointerException here, since length is called on it.
                final boolean isEmpty = subject.length() < 1;
                holder.codeText.setText(isEmpty ? holder.hintText : subject);
                final Integer status = jSupportTicket.status;
                // Each equals call autoboxes its literal, so statuses 1 to 4 pick open, answered,
                // closed and resolved. Any other value, such as 0, shows the closed icon with the
                // user-closed label, and a null status throws NullPointerException.
                if (status.equals(1)) {
                    holder.iconImage.setImageResource(R.drawable.ic_ticket_open);
                    holder.symbolText.setText(R.string.support_status_open);
                } else if (status.equals(2)) {
                    holder.iconImage.setImageResource(R.drawable.ic_ticket_answered);
                    holder.symbolText.setText(R.string.support_status_answered);
                } else if (status.equals(3)) {
                    holder.iconImage.setImageResource(R.drawable.ic_ticket_close);
                    holder.symbolText.setText(R.string.support_status_closed);
                } else if (status.equals(4)) {
                    holder.iconImage.setImageResource(R.drawable.ic_ticket_resolved);
                    holder.symbolText.setText(R.string.support_status_resolved);
                } else {
                    holder.iconImage.setImageResource(R.drawable.ic_ticket_close);
                    holder.symbolText.setText(R.string.support_status_user_closed);
                }

                // Without a listener no click handler is attached. A recycled holder then keeps
                // whatever handler an earlier bind set, if any.
                final SupportTicketsCallback mListener2 = (SupportTicketsCallback) this.listener;
                if (mListener2 != null) {
                    holder.container.setOnClickListener(new DialogClickListener2(holder, mListener2, jSupportTicket, 19));
                }
                break;
            }

            case 2: {
                ThumbnailHolder holder0 = (ThumbnailHolder) baseViewHolder;
                FaqItem faqItem = (FaqItem) this.getItem(i);
                holder0.titleText.setText(faqItem.question);
                // Type 0 hides the icon and any other type shows it. Both branches set visibility
                // so a recycled row never carries over the previous item's state.
                final int flag = faqItem.type;
                if (flag == 0) {
                    holder0.iconImage.setVisibility(View.GONE);
                } else {
                    holder0.iconImage.setVisibility(View.VISIBLE);
                }
                final CallbackDispatcher faqListener = (CallbackDispatcher) this.listener;
                if (faqListener != null) {
                    holder0.container.setOnClickListener(new DialogClickListener2(holder0, faqListener, faqItem, 20));
                }
                break;
            }

            case 3: {
                ProgressHolder holder1 = (ProgressHolder) baseViewHolder;
                SelectedItem orderInfo = (SelectedItem) this.getItem(i);
                // The percent drives the progress bar while price and amount fill the two texts.
                holder1.progressBar.setProgress(orderInfo.percent);
                holder1.titleText.setText(holder1.updates.E(orderInfo.price));
                holder1.valueText.setText(holder1.updates.E(orderInfo.amount));
                // Only the exact upper-case string BUY gets the up drawable and colour, so a
                // lower-case buy would be styled as a sell. A null side throws
                // NullPointerException.
                if (orderInfo.side.equals("BUY")) {
                    holder1.progressBar.setProgressDrawable(holder1.upIcon);
                    holder1.titleText.setTextColor(holder1.colorUp);
                } else {
                    holder1.progressBar.setProgressDrawable(holder1.downIcon);
                    holder1.titleText.setTextColor(holder1.colorDown);
                }
                final ItemSelectionCallback mListener6 = (ItemSelectionCallback) this.listener;
                if (mListener6 != null) {
                    holder1.itemView.setOnClickListener(new DialogClickListener2(holder1, mListener6, orderInfo, 21));
                }
                break;
            }

            case 4: {
                MarketPairHolder holderMarketPairHolder = (MarketPairHolder) baseViewHolder;
                TradeVipOrder vipOrder = (TradeVipOrder) this.getItem(i);
                SpannableStringBuilder sb_ = AppUtils.formatWithUnit(holderMarketPairHolder.context, holderMarketPairHolder.updates.E(vipOrder.price), holderMarketPairHolder.labelVolume);
                holderMarketPairHolder.priceText.setText(sb_);
                SpannableStringBuilder sb2_ = AppUtils.formatWithUnit(holderMarketPairHolder.context, holderMarketPairHolder.updates.E(vipOrder.amount), holderMarketPairHolder.quoteCurrency);
                holderMarketPairHolder.volumeText.setText(sb2_);
                SpannableStringBuilder sb3 = AppUtils.formatWithUnit(holderMarketPairHolder.context, holderMarketPairHolder.updates.E(vipOrder.total), holderMarketPairHolder.labelVolume);
                holderMarketPairHolder.quoteText.setText(sb3);
                holderMarketPairHolder.changeText.setText(vipOrder.date);
                String side = vipOrder.side;
                // Only the exact lower-case strings buy and sell show the badge. Any other side,
                // null included, hides it; null is handled because equals is called on the
                // literal, not on the field.
                if ("buy".equals(side)) {
                    holderMarketPairHolder.badgeText.setVisibility(View.VISIBLE);
                    holderMarketPairHolder.badgeText.setText(holderMarketPairHolder.labelBase);
                    holderMarketPairHolder.badgeText.setBackgroundResource(2131099694);
                    holderMarketPairHolder.badgeText.setTextColor(holderMarketPairHolder.colorUp);
                } else if ("sell".equals(side)) {
                    holderMarketPairHolder.badgeText.setVisibility(View.VISIBLE);
                    holderMarketPairHolder.badgeText.setText(holderMarketPairHolder.labelQuote);
                    holderMarketPairHolder.badgeText.setBackgroundResource(2131099695);
                    holderMarketPairHolder.badgeText.setTextColor(holderMarketPairHolder.colorDown);
                } else {
                    holderMarketPairHolder.badgeText.setVisibility(View.GONE);
                }
                // Status 1 shows open in the accent colour; every other number shows close in the
                // neutral colour.
                if (vipOrder.status == 1) {
                    holderMarketPairHolder.baseText.setTextColor(holderMarketPairHolder.colorAccent);
                    holderMarketPairHolder.baseText.setText(R.string.open);
                } else {
                    holderMarketPairHolder.baseText.setTextColor(holderMarketPairHolder.colorNeutral);
                    holderMarketPairHolder.baseText.setText(R.string.close);
                }

                ItemBinder itemBinder = (ItemBinder) this.listener;
                if (itemBinder != null) {
                    ActionClickListener clickListener = new ActionClickListener(holderMarketPairHolder, itemBinder, vipOrder, 25);
                    holderMarketPairHolder.container.setOnClickListener(clickListener);
                }
                break;
            }

            case 5: {
                TradeVipViewHolder holderRobotViewHolderHolder = (TradeVipViewHolder) baseViewHolder;
                RobotItem robotItem = (RobotItem) this.getItem(i);
                SpannableStringBuilder ss = AppUtils.formatWithUnit(holderRobotViewHolderHolder.context, holderRobotViewHolderHolder.statusLiveData.E(robotItem.price), holderRobotViewHolderHolder.labelHold);
                holderRobotViewHolderHolder.priceText.setText(ss);
                ss = AppUtils.formatWithUnit(holderRobotViewHolderHolder.context, holderRobotViewHolderHolder.statusLiveData.E(robotItem.minAmount), holderRobotViewHolderHolder.currencyUnit);
                holderRobotViewHolderHolder.statusText.setText(ss);
                ss = AppUtils.formatWithUnit(holderRobotViewHolderHolder.context, holderRobotViewHolderHolder.statusLiveData.E(robotItem.maxAmount), holderRobotViewHolderHolder.currencyUnit);
                holderRobotViewHolderHolder.timeText.setText(ss);
                // The robot's id fills the labelOrder format string that forms the row title.
                holderRobotViewHolderHolder.titleText.setText(String.format(holderRobotViewHolderHolder.labelOrder, robotItem.id));
                String side = robotItem.side;
                // Unlike the VIP order rows, any side other than buy, null included, is styled as
                // sell here.
                if ("buy".equals(side)) {
                    holderRobotViewHolderHolder.sideText.setText(holderRobotViewHolderHolder.labelBuy);
                    holderRobotViewHolderHolder.sideText.setBackgroundResource(2131099694);
                    holderRobotViewHolderHolder.sideText.setTextColor(holderRobotViewHolderHolder.colorUp);
                } else {
                    holderRobotViewHolderHolder.sideText.setText(holderRobotViewHolderHolder.labelSell);
                    holderRobotViewHolderHolder.sideText.setBackgroundResource(2131099695);
                    holderRobotViewHolderHolder.sideText.setTextColor(holderRobotViewHolderHolder.colorDown);
                }
                // Status 1 shows the check icon and plays the animation at 0.4 alpha. Status 2
                // shows a warning and stops it, and anything else, null included, hides the icon,
                // shows the loading bar and stops it. Each branch sets both views and the
                // animation, so a recycled row cannot keep a running animation.
                Integer statusItem = robotItem.status;
                if (Integer.valueOf(1).equals(statusItem)) {
                    holderRobotViewHolderHolder.loadingBar.setVisibility(View.GONE);
                    holderRobotViewHolderHolder.iconView.setVisibility(View.VISIBLE);

                    holderRobotViewHolderHolder.animation.setAlpha(0.4f);
                    holderRobotViewHolderHolder.iconView.setImageResource(R.drawable.ico_check_robot);
                    holderRobotViewHolderHolder.animation.playAnimation();
                } else if (Integer.valueOf(2).equals(statusItem)) {
                    holderRobotViewHolderHolder.loadingBar.setVisibility(View.GONE);
                    holderRobotViewHolderHolder.iconView.setVisibility(View.VISIBLE);

                    holderRobotViewHolderHolder.animation.setAlpha(0.2f);
                    holderRobotViewHolderHolder.iconView.setImageResource(R.drawable.ico_warning);
                    holderRobotViewHolderHolder.animation.cancelAnimation();

                } else {
                    holderRobotViewHolderHolder.iconView.setVisibility(View.GONE);
                    holderRobotViewHolderHolder.loadingBar.setVisibility(View.VISIBLE);

                    holderRobotViewHolderHolder.animation.setAlpha(0.2f);
                    holderRobotViewHolderHolder.animation.cancelAnimation();
                }
                // A count above zero shows the action area and uses the count both in the
                // labelCancel text and as bar progress; for example, 3 gives progress 3. Zero or a
                // negative count hides the area.
                int percentItem = robotItem.count;
                if (percentItem > 0) {
                    holderRobotViewHolderHolder.actionContainer.setVisibility(View.VISIBLE);
                    holderRobotViewHolderHolder.percentText.setText(String.format(holderRobotViewHolderHolder.labelCancel, percentItem));
                    holderRobotViewHolderHolder.progressBar.setProgress(percentItem);
                } else {
                    holderRobotViewHolderHolder.actionContainer.setVisibility(View.GONE);
                }

                OpenOrderClickListener openOrderListener = (OpenOrderClickListener) this.listener;
                if (openOrderListener != null) {
                    // The row and its icon get separate listeners on the same item, told apart by
                    // the last argument: 0 for the row and 1 for the icon.
                    RobotTradeClickListener clickListener = new RobotTradeClickListener(holderRobotViewHolderHolder, openOrderListener, robotItem, 0);
                    holderRobotViewHolderHolder.container.setOnClickListener(clickListener);
                    holderRobotViewHolderHolder.iconView.setOnClickListener(new RobotTradeClickListener(holderRobotViewHolderHolder, openOrderListener, robotItem, 1));
                }
                break;
            }

            case 6: {
                DepositViewHolder holderDepositViewHolder = (DepositViewHolder) baseViewHolder;
                TradeItem item = (TradeItem) this.getItem(i);
                // Types 4, 5 and 6 pick the pending, done and failed labels, and any other type,
                // null included, gives the unknown label. The chosen text goes to typeText or
                // networkText depending on showAmount.
                Integer valueType = item.type;
                String text;
                if (Integer.valueOf(4).equals(valueType)) {
                    text = holderDepositViewHolder.labelPending;
                } else if (Integer.valueOf(5).equals(valueType)) {
                    text = holderDepositViewHolder.labelDone;
                } else if (Integer.valueOf(6).equals(valueType)) {
                    text = holderDepositViewHolder.labelFailed;
                } else {
                    text = holderDepositViewHolder.labelUnknown;
                }


                // showAmount switches between two layouts inside one row. Both containers are set
                // on every bind so a recycled row shows only one of them.
                if (item.showAmount) {
                    holderDepositViewHolder.detailContainer.setVisibility(View.VISIBLE);
                    holderDepositViewHolder.statusContainer.setVisibility(View.GONE);
                    holderDepositViewHolder.typeText.setText(text);
                    holderDepositViewHolder.amountText.setText(holderDepositViewHolder.statusLiveData.E(item.amount));
                    // Only status 1 shows pending. Any other value, null included, shows success
                    // with the positive colour and shape.
                    if (Integer.valueOf(1).equals(item.status)) {
                        holderDepositViewHolder.refText.setText(R.string.pending_status);
                        holderDepositViewHolder.refText.setTextColor(holderDepositViewHolder.colorNegative);
                        holderDepositViewHolder.refText.setBackgroundResource(R.drawable.bg_pending_shape);
                    } else {
                        holderDepositViewHolder.refText.setText(R.string.success_status);
                        holderDepositViewHolder.refText.setTextColor(holderDepositViewHolder.colorPositive);
                        holderDepositViewHolder.refText.setBackgroundResource(R.drawable.bg_success_shape);
                    }
                } else {
                    holderDepositViewHolder.detailContainer.setVisibility(View.GONE);
                    holderDepositViewHolder.statusContainer.setVisibility(View.VISIBLE);
                    holderDepositViewHolder.networkText.setText(text);
                    holderDepositViewHolder.dateText.setText(item.title);
                    holderDepositViewHolder.addressText.setText(item.description);
                    // The note is shown only when it is neither null nor empty; otherwise the view
                    // is hidden.
                    if (item.note != null && !"".equals(item.note)) {
                        holderDepositViewHolder.feeText.setVisibility(View.VISIBLE);
                        holderDepositViewHolder.feeText.setText(item.note);

                    } else {
                        holderDepositViewHolder.feeText.setVisibility(View.GONE);
                    }

                }

                OpenOrderClickListener tradeListener = (OpenOrderClickListener) listener;
                if (tradeListener != null) {
                    ActionClickListener clickListener = new ActionClickListener(holderDepositViewHolder, tradeListener, item, 26);
                    holderDepositViewHolder.container.setOnClickListener(clickListener);
                    // Besides the row click, the status pill and the note view get their own
                    // listeners, told apart by 0 and 1.
                    holderDepositViewHolder.refText.setOnClickListener(new TradeItemClickListener(holderDepositViewHolder, tradeListener, item, 0));
                    holderDepositViewHolder.feeText.setOnClickListener(new TradeItemClickListener(holderDepositViewHolder, tradeListener, item, 1));
                }
                break;
            }

            case 7: {
                OrderViewHolder holder2 = (OrderViewHolder) baseViewHolder;
                SessionInfo mData = (SessionInfo) this.getItem(i);

                holder2.titleText.setText(mData.platform);
                holder2.labelText.setText(mData.agent);
                holder2.valueText.setText(mData.ip);
                holder2.unitText.setText(mData.sessionType);


                // The current session gets the active label, up colour and active background.
                // Every other session is marked logged out, and the container background is
                // switched too.
                final boolean open = mData.isCurrent;
                if (open) {
                    holder2.extraText.setTextColor(holder2.colorUp);
                    holder2.extraText.setText(R.string.st_active);
                    holder2.container.setBackgroundResource(R.drawable.bg_device_state_active);
                } else {
                    holder2.extraText.setTextColor(holder2.colorDown);
                    holder2.extraText.setText(R.string.status_logged_out);
                    holder2.container.setBackgroundResource(R.drawable.bg_device_state_logged_out);
                }

                ActionCallback sessionCallback = (ActionCallback) listener;
                if (sessionCallback != null) {
                    // The row click and the status label click reach the same callback through two
                    // listener classes, each with its own number.
                    holder2.container.setOnClickListener(new ActionClickListener(holder2, sessionCallback, mData, 27));
                    holder2.extraText.setOnClickListener(new DialogClickListener2(holder2, sessionCallback, mData, 22));
                }
                break;
            }

            case 8: {
                TransferViewHolder transferHolder = (TransferViewHolder) baseViewHolder;
                CoinItem mItem = (CoinItem) this.getItem(i);
                // The static flag is read at bind time, so rows bound before and after a change
                // can show different currencies until the list is rebound.
                boolean showDollars = showDollarTotals;
                final String name = mItem.name;
                final String iconKey = mItem.icon;
                transferHolder.noteText.setText(name);
                transferHolder.titleText.setText(mItem.symbol);

                a0 formatter = transferHolder.liveData;
                Double amount = mItem.availableBalance;
                transferHolder.amountText.setText(formatter.E(amount));
                Context context = transferHolder.context;
                if (showDollars) {
                    Double usdPrice = mItem.dollarPrice;
                    transferHolder.dateText.setText(AppUtils.formatAmount(context, formatter.E(usdPrice), "", "$"));
                    // Unboxing throws NullPointerException if the dollar price is missing. The
                    // value column is balance times price; for example, balance 2.5 at dollar
                    // price 4.0 gives 10.0, shown with a $ unit.
                    double usdValue = usdPrice;
                    transferHolder.statusText.setText(AppUtils.formatAmount(context, formatter.E(Double.valueOf(amount.doubleValue() * usdValue)), "", "$"));
                } else {
                    Double price = mItem.price;
                    String unit = transferHolder.labelCurrency;
                    // In the non-dollar mode the holder's labelCurrency is the unit, and the local
                    // price is used in the same balance times price product.
                    transferHolder.dateText.setText(AppUtils.formatAmount(context, formatter.E(price), "", unit));
                    double priceValue = price;
                    transferHolder.statusText.setText(AppUtils.formatAmount(context, formatter.E(Double.valueOf(amount.doubleValue() * priceValue)), "", unit));
                }

                // The placeholder is set first, so a recycled row shows it until the cache lookup
                // below finds this coin's icon.
                transferHolder.iconView.setImageResource(R.drawable.ic_coin_empty);
                MultiCallback mListener7 = (MultiCallback) this.listener;
                Bitmap bb;
                // A null icon key skips the cache lookup entirely and takes the placeholder
                // branch.
                if (iconKey != null && (bb = AppUtils.loadCoinIcon(120, context, iconKey)) != null) {
                    transferHolder.iconView.setImageBitmap(bb);
                } else {
                    transferHolder.iconView.setImageResource(R.drawable.ic_coin_empty);
                    // Icon not cached yet: ask the host to load it for this row.
                    if (mListener7 != null) {
                        // The callback's target must be a DepositHolder, whose iconLoader is asked
                        // for the image. Slot index 2 marks the request as coming from this row
                        // kind.
                        int position = transferHolder.getItemPosition();
                        ((DepositHolder) mListener7.target).iconLoader.loadImage(mItem.icon, 1, new IconLoadedCallback(mListener7, position, 2));
                    }
                }
                if (mListener7 != null) {
                    transferHolder.container.setOnClickListener(new DialogClickListener2(transferHolder, mListener7, mItem, 23));
                }
                break;
            }

            case 9: {
                HistoryViewHolder holder5 = (HistoryViewHolder) baseViewHolder;
                WalletTransaction orderItem = (WalletTransaction) this.getItem(i);
                // Amount and fee both use the transaction's own currency as their unit.
                SpannableStringBuilder amountText = AppUtils.formatWithUnit(holder5.context, holder5.liveData.E(orderItem.amount), orderItem.currency);
                holder5.amountText.setText(amountText);
                holder5.feeText.setText(AppUtils.formatWithUnit(holder5.context, holder5.liveData.E(orderItem.fee), orderItem.currency));

                holder5.addressText.setText(orderItem.networkName);
                holder5.dateText.setText(orderItem.date);
                // The reference code fills the labelCopied format string for the transaction id
                // line.
                holder5.txidText.setText(String.format(holder5.labelCopied, orderItem.referenceCode));

                // Direction 1 shows buy styling and any other value shows sell. A null direction,
                // or a null status below, throws NullPointerException, since equals is called on
                // the field.
                if (orderItem.direction.equals(1)) {
                    holder5.typeText.setText(R.string.status_buy);
                    holder5.typeText.setTextColor(holder5.colorUp);
                    holder5.iconView.setImageResource(R.drawable.arrow_vipbuy);
                } else {
                    holder5.typeText.setText(R.string.status_sell);
                    holder5.typeText.setTextColor(holder5.colorDown);
                    holder5.iconView.setImageResource(R.drawable.arrow_vipsell);
                }

                holder5.statusText.setText(orderItem.statusText);
                // Status 1 gets the up colour and 3 the warning colour, while 0 and every other
                // value get the neutral colour. The shown text always comes from statusText, not
                // from this number.
                if (orderItem.status.equals(0)) {
                    holder5.statusText.setTextColor(holder5.colorNeutral);
                } else if (orderItem.status.equals(1)) {
                    holder5.statusText.setTextColor(holder5.colorUp);
                } else if (orderItem.status.equals(3)) {
                    holder5.statusText.setTextColor(holder5.colorWarning);
                } else {
                    holder5.statusText.setTextColor(holder5.colorNeutral);
                }

                WalletDetailsCallbacks walletListener = (WalletDetailsCallbacks) this.listener;
                if (walletListener != null) {
                    DialogClickListener2 clickListener = new DialogClickListener2(holder5, walletListener, orderItem, 24);
                    holder5.container.setOnClickListener(clickListener);
                }
                break;
            }

            default: {
                NoticeViewHolder noticeHolder = (NoticeViewHolder) baseViewHolder;
                StakeHistoryItem stakeItem = (StakeHistoryItem) this.getItem(i);
                String title = stakeItem.description;
                // Unboxed into an int here, so a missing status throws NullPointerException if the
                // field is an Integer.
                int finished = stakeItem.status;
                noticeHolder.titleText.setText(title);

                // Status 1 shows the tag and hides the icon text; every other value shows the
                // reverse.
                if (finished == 1) {
                    noticeHolder.tagText.setVisibility(View.VISIBLE);
                    noticeHolder.iconText.setVisibility(View.GONE);
                } else {
                    noticeHolder.tagText.setVisibility(View.GONE);
                    noticeHolder.iconText.setVisibility(View.VISIBLE);
                }

                // labelOpen formats both the staked amount and the received amount, each followed
                // by the symbol. labelClose takes the count and the months.
                noticeHolder.contentText.setText(String.format(noticeHolder.labelOpen, noticeHolder.liveData.E(stakeItem.amount), stakeItem.symbol));
                noticeHolder.linkText.setText(String.format(noticeHolder.labelClose, stakeItem.count, stakeItem.months));
                noticeHolder.infoText.setText(String.format(noticeHolder.labelOpen, noticeHolder.liveData.E(stakeItem.received), stakeItem.symbol));
                noticeHolder.dateText.setText(stakeItem.date);

                OpenOrderClickListener stakeListener = (OpenOrderClickListener) this.listener;
                if (stakeListener != null) {
                    ActionClickListener clickListener = new ActionClickListener(noticeHolder, stakeListener, stakeItem, 28);
                    noticeHolder.container.setOnClickListener(clickListener);
                    // The tag gets its own listener besides the row click, attached even when the
                    // tag is hidden for this item.
                    noticeHolder.tagText.setOnClickListener(new DialogClickListener2(noticeHolder, stakeListener, stakeItem, 25));
                }
                break;
            }
        }
    }
}
