/*
 * Caches the views, strings and colors that one order row needs, all resolved once in the
 * constructor so that binding code can read plain fields. It finds a container, many text views, a
 * details layout, an icon and two progress bars by id. It also reads four label strings and three
 * colors from the row's context and creates its own liveData instance. ItemClickListener takes
 * this holder to report the row position when an item is marked.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.a0;

import compat.ContextColors;
import statLabelD.BaseViewHolder;

public final class OfferViewHolder extends BaseViewHolder {

    public static final int DEFAULT_INDEX = 0;

    public final ViewGroup container;
    public final TextView titleView;
    public final TextView dateView;
    public final TextView statusView;
    public final LinearLayout detailsLayout;
    public final ImageView iconView;
    public final TextView priceView;
    public final TextView countView;
    public final TextView amountView;
    public final TextView feeView;
    public final TextView totalView;
    public final TextView timeView;
    public final TextView noteView;
    public final ProgressBar progressBar;
    public final ProgressBar loadingBar;
    public final TextView hintView;

    /**
     * These are color ints already resolved against the row's context, ready to pass to text or
     * tint setters with no further lookup.
     */
    public final int colorRed;
    public final int colorGray;
    public final int colorGreen;

    public final String cancelLabel;
    public final String closeLabel;

    /**
     * The strings are read once per holder, in the locale of the context at inflation time.
     */
    public final String buyLabel;
    public final String sellLabel;

    public final a0 liveData;

    public OfferViewHolder(View view) {
        super(view);

        container = view.findViewById(2131362904);
        titleView = view.findViewById(2131362895);
        dateView = view.findViewById(2131362896);
        statusView = view.findViewById(2131362897);
        detailsLayout = view.findViewById(2131362898);
        iconView = view.findViewById(2131362899);
        priceView = view.findViewById(2131362900);
        countView = view.findViewById(2131362894);
        amountView = view.findViewById(2131362922);
        feeView = view.findViewById(2131363873);
        totalView = view.findViewById(2131363874);
        timeView = view.findViewById(2131363875);
        noteView = view.findViewById(2131363876);
        progressBar = view.findViewById(2131362986);
        loadingBar = view.findViewById(2131362981);
        hintView = view.findViewById(2131363684);

        Context context = view.getContext();

        buyLabel = context.getString(2131886237);
        sellLabel = context.getString(2131887383);

        cancelLabel = context.getString(2131887383);
        closeLabel = context.getString(2131886634);

        colorGreen = ContextColors.getColor(context, 2131100472);
        colorRed = ContextColors.getColor(context, 2131100483);
        colorGray = ContextColors.getColor(context, 2131100443);

        // Each holder owns a fresh instance, which is not shared between rows.
        liveData = new a0();
    }
}
