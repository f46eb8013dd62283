/*
 * Caches everything a trade-detail row binds. It finds a root and two layouts, two images and
 * twelve text views by id, reads six colors and a default note string from the context, and
 * creates its own liveData instance. All lookups run once in the constructor, so binding code only
 * reads final fields. TradeClickListener takes this holder to forward open and delete clicks.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.a0;

import compat.ContextColors;
import statLabelD.BaseViewHolder;

public final class TradeDetailViewHolder extends BaseViewHolder {
    
    public static final int DEFAULT_INDEX = 0;
    
    public final ViewGroup root;
    
    public final ViewGroup headerLayout;
    public final ViewGroup footerLayout;
    
    public final ImageView iconView;
    public final ImageView badgeView;
    
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView amountView;
    public final TextView priceView;
    public final TextView feeView;
    public final TextView totalView;
    public final TextView dateView;
    public final TextView statusView;
    public final TextView noteView;
    public final TextView detailView;
    public final TextView limitView;
    public final TextView timeView;
    
    /**
     * The context of the inflated row view, stored as a field.
     */
    public final Context context;
    
    /**
     * Six colors, each resolved once through ContextColors.getColor, so binding pays no lookup
     * cost.
     */
    public final int colorSecondary;
    public final int colorPrimary;
    public final int colorAccent;
    public final int colorSuccess;
    public final int colorWarning;
    public final int colorError;
    
    /**
     * A fresh instance for each holder, not shared between rows.
     */
    public final a0 liveData;
    
    /**
     * Read once with getString, so it follows the locale the row was inflated in.
     */
    public final String defaultNote;

    public TradeDetailViewHolder(View view) {
        super(view);
        
        root = view.findViewById(2131362712);
        
        headerLayout = view.findViewById(2131362711);
        footerLayout = view.findViewById(2131362713);
        
        iconView = view.findViewById(2131362509);
        badgeView = view.findViewById(2131362532);
        
        titleView = view.findViewById(2131363501);
        subtitleView = view.findViewById(2131363554);
        amountView = view.findViewById(2131363373);
        priceView = view.findViewById(2131363715);
        feeView = view.findViewById(2131363688);
        totalView = view.findViewById(2131363689);
        dateView = view.findViewById(2131363700);
        statusView = view.findViewById(2131363758);
        noteView = view.findViewById(2131363553);
        detailView = view.findViewById(2131363364);
        limitView = view.findViewById(2131363560);
        timeView = view.findViewById(2131363559);

        // Lookup order does not matter here; the colors and the string need only the context taken
        // on this line.
        Context context = view.getContext();

        this.context = context;
        colorSecondary = ContextColors.getColor(context, 2131100483);
        colorPrimary = ContextColors.getColor(context, 2131100472);
        colorAccent = ContextColors.getColor(context, 2131100443);
        colorSuccess = ContextColors.getColor(context, 2131100473);
        colorWarning = ContextColors.getColor(context, 2131099781);
        colorError = ContextColors.getColor(context, 2131099703);
        
        liveData = new a0();
        
        defaultNote = context.getString(2131886622);
    }
}
