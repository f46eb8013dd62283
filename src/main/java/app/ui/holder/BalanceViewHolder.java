/*
 * Holds one list row's views and colors so that binding code can read them from fields instead of
 * calling findViewById on every bind. The constructor runs once for each inflated row. It finds
 * the root group, three text views and a quantity group by id, creates this holder's own liveData
 * instance, and resolves three colors from the row's context.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.a0;

import compat.ContextColors;
import statLabelD.BaseViewHolder;

public final class BalanceViewHolder extends BaseViewHolder {

    public static final int DEFAULT_INDEX = 0;

    public final ViewGroup root;

    public final TextView priceView;
    public final TextView taxView;
    public final TextView countView;

    public final ViewGroup quantityView;

    public final a0 liveData;

    /**
     * Colors are read once, at construction, and stored as plain ints.
     */
    public final int colorPrimary;
    public final int colorSecondary;
    public final int colorAccent;

    public BalanceViewHolder(View view) {
        super(view);

        root = view.findViewById(2131362168);

        priceView = view.findViewById(2131362175);
        taxView = view.findViewById(2131362173);
        countView = view.findViewById(2131362174);

        quantityView = view.findViewById(2131362167);

        Context context = view.getContext();

        liveData = new a0();

        colorPrimary = ContextColors.getColor(context, 2131100472);
        colorSecondary = ContextColors.getColor(context, 2131100483);
        colorAccent = ContextColors.getColor(context, 2131100475);
    }
}
