/*
 * Caches the views of a trade row, four label strings, three colors, an a0 instance and the item
 * view's context, all gathered once when the holder is built. Binding code reads these fields to
 * fill and tint the row without looking up resources per item.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import compat.ContextColors;

import androidx.lifecycle.a0;

import statLabelD.BaseViewHolder;

public final class TradeRowViewHolder extends BaseViewHolder {
    public static final int VIEW_TYPE = 0;
    public final ViewGroup container;
    public final TextView nameText;
    public final TextView priceText;
    public final TextView changeText;
    public final ViewGroup detailContainer;
    public final TextView volumeText;
    public final ImageView iconView;
    public final TextView sideText;
    public final TextView timeText;
    public final TextView statusText;
    public final TextView amountText;
    public final TextView totalText;

    /**
     * labelBuy uses the same string resource as TradeVipViewHolder's labelBuy, so both row kinds
     * show matching text for that side.
     */
    public final String labelBuy;
    public final String labelSell;
    public final String labelCancel;
    public final String labelHold;

    /**
     * colorUp and colorDown share ids with DepositViewHolder's two colors, and colorNeutral shares
     * an id with AssetViewHolder's.
     */
    public final int colorUp;
    public final int colorDown;
    public final int colorNeutral;

    public final a0 liveData;
    public final Context context;

    public TradeRowViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(2131362904);
        nameText = itemView.findViewById(2131362895);
        priceText = itemView.findViewById(2131362896);
        changeText = itemView.findViewById(2131362897);
        detailContainer = itemView.findViewById(2131362898);
        volumeText = itemView.findViewById(2131362900);
        iconView = itemView.findViewById(2131362899);
        sideText = itemView.findViewById(2131362922);
        timeText = itemView.findViewById(2131363873);
        statusText = itemView.findViewById(2131363874);
        amountText = itemView.findViewById(2131363875);
        totalText = itemView.findViewById(2131363876);

        // The field has to be assigned before the getString and getColor calls below, because they
        // read this.context; moving it later would make them dereference null.
        this.context = itemView.getContext();
        this.labelBuy = context.getString(2131886237);
        this.labelSell = context.getString(2131887383);
        this.labelCancel = context.getString(2131887383);
        this.labelHold = context.getString(2131886738);

        this.colorUp = ContextColors.getColor(context, 2131100472);
        this.colorDown = ContextColors.getColor(context, 2131100483);
        this.colorNeutral = ContextColors.getColor(context, 2131100443);
        // Each holder creates its own a0 instance.
        this.liveData = new a0();
    }
}
