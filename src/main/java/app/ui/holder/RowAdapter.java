/*
 * Binds one of five row layouts to a list of models, with the layout, model type and callback type
 * all chosen by viewType, which is fixed per adapter. onCreateViewHolder inflates the layout for
 * viewType, and onBindViewHolder casts the holder, the item and the untyped listener to the
 * matching types, so all three must agree or a ClassCastException follows. style is a second
 * switch whose meaning differs per branch, from choosing which parts of a row show to giving the
 * row width. With a null listener rows are still filled, but no listener-based click handlers are
 * attached.
 */
package app.ui.holder;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.callbacks.DialogClickListener2;
import app.callbacks.HolderClickListener;
import app.callbacks.MainTabsCallback2;

import telrano.ir.bidarz.activities.ActivityMainTabs;

import recycler.BaseDiffCallback;
import recycler.BaseRecyclerAdapter;
import statLabelD.BaseViewHolder;

/**
 * Extends BaseRecyclerAdapter, whose getItem, getCurrentList and submitList supply and replace the
 * items bound here.
 */
public final class RowAdapter extends BaseRecyclerAdapter {

    /**
     * 0 means UserCardViewHolder with BankAccount, 1 IconHolder with BankTypeItem, 2
     * RobotStatusViewHolder with MenuItem2, 3 DetailRowHolder with Compensation, and any other
     * value OrderItemHolder with ChatMessage.
     */
    public final int viewType;
    /**
     * Held as Object and cast in each branch to that branch's callback type: OfferActionCallbacks,
     * OfferActionCallback, MainTabsCallback2, TabListener or ItemActionCallback. Null is allowed
     * and skips every step that needs the callback.
     */
    public Object listener;
    /**
     * Branch-specific mode; for viewType 2 it is also the row width in pixels, so -1
     * (MATCH_PARENT) or -2 (WRAP_CONTENT) work as well.
     */
    public int style;

    /**
     * Removes the item at position by submitting a new list without it, so the current list object
     * is never modified in place. For three items and position 1 the submitted list holds the
     * first and third; a position outside 0 to size-1 throws IndexOutOfBoundsException from
     * remove.
     */
    public final void removeItem(int position) {
        java.util.ArrayList<Object> items = new java.util.ArrayList<>(getCurrentList());
        items.remove(position);
        submitList(items);
    }


    /**
     * Fixes viewType at 2 with a null listener and style 0, so rows bind without click callbacks.
     */
    public RowAdapter(BaseDiffCallback diffCallback) {
        super(diffCallback);
        this.viewType = 2;
    }

    /**
     * Fills the holder for position i from getItem(i) along the branch given by viewType; the
     * casts assume the holder came from onCreateViewHolder of this same adapter.
     */
    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int i) {
        View footerLayout;
        View bodyLayout;
        Bitmap M;
        View container2;
        View v2;

        switch (this.viewType) {
            case 0:
                // Case 0 shows a BankAccount on a UserCardViewHolder; the listener must be
                // OfferActionCallbacks or null.
                UserCardViewHolder userCardViewHolder = (UserCardViewHolder) holder;
                models.BankAccount account = (models.BankAccount) getItem(i);
                String nickname = account.nickname;
                String str3 = account.avatar;
                userCardViewHolder.nameView.setText(nickname);
                // An active account gets rating, trades, time and location filled, and online
                // decides whether the header shows and which indicator image is set; an inactive
                // account gets a fixed rating text in the secondary colour, a third indicator
                // image and a hidden header.
                boolean equals = account.active;
                ImageView onlineView2 = userCardViewHolder.onlineView;
                View headerLayout = userCardViewHolder.headerLayout;
                if (equals) {
                    userCardViewHolder.ratingView.setText(account.rating);
                    userCardViewHolder.ratingView.setTextColor(userCardViewHolder.colorPrimary);
                    userCardViewHolder.tradesView.setText(account.trades);
                    userCardViewHolder.timeView.setText(account.time);
                    String uz = AppGlobals.AppUtils.formatValue(account.location);
                    userCardViewHolder.locationView.setText(uz);
                    if (account.online) {
                        headerLayout.setVisibility(View.VISIBLE);
                        onlineView2.setImageResource(2131231023);
                    } else {
                        headerLayout.setVisibility(View.GONE);
                        onlineView2.setImageResource(2131231067);
                    }
                } else {
                    userCardViewHolder.ratingView.setText(2131886224);
                    userCardViewHolder.ratingView.setTextColor(userCardViewHolder.colorSecondary);
                    onlineView2.setImageResource(2131231092);
                    headerLayout.setVisibility(View.GONE);
                }
                OfferActionCallbacks offerActionCallbacks = (OfferActionCallbacks) this.listener;
                ImageView avatarView = userCardViewHolder.avatarView;
                // The avatar string is decoded only when non-null; a null string and a failed
                // decode (null bitmap) both fall to the placeholder image.
                if (str3 != null && (M = AppGlobals.AppUtils.decodeBitmap(120, userCardViewHolder.context, str3)) != null) {
                    avatarView.setImageBitmap(M);
                    container2 = userCardViewHolder.container;
                } else {
                    avatarView.setImageResource(2131230877);
                    // With no usable avatar the callback receives the position from
                    // getItemPosition and the account through onOptionSelected; with a null
                    // callback only the placeholder is shown.
                    if (offerActionCallbacks != null) {
                        offerActionCallbacks.onOptionSelected(userCardViewHolder.getItemPosition(), account);
                        container2 = userCardViewHolder.container;
                    } else {
                        container2 = userCardViewHolder.container;
                    }
                }
                // Each of container, badge, flag and verified gets its own OfferClickListener,
                // with kinds 0, 1, 2 and 3 in that order.
                if (offerActionCallbacks != null) {
                    container2
                            .setOnClickListener(new OfferClickListener(userCardViewHolder, offerActionCallbacks, account, 0));
                    userCardViewHolder.badgeView
                            .setOnClickListener(new OfferClickListener(userCardViewHolder, offerActionCallbacks, account, 1));
                    userCardViewHolder.flagView
                            .setOnClickListener(new OfferClickListener(userCardViewHolder, offerActionCallbacks, account, 2));
                    userCardViewHolder.verifiedView
                            .setOnClickListener(new OfferClickListener(userCardViewHolder, offerActionCallbacks, account, 3));
                }
                int i53 = this.style;
                footerLayout = userCardViewHolder.footerLayout;
                // Style 1 hides the footer and returns here, so the body visibility and the
                // footer, body and extras listeners below are never set in that mode.
                if (i53 == 1) {
                    footerLayout.setVisibility(View.GONE);
                    return;
                } else {
                    footerLayout.setVisibility(View.VISIBLE);
                    bodyLayout = userCardViewHolder.bodyLayout;
                    // Only style 3 shows the body; any other style except 1, such as 0 or 2, shows
                    // the footer with the body hidden.
                    if (i53 == 3)
                        bodyLayout.setVisibility(View.VISIBLE);
                    else
                        bodyLayout.setVisibility(View.GONE);
                }
                // Footer actions use OfferClickListener kinds 4 and 5, while the body uses
                // HolderClickListener with kind 13.
                if (offerActionCallbacks != null) {
                    OfferClickListener offerClickListener = new OfferClickListener(userCardViewHolder, offerActionCallbacks, account, 4);
                    userCardViewHolder.actionsLayout
                            .setOnClickListener(offerClickListener);
                    HolderClickListener actionClickListener = new HolderClickListener(userCardViewHolder, offerActionCallbacks, account, 13);
                    userCardViewHolder.bodyLayout.setOnClickListener(actionClickListener);
                    OfferClickListener offerClickListener2 = new OfferClickListener(userCardViewHolder, offerActionCallbacks, account, 5);
                    userCardViewHolder.extrasLayout
                            .setOnClickListener(offerClickListener2);
                    return;
                }
                return;
            case 1:
                // Case 1 shows a BankTypeItem on an IconHolder; the listener must be
                // OfferActionCallback or null.
                IconHolder iconHolder = (IconHolder) holder;
                models.BankTypeItem item = (models.BankTypeItem) getItem(i);
                String str5 = item.title;
                int i7 = item.iconRes;
                iconHolder.titleText.setText(str5);
                OfferActionCallback offerActionCallback = (OfferActionCallback) this.listener;

                ImageView imageView2 = iconHolder.iconImage;
                // An iconRes of 0 or more is used as a drawable resource; -1 or below means no
                // resource, and the image string is decoded instead. Example: iconRes -1 with a
                // null image gives the placeholder and a requestImage call.
                if (i7 > -1) {
                    imageView2.setImageResource(i7);
                    v2 = iconHolder.container;
                } else {
                    String str6 = item.image;
                    Bitmap M2 = str6 != null ? AppGlobals.AppUtils.decodeBitmap(120, iconHolder.context, str6) : null;
                    if (M2 != null) {
                        imageView2.setImageBitmap(M2);
                        v2 = iconHolder.container;
                    } else {
                        imageView2.setImageResource(2131230877);
                        // With neither a resource nor a decodable image, the placeholder is shown
                        // and, if a callback exists, requestImage gets the holder position and the
                        // item.
                        if (offerActionCallback != null) {
                            offerActionCallback.requestImage(iconHolder.getItemPosition(), item);
                            v2 = iconHolder.container;
                        } else {
                            v2 = iconHolder.container;
                        }
                    }
                }
                // The whole row container reports clicks through DialogClickListener2 with kind 9.
                if (offerActionCallback != null) {
                    ((View) v2).setOnClickListener(new DialogClickListener2(iconHolder, offerActionCallback, item, 9));
                    return;
                }
                return;
            case 2:
                // Case 2 shows a MenuItem2 on a RobotStatusViewHolder; actionId chooses the icon
                // and title, and value an optional count.
                RobotStatusViewHolder robotStatusViewHolder = (RobotStatusViewHolder) holder;
                models.MenuItem2 menuItem = (models.MenuItem2) getItem(i);
                int i8 = menuItem.actionId;
                int i9 = menuItem.value;
                // actionId is copied to holder.status, where it stays after binding and drives the
                // branch chain below.
                robotStatusViewHolder.status = i8;
                boolean z = menuItem.editing;
                robotStatusViewHolder.rightIcon.setVisibility(z ? View.VISIBLE : View.GONE);
                // Set on every bind, so whatever alpha a recycled holder had before is replaced.
                robotStatusViewHolder.leftIcon.setAlpha(0.6f);
                robotStatusViewHolder.titleText.setAlpha(1);
                // Each recognised status sets one icon and one title resource; a status matching
                // none of the branches leaves both as they were.
                if (robotStatusViewHolder.status == 14) {
                    robotStatusViewHolder.leftIcon.setImageResource(2131231047);
                    robotStatusViewHolder.titleText.setText(2131886730);
                } else if (robotStatusViewHolder.status == 17) {
                    robotStatusViewHolder.leftIcon.setImageResource(2131231030);
                    robotStatusViewHolder.titleText.setText(2131886717);
                } else if (robotStatusViewHolder.status == 1) {
                    robotStatusViewHolder.leftIcon.setImageResource(2131231033);
                    robotStatusViewHolder.titleText.setText(2131886720);
                } else if (robotStatusViewHolder.status == 10) {
                    robotStatusViewHolder.leftIcon.setImageResource(2131231032);
                    robotStatusViewHolder.titleText.setText(2131886719);
                } else if (robotStatusViewHolder.status == 3) {
                    robotStatusViewHolder.leftIcon.setImageResource(2131231034);
                    robotStatusViewHolder.titleText.setText(2131886721);
                } else if (robotStatusViewHolder.status == 4) {
                    robotStatusViewHolder.leftIcon.setImageResource(2131231035);
                    robotStatusViewHolder.titleText.setText(2131886722);
                } else if (robotStatusViewHolder.status == 5
                ) {
                    robotStatusViewHolder.leftIcon.setImageResource(2131231031);
                    robotStatusViewHolder.titleText.setText(2131886718);
                } else if (robotStatusViewHolder.status == 6) {
                    robotStatusViewHolder.leftIcon.setImageResource(2131231046);
                    // Statuses 6 and 11 pick between two titles from static flags on
                    // ActivityMainTabs, read at bind time, so a flag change shows only when the
                    // row is bound again.
                    robotStatusViewHolder.titleText.setText(ActivityMainTabs.splashStarted ? 2131886729 : 2131887528);
                } else if (robotStatusViewHolder.status == 7) {
                    robotStatusViewHolder.leftIcon.setImageResource(2131231038);
                    robotStatusViewHolder.titleText.setText(2131886725);
                } else if (robotStatusViewHolder.status == 8) {
                    robotStatusViewHolder.leftIcon.setImageResource(2131231041);
                    robotStatusViewHolder.titleText.setText(2131886726);
                } else if (robotStatusViewHolder.status == 9) {
                    robotStatusViewHolder.leftIcon.setImageResource(2131231043);
                    robotStatusViewHolder.titleText.setText(2131886728);
                } else if (robotStatusViewHolder.status == 2) {
                    robotStatusViewHolder.leftIcon.setImageResource(2131231048);
                    robotStatusViewHolder.titleText.setText(2131886731);
                } else if (robotStatusViewHolder.status == 11) {
                    robotStatusViewHolder.leftIcon.setImageResource(2131231042);
                    robotStatusViewHolder.titleText.setText(ActivityMainTabs.notificationsChecked ? 2131886727 : 2131887491);
                } else if (robotStatusViewHolder.status == 14) {
                    // unreachable: 14 is already handled by the first branch
                    robotStatusViewHolder.leftIcon.setImageResource(2131231049);
                    robotStatusViewHolder.titleText.setText(2131887604);
                } else if (robotStatusViewHolder.status == 15) {
                    robotStatusViewHolder.leftIcon.setImageResource(2131230980);
                    robotStatusViewHolder.titleText.setText(2131886223);
                } else if (robotStatusViewHolder.status == 16) {
                    robotStatusViewHolder.leftIcon.setImageResource(2131231157);
                    robotStatusViewHolder.titleText.setText(2131887644);
                } else if (robotStatusViewHolder.status == 12) {
                    robotStatusViewHolder.leftIcon.setImageResource(2131231037);
                    robotStatusViewHolder.titleText.setText(2131886724);
                    // Statuses 12 and 13 also install a ConsumingLongClickListener on the
                    // container, whether or not a listener is set.
                    robotStatusViewHolder.container.setOnLongClickListener(new ConsumingLongClickListener());
                } else if (robotStatusViewHolder.status == 13) {
                    robotStatusViewHolder.leftIcon.setImageResource(2131231036);
                    robotStatusViewHolder.titleText.setText(2131886723);
                    robotStatusViewHolder.container.setOnLongClickListener(new ConsumingLongClickListener());
                }
                // A value above 0 is shown as text, so 3 shows "3"; 0 or a negative value hides
                // the count.
                if (i9 > 0) {
                    robotStatusViewHolder.valueText.setVisibility(View.VISIBLE);
                    robotStatusViewHolder.valueText.setText(String.valueOf(i9));
                } else {
                    robotStatusViewHolder.valueText.setVisibility(View.GONE);
                }
                MainTabsCallback2 c = (MainTabsCallback2) this.listener;
                View view2 = robotStatusViewHolder.container;
                // Container clicks go to DialogClickListener2 with kind 12 only when a
                // MainTabsCallback2 is set.
                if (c != null) {
                    view2.setOnClickListener(new DialogClickListener2(robotStatusViewHolder, c, menuItem, 12));
                    return;
                }
                return;
            case 3:
                // Case 3 shows a Compensation on a DetailRowHolder, where style 1, style 2 and any
                // other style give three layouts of the same row.
                DetailRowHolder detailRowHolder = (DetailRowHolder) holder;
                models.Compensation compensation = (models.Compensation) getItem(i);
                Double amountUsdt = compensation.amount;
                String status = compensation.status;
                String displayType = compensation.displayType;
                int i10 = compensation.typeCode;
                int i11 = compensation.state;
                String compensationTime = compensation.compensationTime;
                int kind = compensation.kind;
                TabListener tabListener = (TabListener) this.listener;
                // Style 1 hides both icons; state 1 gets the ok text and colour and any other
                // state the error pair. The note size is iconSize in pixels, since unit 0 of
                // setTextSize means pixels.
                if (this.style == 1) {
                    detailRowHolder.leftIcon.setVisibility(View.GONE);
                    detailRowHolder.rightIcon.setVisibility(View.GONE);
                    detailRowHolder.labelView.setText(2131887260);
                    detailRowHolder.valueView.setText(2131886397);
                    detailRowHolder.dateView.setText(compensationTime);
                    detailRowHolder.noteView.setTextSize(0, detailRowHolder.iconSize);
                    if (i11 == 1) {
                        detailRowHolder.noteView.setText(2131886565);
                        detailRowHolder.noteView.setTextColor(detailRowHolder.okColor);
                    } else {
                        detailRowHolder.noteView.setText(2131886569);
                        detailRowHolder.noteView.setTextColor(detailRowHolder.errorColor);
                    }
                } else if (this.style == 2) {
                    // Style 2: state 3 shows only the left icon with the pending colour, state 4
                    // only the right icon with the ok colour, and any other state neither icon
                    // with the error colour.
                    detailRowHolder.labelView.setText(2131887558);
                    detailRowHolder.valueView.setText(2131886325);
                    detailRowHolder.dateView.setText(compensationTime);
                    detailRowHolder.noteView.setTextSize(0, detailRowHolder.padding);
                    if (i11 == 3) {
                        detailRowHolder.leftIcon.setVisibility(View.VISIBLE);
                        detailRowHolder.rightIcon.setVisibility(View.GONE);
                        detailRowHolder.noteView.setText(2131886570);
                        detailRowHolder.noteView.setTextColor(detailRowHolder.pendingColor);
                    } else if (i11 == 4) {
                        detailRowHolder.leftIcon.setVisibility(View.GONE);
                        detailRowHolder.rightIcon.setVisibility(View.VISIBLE);
                        detailRowHolder.noteView.setText(2131886568);
                        detailRowHolder.noteView.setTextColor(detailRowHolder.okColor);
                    } else {
                        detailRowHolder.leftIcon.setVisibility(View.GONE);
                        detailRowHolder.rightIcon.setVisibility(View.GONE);
                        detailRowHolder.noteView.setText(2131886566);
                        detailRowHolder.noteView.setTextColor(detailRowHolder.errorColor);
                    }
                    // The two icons get different listeners, TabClickListener kind 0 and
                    // DialogClickListener2 kind 15, attached even when the icon is hidden.
                    if (tabListener != null) {
                        detailRowHolder.leftIcon.setOnClickListener(new TabClickListener(detailRowHolder, tabListener, compensation, 0));
                        detailRowHolder.rightIcon.setOnClickListener(new DialogClickListener2(detailRowHolder, tabListener, compensation, 15));
                    }
                } else {
                    // Any other style: icons hidden, label empty, and the date view shows
                    // displayType right-aligned (gravity 5); typeCode 6 selects the ok note and
                    // anything else the error note.
                    detailRowHolder.leftIcon.setVisibility(View.GONE);
                    detailRowHolder.rightIcon.setVisibility(View.GONE);
                    detailRowHolder.labelView.setText("");
                    detailRowHolder.valueView.setText(2131886389);
                    TextView textView = detailRowHolder.dateView;
                    textView.setGravity(5);
                    detailRowHolder.dateView.setText(displayType);
                    detailRowHolder.noteView.setTextSize(0, detailRowHolder.iconSize);
                    if (i10 == 6) {
                        detailRowHolder.noteView.setText(2131886567);
                        detailRowHolder.noteView.setTextColor(detailRowHolder.okColor);
                    } else {
                        detailRowHolder.noteView.setText(2131886571);
                        detailRowHolder.noteView.setTextColor(detailRowHolder.errorColor);
                    }
                }
                // The amount is formatted with subtitleText as the pattern when kind is 1 and
                // titleText otherwise, with the result of liveData.formatAmount as its single
                // argument.
                detailRowHolder.amountView.setText(String.format((kind == 1) ? detailRowHolder.subtitleText : detailRowHolder.titleText, detailRowHolder.liveData.formatAmount(amountUsdt)));
                detailRowHolder.statusView.setText(status);
                if (tabListener != null) {
                    // Tapping the row container uses TabClickListener kind 1, distinct from the
                    // left icon's kind 0.
                    detailRowHolder.container.setOnClickListener(new TabClickListener(detailRowHolder, tabListener, compensation, 1));
                    return;
                }
                return;
            default:
                // Default covers every viewType other than 0 to 3 and shows a ChatMessage on an
                // OrderItemHolder.
                OrderItemHolder orderItemHolder = (OrderItemHolder) holder;
                models.ChatMessage chatMessage = (models.ChatMessage) getItem(i);
                String primary = chatMessage.body;
                Integer num = chatMessage.direction;
                String firstText = chatMessage.firstText;
                String secondText = chatMessage.secondText;
                // direction is an Integer compared with equals, so it must be non-null; 1 selects
                // the detail container and any other value the main container.
                if (num.equals(1)) {
                    orderItemHolder.container.setVisibility(View.GONE);
                    orderItemHolder.detailContainer.setVisibility(View.VISIBLE);
                    orderItemHolder.dateView.setText(firstText);
                    orderItemHolder.amountView.setText(secondText);
                    TextView primaryView = orderItemHolder.titleView;
                    TextView secondaryView = orderItemHolder.subtitleView;
                    // In the detail layout, style 1 shows a fixed title with the body as subtitle;
                    // other styles put the body in the title and hide the subtitle.
                    if (this.style == 1) {
                        primaryView.setText(2131886226);
                        secondaryView.setVisibility(View.VISIBLE);
                        secondaryView.setText(primary);
                    } else {
                        primaryView.setText(chatMessage.body);
                        secondaryView.setVisibility(View.GONE);
                    }
                } else {
                    orderItemHolder.container.setVisibility(View.VISIBLE);
                    orderItemHolder.detailContainer.setVisibility(View.GONE);
                    orderItemHolder.priceView.setText(firstText);
                    orderItemHolder.statusView.setText(primary);
                    // SRC_IN tints the icon with errorColor for unseen messages and okColor for
                    // seen ones, keeping only the icon's shape.
                    if (!chatMessage.seen) {
                        orderItemHolder.leftIcon.setColorFilter(orderItemHolder.errorColor, PorterDuff.Mode.SRC_IN);
                    } else {
                        orderItemHolder.leftIcon.setColorFilter(orderItemHolder.okColor, PorterDuff.Mode.SRC_IN);
                    }
                }
                View progressBar = orderItemHolder.progressBar;
                View secondProgressBar2 = orderItemHolder.secondProgressBar;
                View totalView2 = orderItemHolder.totalView;
                View quantityView2 = orderItemHolder.quantityView;
                // The attachment views show only for style 1 with a non-null attachment; while
                // loading, quantity and total become INVISIBLE, keeping their space, as the two
                // progress bars appear.
                if (this.style == 1 && chatMessage.attachment != null) {
                    if (chatMessage.loading) {
                        quantityView2.setVisibility(View.INVISIBLE);
                        totalView2.setVisibility(View.INVISIBLE);
                        secondProgressBar2.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.VISIBLE);
                    } else {
                        quantityView2.setVisibility(View.VISIBLE);
                        totalView2.setVisibility(View.VISIBLE);
                        secondProgressBar2.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                    }
                } else {
                    // Any other style, or no attachment, hides all four views with GONE.
                    quantityView2.setVisibility(View.GONE);
                    totalView2.setVisibility(View.GONE);
                    secondProgressBar2.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }
                ItemActionCallback bitmapRunnable2 = (ItemActionCallback) this.listener;
                // Six listeners are attached: ActionClickListener kinds 0 and 1 on the two
                // containers, and ItemActionClickListener kinds 0 to 3 on quantity, total, action
                // icon and right icon.
                if (bitmapRunnable2 != null) {
                    orderItemHolder.container.setOnClickListener(new ActionClickListener(orderItemHolder, bitmapRunnable2, chatMessage, 0));
                    orderItemHolder.detailContainer.setOnClickListener(new ActionClickListener(orderItemHolder, bitmapRunnable2, chatMessage, 1));
                    orderItemHolder.quantityView.setOnClickListener(new ItemActionClickListener(orderItemHolder, bitmapRunnable2, chatMessage, 0));
                    orderItemHolder.totalView.setOnClickListener(new ItemActionClickListener(orderItemHolder, bitmapRunnable2, chatMessage, 1));
                    orderItemHolder.actionIcon.setOnClickListener(new ItemActionClickListener(orderItemHolder, bitmapRunnable2, chatMessage, 2));
                    orderItemHolder.rightIcon.setOnClickListener(new ItemActionClickListener(orderItemHolder, bitmapRunnable2, chatMessage, 3));
                    return;
                }
                return;
        }
    }

    /**
     * Inflates the layout for viewType without attaching it to parent; the holder types made here
     * are the ones cast in onBindViewHolder.
     */
    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        switch (this.viewType) {
            case 0:
                return new UserCardViewHolder(util.StringUtils.inflate(parent, 2131558644, parent, false));
            case 1:
                // style is handed to IconHolder, so its meaning for viewType 1 lies in that class.
                return new IconHolder(util.StringUtils.inflate(parent, 2131558652, parent, false), this.style);
            case 2:
                View view = util.StringUtils.inflate(parent, 2131558658, parent, false);
                // The inflated width is replaced by style; for example, style 200 makes the row
                // 200 pixels wide and -1 makes it MATCH_PARENT.
                ViewGroup.LayoutParams p = view.getLayoutParams();
                p.width = this.style;
                view.setLayoutParams(p);
                return new RobotStatusViewHolder(view);
            case 3:
                return new DetailRowHolder(util.StringUtils.inflate(parent, 2131558664, parent, false));
            default:
                return new OrderItemHolder(util.StringUtils.inflate(parent, 2131558672, parent, false));
        }
    }

    /**
     * General constructor: index becomes style, so callers pass the branch mode in that position.
     */
    public RowAdapter(BaseDiffCallback diffCallback, Object listener, int index, int viewType) {
        super(diffCallback);
        this.viewType = viewType;
        this.listener = listener;
        this.style = index;
    }

    /**
     * Fixes viewType 1 and style 1 for an OfferActionCallback listener.
     */
    public RowAdapter(DiffCallback diffCallback, OfferActionCallback listener) {
        super(diffCallback);
        this.viewType = 1;
        this.listener = listener;
        this.style = 1;
    }

}
