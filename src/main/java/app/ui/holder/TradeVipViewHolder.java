/*
 * Caches the views of a VIP robot row, including two progress bars and a Lottie animation, plus
 * label strings, two colors, an a0 instance and the context. These are read when binding and by
 * RobotTradeClickListener, which looks up the row position through this holder.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import compat.ContextColors;

import androidx.lifecycle.a0;

import com.airbnb.lottie.LottieAnimationView;

import statLabelD.BaseViewHolder;

public final class TradeVipViewHolder extends BaseViewHolder {
    public static final int VIEW_TYPE = 0;
    public final ViewGroup container;
    public final ViewGroup actionContainer;
    public final TextView statusText;
    public final TextView titleText;
    public final TextView priceText;
    public final TextView percentText;
    public final TextView sideText;
    public final TextView timeText;
    /**
     * The layout has two separate ProgressBar views, progressBar and loadingBar, each found by its
     * own id. Binding code has to address each one by its field.
     */
    public final ProgressBar progressBar;
    public final ImageView iconView;
    public final ProgressBar loadingBar;
    public final LottieAnimationView animation;

    /**
     * Unlike the other labels, currencyUnit is set from a fixed literal rather than a resource, so
     * it does not change with the context's language.
     */
    public final String currencyUnit;
    public final String labelBuy;
    public final String labelSell;
    public final String labelOrder;
    public final String labelHold;
    public final String labelCancel;

    public final int colorUp;
    public final int colorDown;

    public final Context context;
    public final a0 statusLiveData;

    public TradeVipViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(2131363239);
        actionContainer = itemView.findViewById(2131362763);
        titleText = itemView.findViewById(2131363787);
        priceText = itemView.findViewById(2131363785);
        percentText = itemView.findViewById(2131363786);
        sideText = itemView.findViewById(2131363784);
        statusText = itemView.findViewById(2131363783);
        timeText = itemView.findViewById(2131363684);
        progressBar = itemView.findViewById(2131362981);
        iconView = itemView.findViewById(2131362575);
        loadingBar = itemView.findViewById(2131362986);
        animation = itemView.findViewById(2131361895);

        // context is assigned first because every getString and getColor call below reads this
        // field.
        this.context = itemView.getContext();
        this.labelBuy = context.getString(2131886237);
        this.labelSell = context.getString(2131887383);
        // labelHold reads the same string resource as TransferViewHolder's labelCurrency.
        this.labelHold = context.getString(2131887549);
        this.currencyUnit = "USDT";
        this.labelOrder = context.getString(2131887598);
        this.labelCancel = context.getString(2131886634);

        // These ids match AssetViewHolder's colorUp and colorDown rather than the pair used by the
        // trade and deposit row holders.
        this.colorUp = ContextColors.getColor(context, 2131100481);
        this.colorDown = ContextColors.getColor(context, 2131100482);

        this.statusLiveData = new a0();
    }
}
