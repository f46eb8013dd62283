/*
 * Caches the views of a history row, together with four resolved colors, one label and the item
 * view's context, all gathered once in the constructor. Binding code then works only with these
 * fields, and no resource lookup is needed per item.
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

public final class HistoryViewHolder extends BaseViewHolder {
    public static final int VIEW_TYPE = 0;
    public final ViewGroup container;
    public final ImageView iconView;
    public final TextView dateText;
    public final TextView amountText;
    public final TextView typeText;
    public final TextView statusText;
    public final TextView feeText;
    public final TextView addressText;
    public final TextView txidText;

    /**
     * colorUp and colorDown use the same resource ids as DepositViewHolder's colorPositive and
     * colorNegative. colorNeutral matches AssetViewHolder's neutral color.
     */
    public final int colorUp;
    public final int colorDown;
    public final int colorNeutral;
    public final int colorWarning;
    public final String labelCopied;
    public final a0 liveData;
    /**
     * Unlike most sibling holders, this holder keeps the context in a field, so code outside the
     * constructor can resolve further resources. Holding it also keeps that context referenced for
     * as long as the holder lives.
     */
    public final Context context;

    public HistoryViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(2131363916);
        iconView = itemView.findViewById(2131363859);
        dateText = itemView.findViewById(2131363861);
        amountText = itemView.findViewById(2131363866);
        typeText = itemView.findViewById(2131363864);
        statusText = itemView.findViewById(2131363860);
        feeText = itemView.findViewById(2131363863);
        addressText = itemView.findViewById(2131363862);
        txidText = itemView.findViewById(2131363865);

        Context context = itemView.getContext();
        this.context = context;
        this.colorUp = ContextColors.getColor(context, 2131100472);
        this.colorDown = ContextColors.getColor(context, 2131100483);
        this.colorNeutral = ContextColors.getColor(context, 2131100443);
        this.colorWarning = ContextColors.getColor(context, 2131099703);
        this.labelCopied = context.getString(2131886647);
        // Each holder creates its own a0 instance.
        this.liveData = new a0();
    }
}
