/*
 * Holds the views of one record row, found once by id, together with two colors and four status
 * labels resolved from the row's context. Binding code can then set text and color from these
 * fields without touching resources on each bind.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import compat.ContextColors;

import androidx.lifecycle.a0;

import statLabelD.BaseViewHolder;

public final class DepositViewHolder extends BaseViewHolder {
    public static final int VIEW_TYPE = 0;
    public final ViewGroup container;
    public final ViewGroup detailContainer;
    public final ViewGroup statusContainer;
    public final TextView amountText;
    public final TextView feeText;
    public final TextView dateText;
    public final TextView refText;
    public final TextView typeText;
    public final TextView addressText;
    public final TextView networkText;

    /**
     * Both colors come through ContextColors against itemView's context, so their values are fixed
     * for the holder's lifetime. A later configuration change does not reach an existing holder.
     */
    public final int colorPositive;
    public final int colorNegative;
    public final String labelPending;
    public final String labelDone;
    public final String labelFailed;
    public final String labelUnknown;
    public final a0 statusLiveData;

    public DepositViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(2131363512);
        detailContainer = itemView.findViewById(2131362695);
        statusContainer = itemView.findViewById(2131362696);
        amountText = itemView.findViewById(2131363516);
        feeText = itemView.findViewById(2131363514);
        dateText = itemView.findViewById(2131363509);
        refText = itemView.findViewById(2131363515);
        typeText = itemView.findViewById(2131363513);
        addressText = itemView.findViewById(2131363511);
        networkText = itemView.findViewById(2131363510);

        Context context = itemView.getContext();
        this.colorPositive = ContextColors.getColor(context, 2131100472);
        this.colorNegative = ContextColors.getColor(context, 2131100483);
        // Each holder gets its own new a0 instance.
        this.statusLiveData = new a0();
        // The four labels are read once here with Context.getString instead of being fetched again
        // on each bind. Like the colors, they keep the text from the moment the holder was built.
        this.labelPending = context.getString(2131887563);
        this.labelDone = context.getString(2131887112);
        this.labelFailed = context.getString(2131887003);
        this.labelUnknown = context.getString(2131887472);
    }
}
