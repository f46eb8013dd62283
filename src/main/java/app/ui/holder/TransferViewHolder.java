/*
 * Caches the views of a transfer row, one label string, an a0 instance and the item view's
 * context, all gathered in the constructor so binding code can fill the row from fields.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.a0;

import statLabelD.BaseViewHolder;

public final class TransferViewHolder extends BaseViewHolder {
    public static final int VIEW_TYPE = 0;
    public final ViewGroup container;
    public final ImageView iconView;
    public final TextView titleText;
    public final TextView amountText;
    public final TextView dateText;
    public final TextView statusText;
    public final TextView noteText;

    public final String labelCurrency;
    public final a0 liveData;
    public final Context context;

    public TransferViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(2131363917);
        iconView = itemView.findViewById(2131363914);
        titleText = itemView.findViewById(2131363911);
        amountText = itemView.findViewById(2131363923);
        dateText = itemView.findViewById(2131363918);
        statusText = itemView.findViewById(2131363915);
        noteText = itemView.findViewById(2131363913);

        // context is stored before the lookups below, because both getString calls read the field.
        this.context = itemView.getContext();
        // This reads the same string resource as TradeVipViewHolder's labelHold.
        this.labelCurrency = context.getString(2131887549);
        context.getString(2131886455);
        this.liveData = new a0();
    }
}
