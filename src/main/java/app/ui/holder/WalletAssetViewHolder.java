/*
 * Caches the views of a wallet asset row, with seven text views and four icons, and two colors
 * resolved from the row's context. DepositActionClickListener takes this holder, so taps on these
 * views report its position.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import compat.ContextColors;

import statLabelD.BaseViewHolder;

public final class WalletAssetViewHolder extends BaseViewHolder {
    public static final int VIEW_TYPE = 0;
    public final ViewGroup container;

    public final TextView nameText;
    public final TextView symbolText;
    public final TextView priceText;
    public final TextView changeText;
    public final TextView rateText;
    public final TextView volumeText;
    public final TextView extraText;
    public final ImageView iconA;
    public final ImageView iconB;
    public final ImageView iconC;
    /**
     * The four icon fields are separate views with their own ids, so binding code has to set each
     * one by its field.
     */
    public final ImageView iconD;

    public final int colorUp;
    public final int colorDown;

    public WalletAssetViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(2131362237);

        nameText = itemView.findViewById(2131363550);
        symbolText = itemView.findViewById(2131363547);
        priceText = itemView.findViewById(2131363549);
        changeText = itemView.findViewById(2131363546);
        rateText = itemView.findViewById(2131363548);
        volumeText = itemView.findViewById(2131363545);
        extraText = itemView.findViewById(2131361988);

        iconA = itemView.findViewById(2131362520);
        iconB = itemView.findViewById(2131362518);
        iconC = itemView.findViewById(2131362519);
        iconD = itemView.findViewById(2131362517);

        // The context is used only inside the constructor and is not kept, unlike several sibling
        // holders.
        Context context = itemView.getContext();
        // These use the same ids as AssetViewHolder's colorUp and colorDown, so both asset rows
        // share their up and down shades.
        this.colorUp = ContextColors.getColor(context, 2131100481);
        this.colorDown = ContextColors.getColor(context, 2131100482);
    }
}
