/*
 * Caches a transaction row's container and three text views, each found by id once. It also holds
 * two colors resolved from the row's context and its own liveData instance. Binding code then
 * reads these final fields.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.a0;

import compat.ContextColors;
import statLabelD.BaseViewHolder;

public final class TransactionViewHolder extends BaseViewHolder {
    
    public static final int DEFAULT_INDEX = 0;
    
    public final ViewGroup container;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView amountView;
    
    /**
     * Both are plain color ints, resolved once per holder.
     */
    public final int colorPositive, colorNegative;
    
    /**
     * Created per holder, so rows never share it.
     */
    public final a0 liveData;
    
    public TransactionViewHolder(View rootView) {
        super(rootView);
        
        container = rootView.findViewById(2131362877);
        titleView = rootView.findViewById(2131362876);
        subtitleView = rootView.findViewById(2131362878);
        amountView = rootView.findViewById(2131362879);
        
        Context context = rootView.getContext();
        
        colorPositive = ContextColors.getColor(context, 2131100472);
        colorNegative = ContextColors.getColor(context, 2131100483);
        
        liveData = new a0();
    }
}
