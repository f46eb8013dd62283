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
import app.sessions.SessionActionCallback;
import util.StringUtils;
import AppGlobals.AppUtils;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivitySwapHistory;

public final class MultiViewTypeAdapter extends androidx.recyclerview.widget.ListAdapter {

    public Object listener;
    public final int viewType;
    // When set, coin rows show prices and totals in dollars.
    public static boolean showDollarTotals = false;

    public MultiViewTypeAdapter(androidx.recyclerview.widget.DiffUtil.ItemCallback adapterConfig, int viewType) {
        super(adapterConfig);
        this.viewType = viewType;
    }

    public MultiViewTypeAdapter(androidx.recyclerview.widget.DiffUtil.ItemCallback adapterConfig, Object listener, int viewType) {
        super(adapterConfig);
        this.viewType = viewType;
        this.listener = listener;
    }

    public java.util.List items;

    public final void setItems(java.util.List items) {
        this.items = items;
        submitList(items == null ? null : new java.util.ArrayList(items));
    }

    public final void refresh() {
        if (items != null) {
            submitList(new java.util.ArrayList(items));
        }
        notifyDataSetChanged();
    }

    public final void notifyItemUpdated(int position) {
        notifyItemChanged(position);
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemViewType) {
        switch (this.viewType) {
            case 0: {
                int defaultType = PlaceholderHolder.DEFAULT_TYPE;
                View view1 = StringUtils.inflate(viewGroup, R.layout.item_liid_swap_history, viewGroup, false);
                PlaceholderHolder holderWallet = new PlaceholderHolder(view1);
                holderWallet.container = view1.findViewById(R.id.container);
                holderWallet.fromIcon = view1.findViewById(R.id.item_from_icon);
                holderWallet.toIcon = view1.findViewById(R.id.item_to_icon);
                holderWallet.fromValue = view1.findViewById(R.id.item_from_value);
                holderWallet.toValue = view1.findViewById(R.id.item_to_value);
                holderWallet.price = view1.findViewById(R.id.item_price);
                holderWallet.fee = view1.findViewById(R.id.item_fee);
                holderWallet.statusText = view1.findViewById(R.id.item_status);
                Context context = view1.getContext();
                holderWallet.context = context;
                holderWallet.formatter = new a0();
                holderWallet.amountColor = androidx.core.content.ContextCompat.getColor(context, R.color.itemAmount);
                holderWallet.hintColor = androidx.core.content.ContextCompat.getColor(context, R.color.itemHint);
                holderWallet.feeColor = androidx.core.content.ContextCompat.getColor(context, R.color.itemFee);
                holderWallet.priceFormat = context.getString(R.string.api_feed);
                return holderWallet;
            }

            case 1: {
                int defaultType = CurrencyHolder.DEFAULT_TYPE;
                View view1 = StringUtils.inflate(viewGroup, R.layout.item_list_view_currency, viewGroup, false);
                CurrencyHolder holder = new CurrencyHolder(view1);
                return holder;
            }

            case 2: {
                int defaultType = ThumbnailHolder.DEFAULT_TYPE;
                View view1 = StringUtils.inflate(viewGroup, R.layout.item_faq, viewGroup, false);
                ThumbnailHolder holder0 = new ThumbnailHolder(view1);
                return holder0;
            }

            case 3: {
                int defaultType = ProgressHolder.DEFAULT_TYPE;
                View view1 = StringUtils.inflate(viewGroup, R.layout.item_order_info, viewGroup, false);
                return new ProgressHolder(view1);
            }

            case 4: {
                int defaultType = MarketPairHolder.DEFAULT_TYPE;
                View view1 = StringUtils.inflate(viewGroup, R.layout.item_liid_market_pair, viewGroup, false);
                MarketPairHolder holderPair = new MarketPairHolder(view1);
                return holderPair;
            }

            case 5: {
                int defaultType = RobotViewHolderHolder.DEFAULT_TYPE;
                View view1 = StringUtils.inflate(viewGroup, R.layout.item_robot_bot, viewGroup, false);
                return new RobotViewHolderHolder(view1);
            }

            case 6: {
                int defaultType = DepositViewHolder.DEFAULT_TYPE;
                View view1 = StringUtils.inflate(viewGroup, R.layout.item_liid_item_deposit, viewGroup, false);
                DepositViewHolder depositHolder = new DepositViewHolder(view1);
                return depositHolder;
            }

            case 7: {
                int defaultType = OrderViewHolder.DEFAULT_TYPE;
                View view1 = StringUtils.inflate(viewGroup, R.layout.item_device_session, viewGroup, false);
                OrderViewHolder holder1 = new OrderViewHolder(view1);
                return holder1;
            }

            case 8: {
                int defaultType = TransferViewHolder.DEFAULT_TYPE;
                View view1 = StringUtils.inflate(viewGroup, R.layout.item_liid_transfer_list_view, viewGroup, false);
                TransferViewHolder transferHolder = new TransferViewHolder(view1);
                return transferHolder;
            }

            case 9: {
                int defaultType = HistoryViewHolder.DEFAULT_TYPE;
                View view1 = StringUtils.inflate(viewGroup, R.layout.item_liid_order_history, viewGroup, false);
                HistoryViewHolder historyHolder = new HistoryViewHolder(view1);
                return historyHolder;
            }

            default: {
                int defaultType = NoticeViewHolder.DEFAULT_TYPE;
                View view1 = StringUtils.inflate(viewGroup, R.layout.item_liid_staking_history, viewGroup, false);
                NoticeViewHolder noticeHolder = new NoticeViewHolder(view1);
                return noticeHolder;
            }
        }
    }


    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder baseViewHolder, final int i) {
        switch (this.viewType) {
            case 0: {
                PlaceholderHolder holderWallet = (PlaceholderHolder) baseViewHolder;
                final SwapHistoryItem swapItem = (SwapHistoryItem) this.getItem(i);
                Integer status = swapItem.status;
                status.getClass();
                a0 formatter = holderWallet.formatter;
                Context context = holderWallet.context;
                String fromUnit = swapItem.fromCoin;
                SpannableStringBuilder sb = AppUtils.formatWithUnit(context, formatter.E(swapItem.fromAmount), fromUnit);
                holderWallet.fromValue.setText(sb);
                String toUnit = swapItem.toCoin;
                sb = AppUtils.formatWithUnit(context, formatter.E(swapItem.toAmount), toUnit);
                holderWallet.toValue.setText(sb);
                holderWallet.price.setText(String.format(holderWallet.priceFormat, fromUnit, formatter.E(swapItem.price), toUnit));
                holderWallet.fee.setText(swapItem.date);
                if (Integer.valueOf(2).equals(status) || Integer.valueOf(5).equals(status)) {
                    holderWallet.statusText.setTextColor(holderWallet.hintColor);
                    holderWallet.statusText.setText(R.string.status_canceled);
                } else if (Integer.valueOf(-1).equals(status)) {
                    holderWallet.statusText.setTextColor(holderWallet.amountColor);
                    holderWallet.statusText.setText(R.string.status_failed);
                } else {
                    holderWallet.statusText.setTextColor(holderWallet.feeColor);
                    holderWallet.statusText.setText(R.string.status_complete);
                }
                String fromCoin = swapItem.fromCoin;
                String toCoin = swapItem.toCoin;
                Bitmap bitmap = AppUtils.loadCoinIcon(120, context, fromCoin);
                SwapHistoryCallback mListener = (SwapHistoryCallback) this.listener;
                if (bitmap != null) {
                    holderWallet.fromIcon.setImageBitmap(bitmap);
                } else {
                    holderWallet.fromIcon.setImageResource(R.drawable.ic_coin_empty);
                    // Icon not cached yet: ask the screen to load it for this row.
                    if (mListener != null) {
                        int position = holderWallet.b();
                        ((ActivitySwapHistory) mListener.activity).iconLoader.requestIcon(swapItem.fromCoin, 1, new IconLoadedCallback(mListener, position, 0));
                    }
                }
                bitmap = AppUtils.loadCoinIcon(80, context, toCoin);
                if (bitmap != null) {
                    holderWallet.toIcon.setImageBitmap(bitmap);
                } else {
                    holderWallet.toIcon.setImageResource(R.drawable.ic_coin_empty);
                    if (mListener != null) {
                        int position = holderWallet.b();
                        ((ActivitySwapHistory) mListener.activity).iconLoader.requestIcon(swapItem.toCoin, 1, new IconLoadedCallback(mListener, position, 1));
                    }
                }

                ActionClickListener clickListener = new ActionClickListener(holderWallet, mListener, swapItem, 24);
                holderWallet.container.setOnClickListener(clickListener);
                break;
            }

            case 1: {
                CurrencyHolder holder = (CurrencyHolder) baseViewHolder;
                final SupportTicket jSupportTicket = (SupportTicket) this.getItem(i);
                holder.detailText.setText(jSupportTicket.message);
                final String subject = jSupportTicket.department;
                final boolean isEmpty = subject.length() < 1;
                holder.subjectText.setText(isEmpty ? holder.emptySubject : subject);
                final Integer status = jSupportTicket.status;
                if (status.equals(1)) {
                    holder.statusIcon.setImageResource(R.drawable.ic_ticket_open);
                    holder.statusText.setText(R.string.support_status_open);
                } else if (status.equals(2)) {
                    holder.statusIcon.setImageResource(R.drawable.ic_ticket_answered);
                    holder.statusText.setText(R.string.support_status_answered);
                } else if (status.equals(3)) {
                    holder.statusIcon.setImageResource(R.drawable.ic_ticket_close);
                    holder.statusText.setText(R.string.support_status_closed);
                } else if (status.equals(4)) {
                    holder.statusIcon.setImageResource(R.drawable.ic_ticket_resolved);
                    holder.statusText.setText(R.string.support_status_resolved);
                } else {
                    holder.statusIcon.setImageResource(R.drawable.ic_ticket_close);
                    holder.statusText.setText(R.string.support_status_user_closed);
                }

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
                final int flag = faqItem.type;
                if (flag == 0) {
                    holder0.indicator.setVisibility(View.GONE);
                } else {
                    holder0.indicator.setVisibility(View.VISIBLE);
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
                holder1.progressBar.setProgress(orderInfo.percent);
                holder1.priceText.setText(holder1.formatter.E(orderInfo.price));
                holder1.amountText.setText(holder1.formatter.E(orderInfo.amount));
                if (orderInfo.side.equals("BUY")) {
                    holder1.progressBar.setProgressDrawable(holder1.buyDrawable);
                    holder1.priceText.setTextColor(holder1.buyColor);
                } else {
                    holder1.progressBar.setProgressDrawable(holder1.sellDrawable);
                    holder1.priceText.setTextColor(holder1.sellColor);
                }
                final ProgressItemCallback mListener6 = (ProgressItemCallback) this.listener;
                if (mListener6 != null) {
                    holder1.container.setOnClickListener(new DialogClickListener2(holder1, mListener6, orderInfo, 21));
                }
                break;
            }

            case 4: {
                MarketPairHolder holderMarketPairHolder = (MarketPairHolder) baseViewHolder;
                TradeVipOrder vipOrder = (TradeVipOrder) this.getItem(i);
                SpannableStringBuilder sb_ = AppUtils.formatWithUnit(holderMarketPairHolder.context, holderMarketPairHolder.formatter.E(vipOrder.price), holderMarketPairHolder.priceUnit);
                holderMarketPairHolder.priceText.setText(sb_);
                SpannableStringBuilder sb2_ = AppUtils.formatWithUnit(holderMarketPairHolder.context, holderMarketPairHolder.formatter.E(vipOrder.amount), holderMarketPairHolder.amountUnit);
                holderMarketPairHolder.amountText.setText(sb2_);
                SpannableStringBuilder sb3 = AppUtils.formatWithUnit(holderMarketPairHolder.context, holderMarketPairHolder.formatter.E(vipOrder.total), holderMarketPairHolder.amountUnit);
                holderMarketPairHolder.totalText.setText(sb3);
                holderMarketPairHolder.dateText.setText(vipOrder.date);
                String side = vipOrder.side;
                if ("buy".equals(side)) {
                    holderMarketPairHolder.sideText.setVisibility(View.VISIBLE);
                    holderMarketPairHolder.sideText.setText(holderMarketPairHolder.buyLabel);
                    holderMarketPairHolder.sideText.setBackgroundResource(2131099694);
                    holderMarketPairHolder.sideText.setTextColor(holderMarketPairHolder.buyColor);
                } else if ("sell".equals(side)) {
                    holderMarketPairHolder.sideText.setVisibility(View.VISIBLE);
                    holderMarketPairHolder.sideText.setText(holderMarketPairHolder.sellLabel);
                    holderMarketPairHolder.sideText.setBackgroundResource(2131099695);
                    holderMarketPairHolder.sideText.setTextColor(holderMarketPairHolder.sellColor);
                } else {
                    holderMarketPairHolder.sideText.setVisibility(View.GONE);
                }
                if (vipOrder.status == 1) {
                    holderMarketPairHolder.statusText.setTextColor(holderMarketPairHolder.openColor);
                    holderMarketPairHolder.statusText.setText(R.string.open);
                } else {
                    holderMarketPairHolder.statusText.setTextColor(holderMarketPairHolder.closedColor);
                    holderMarketPairHolder.statusText.setText(R.string.close);
                }

                ItemBinder itemBinder = (ItemBinder) this.listener;
                if (itemBinder != null) {
                    ActionClickListener clickListener = new ActionClickListener(holderMarketPairHolder, itemBinder, vipOrder, 25);
                    holderMarketPairHolder.container.setOnClickListener(clickListener);
                }
                break;
            }

            case 5: {
                RobotViewHolderHolder holderRobotViewHolderHolder = (RobotViewHolderHolder) baseViewHolder;
                RobotItem robotItem = (RobotItem) this.getItem(i);
                SpannableStringBuilder ss = AppUtils.formatWithUnit(holderRobotViewHolderHolder.context, holderRobotViewHolderHolder.statusLiveData.E(robotItem.price), holderRobotViewHolderHolder.priceUnit);
                holderRobotViewHolderHolder.priceText.setText(ss);
                ss = AppUtils.formatWithUnit(holderRobotViewHolderHolder.context, holderRobotViewHolderHolder.statusLiveData.E(robotItem.minAmount), holderRobotViewHolderHolder.amountUnit);
                holderRobotViewHolderHolder.amountText.setText(ss);
                ss = AppUtils.formatWithUnit(holderRobotViewHolderHolder.context, holderRobotViewHolderHolder.statusLiveData.E(robotItem.maxAmount), holderRobotViewHolderHolder.amountUnit);
                holderRobotViewHolderHolder.totalText.setText(ss);
                holderRobotViewHolderHolder.titleText.setText(String.format(holderRobotViewHolderHolder.titleFormat, robotItem.id));
                String side = robotItem.side;
                if ("buy".equals(side)) {
                    holderRobotViewHolderHolder.sideText.setText(holderRobotViewHolderHolder.buyLabel);
                    holderRobotViewHolderHolder.sideText.setBackgroundResource(2131099694);
                    holderRobotViewHolderHolder.sideText.setTextColor(holderRobotViewHolderHolder.buyColor);
                } else {
                    holderRobotViewHolderHolder.sideText.setText(holderRobotViewHolderHolder.sellLabel);
                    holderRobotViewHolderHolder.sideText.setBackgroundResource(2131099695);
                    holderRobotViewHolderHolder.sideText.setTextColor(holderRobotViewHolderHolder.sellColor);
                }
                Integer statusItem = robotItem.status;
                if (Integer.valueOf(1).equals(statusItem)) {
                    holderRobotViewHolderHolder.loadingView.setVisibility(View.GONE);
                    holderRobotViewHolderHolder.statusIcon.setVisibility(View.VISIBLE);

                    holderRobotViewHolderHolder.animationView.setAlpha(0.4f);
                    holderRobotViewHolderHolder.statusIcon.setImageResource(R.drawable.ico_check_robot);
                    holderRobotViewHolderHolder.animationView.playAnimation();
                } else if (Integer.valueOf(2).equals(statusItem)) {
                    holderRobotViewHolderHolder.loadingView.setVisibility(View.GONE);
                    holderRobotViewHolderHolder.statusIcon.setVisibility(View.VISIBLE);

                    holderRobotViewHolderHolder.animationView.setAlpha(0.2f);
                    holderRobotViewHolderHolder.statusIcon.setImageResource(R.drawable.ico_warning);
                    holderRobotViewHolderHolder.animationView.cancelAnimation();

                } else {
                    holderRobotViewHolderHolder.statusIcon.setVisibility(View.GONE);
                    holderRobotViewHolderHolder.loadingView.setVisibility(View.VISIBLE);

                    holderRobotViewHolderHolder.animationView.setAlpha(0.2f);
                    holderRobotViewHolderHolder.animationView.cancelAnimation();
                }
                int percentItem = robotItem.count;
                if (percentItem > 0) {
                    holderRobotViewHolderHolder.progressContainer.setVisibility(View.VISIBLE);
                    holderRobotViewHolderHolder.percentText.setText(String.format(holderRobotViewHolderHolder.percentFormat, percentItem));
                    holderRobotViewHolderHolder.progressBar.setProgress(percentItem);
                } else {
                    holderRobotViewHolderHolder.progressContainer.setVisibility(View.GONE);
                }

                OpenOrderClickListener openOrderListener = (OpenOrderClickListener) this.listener;
                if (openOrderListener != null) {
                    RobotTradeClickListener clickListener = new RobotTradeClickListener(holderRobotViewHolderHolder, openOrderListener, robotItem, 0);
                    holderRobotViewHolderHolder.container.setOnClickListener(clickListener);
                    holderRobotViewHolderHolder.statusIcon.setOnClickListener(new RobotTradeClickListener(holderRobotViewHolderHolder, openOrderListener, robotItem, 1));
                }
                break;
            }

            case 6: {
                DepositViewHolder holderDepositViewHolder = (DepositViewHolder) baseViewHolder;
                TradeItem item = (TradeItem) this.getItem(i);
                Integer valueType = item.type;
                String text;
                if (Integer.valueOf(4).equals(valueType)) {
                    text = holderDepositViewHolder.depositLabel;
                } else if (Integer.valueOf(5).equals(valueType)) {
                    text = holderDepositViewHolder.withdrawLabel;
                } else if (Integer.valueOf(6).equals(valueType)) {
                    text = holderDepositViewHolder.paymentLabel;
                } else {
                    text = holderDepositViewHolder.defaultLabel;
                }


                if (item.showAmount) {
                    holderDepositViewHolder.amountLayout.setVisibility(View.VISIBLE);
                    holderDepositViewHolder.detailLayout.setVisibility(View.GONE);
                    holderDepositViewHolder.amountTypeText.setText(text);
                    holderDepositViewHolder.amountText.setText(holderDepositViewHolder.formatter.E(item.amount));
                    if (Integer.valueOf(1).equals(item.status)) {
                        holderDepositViewHolder.statusButton.setText(R.string.pending_status);
                        holderDepositViewHolder.statusButton.setTextColor(holderDepositViewHolder.pendingColor);
                        holderDepositViewHolder.statusButton.setBackgroundResource(R.drawable.bg_pending_shape);
                    } else {
                        holderDepositViewHolder.statusButton.setText(R.string.success_status);
                        holderDepositViewHolder.statusButton.setTextColor(holderDepositViewHolder.successColor);
                        holderDepositViewHolder.statusButton.setBackgroundResource(R.drawable.bg_success_shape);
                    }
                } else {
                    holderDepositViewHolder.amountLayout.setVisibility(View.GONE);
                    holderDepositViewHolder.detailLayout.setVisibility(View.VISIBLE);
                    holderDepositViewHolder.detailTypeText.setText(text);
                    holderDepositViewHolder.titleText.setText(item.title);
                    holderDepositViewHolder.descriptionText.setText(item.description);
                    if (item.note != null && !"".equals(item.note)) {
                        holderDepositViewHolder.noteText.setVisibility(View.VISIBLE);
                        holderDepositViewHolder.noteText.setText(item.note);

                    } else {
                        holderDepositViewHolder.noteText.setVisibility(View.GONE);
                    }

                }

                OpenOrderClickListener tradeListener = (OpenOrderClickListener) listener;
                if (tradeListener != null) {
                    ActionClickListener clickListener = new ActionClickListener(holderDepositViewHolder, tradeListener, item, 26);
                    holderDepositViewHolder.container.setOnClickListener(clickListener);
                    holderDepositViewHolder.statusButton.setOnClickListener(new TradeItemClickListener(holderDepositViewHolder, tradeListener, item, 0));
                    holderDepositViewHolder.noteText.setOnClickListener(new TradeItemClickListener(holderDepositViewHolder, tradeListener, item, 1));
                }
                break;
            }

            case 7: {
                OrderViewHolder holder2 = (OrderViewHolder) baseViewHolder;
                SessionInfo mData = (SessionInfo) this.getItem(i);

                holder2.nameText.setText(mData.platform);
                holder2.detailsText.setText(mData.agent);
                holder2.locationText.setText(mData.ip);
                holder2.dateText.setText(mData.sessionType);


                final boolean open = mData.isCurrent;
                if (open) {
                    holder2.statusText.setTextColor(holder2.activeColor);
                    holder2.statusText.setText(R.string.st_active);
                    holder2.container.setBackgroundResource(R.drawable.bg_device_state_active);
                } else {
                    holder2.statusText.setTextColor(holder2.loggedOutColor);
                    holder2.statusText.setText(R.string.status_logged_out);
                    holder2.container.setBackgroundResource(R.drawable.bg_device_state_logged_out);
                }

                SessionActionCallback sessionCallback = (SessionActionCallback) listener;
                if (sessionCallback != null) {
                    holder2.container.setOnClickListener(new ActionClickListener(holder2, sessionCallback, mData, 27));
                    holder2.statusText.setOnClickListener(new DialogClickListener2(holder2, sessionCallback, mData, 22));
                }
                break;
            }

            case 8: {
                TransferViewHolder transferHolder = (TransferViewHolder) baseViewHolder;
                CoinItem mItem = (CoinItem) this.getItem(i);
                boolean showDollars = showDollarTotals;
                final String name = mItem.name;
                final String iconKey = mItem.icon;
                transferHolder.nameText.setText(name);
                transferHolder.titleText.setText(mItem.symbol);

                a0 formatter = transferHolder.formatter;
                Double amount = mItem.availableBalance;
                transferHolder.amountText.setText(formatter.E(amount));
                Context context = transferHolder.context;
                if (showDollars) {
                    Double usdPrice = mItem.dollarPrice;
                    transferHolder.priceText.setText(AppUtils.formatWithAffixes(context, formatter.E(usdPrice), "", "$"));
                    double usdValue = usdPrice;
                    transferHolder.totalText.setText(AppUtils.formatWithAffixes(context, formatter.E(Double.valueOf(amount.doubleValue() * usdValue)), "", "$"));
                } else {
                    Double price = mItem.price;
                    String unit = transferHolder.currencyUnit;
                    transferHolder.priceText.setText(AppUtils.formatWithAffixes(context, formatter.E(price), "", unit));
                    double priceValue = price;
                    transferHolder.totalText.setText(AppUtils.formatWithAffixes(context, formatter.E(Double.valueOf(amount.doubleValue() * priceValue)), "", unit));
                }

                transferHolder.icon.setImageResource(R.drawable.ic_coin_empty);
                MultiCallback mListener7 = (MultiCallback) this.listener;
                Bitmap bb;
                if (iconKey != null && (bb = AppUtils.loadCoinIcon(120, context, iconKey)) != null) {
                    transferHolder.icon.setImageBitmap(bb);
                } else {
                    transferHolder.icon.setImageResource(R.drawable.ic_coin_empty);
                    // Icon not cached yet: ask the host to load it for this row.
                    if (mListener7 != null) {
                        int position = transferHolder.b();
                        ((DepositHolder) mListener7.host).iconLoader.requestIcon(mItem.icon, 1, new CallbackDispatcher(mListener7, position, 25));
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
                SpannableStringBuilder amountText = AppUtils.formatWithUnit(holder5.context, holder5.formatter.E(orderItem.amount), orderItem.currency);
                holder5.amountText.setText(amountText);
                holder5.totalText.setText(AppUtils.formatWithUnit(holder5.context, holder5.formatter.E(orderItem.fee), orderItem.currency));

                holder5.marketText.setText(orderItem.networkName);
                holder5.timeText.setText(orderItem.date);
                holder5.numberText.setText(String.format(holder5.numberFormat, orderItem.referenceCode));

                if (orderItem.direction.equals(1)) {
                    holder5.sideText.setText(R.string.status_buy);
                    holder5.sideText.setTextColor(holder5.buyColor);
                    holder5.sideIcon.setImageResource(R.drawable.arrow_vipbuy);
                } else {
                    holder5.sideText.setText(R.string.status_sell);
                    holder5.sideText.setTextColor(holder5.sellColor);
                    holder5.sideIcon.setImageResource(R.drawable.arrow_vipsell);
                }

                holder5.statusText.setText(orderItem.statusText);
                if (orderItem.status.equals(0)) {
                    holder5.statusText.setTextColor(holder5.defaultColor);
                } else if (orderItem.status.equals(1)) {
                    holder5.statusText.setTextColor(holder5.buyColor);
                } else if (orderItem.status.equals(3)) {
                    holder5.statusText.setTextColor(holder5.cancelColor);
                } else {
                    holder5.statusText.setTextColor(holder5.defaultColor);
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
                int finished = stakeItem.status;
                noticeHolder.titleText.setText(title);

                if (finished == 1) {
                    noticeHolder.finishedView.setVisibility(View.VISIBLE);
                    noticeHolder.runningView.setVisibility(View.GONE);
                } else {
                    noticeHolder.finishedView.setVisibility(View.GONE);
                    noticeHolder.runningView.setVisibility(View.VISIBLE);
                }

                noticeHolder.amountText.setText(String.format(noticeHolder.amountFormat, noticeHolder.formatter.E(stakeItem.amount), stakeItem.symbol));
                noticeHolder.periodText.setText(String.format(noticeHolder.periodFormat, stakeItem.count, stakeItem.months));
                noticeHolder.rewardText.setText(String.format(noticeHolder.amountFormat, noticeHolder.formatter.E(stakeItem.received), stakeItem.symbol));
                noticeHolder.dateText.setText(stakeItem.date);

                OpenOrderClickListener stakeListener = (OpenOrderClickListener) this.listener;
                if (stakeListener != null) {
                    ActionClickListener clickListener = new ActionClickListener(noticeHolder, stakeListener, stakeItem, 28);
                    noticeHolder.container.setOnClickListener(clickListener);
                    noticeHolder.finishedView.setOnClickListener(new DialogClickListener2(noticeHolder, stakeListener, stakeItem, 25));
                }
                break;
            }
        }
    }
}
