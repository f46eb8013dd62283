/*
 * Caches the views of a trader or history row, together with five colors and a label string
 * resolved from its context when the holder is built. HistoryClickListener takes this holder for
 * its row clicks. Binding code reads the final fields instead of calling findViewById on each
 * bind.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.text.DecimalFormat;

import compat.ContextColors;
import statLabelD.BaseViewHolder;

public final class TraderViewHolder extends BaseViewHolder {
    
    public static final int DEFAULT_INDEX = 0;
    
    public final ViewGroup root;
    
    public final ViewGroup ratingContainer;
    
    public final TextView titleView;
    
    /**
     * The rating bar is a separate view from the rating container group, found by its own id.
     */
    public final RatingBar ratingBar;
    
    public final TextView nameView;
    public final TextView priceView;
    
    public final ImageView avatarView;
    
    public final TextView tradesView;
    public final TextView completedView;
    
    public final TextView amountView;
    public final TextView timeView;
    public final TextView methodView;
    public final TextView statusView;
    
    public final Context context;
    
    /**
     * Stored as resolved ints; the positive, negative and neutral colors each come from one
     * getColor call in the constructor.
     */
    public final int colorNegative;
    public final int colorNeutral;
    public final int colorPositive;
    
    /**
     * Two further colors, also resolved once in the constructor.
     */
    public final int colorAccent;
    public final int colorWarning;
    
    /**
     * Read once with getString, so it reflects the locale of the context the row was inflated
     * with.
     */
    public final String currencyLabel;
    
    public TraderViewHolder(View view) {
        super(view);
        
        root = view.findViewById(2131362712);
        
        ratingContainer = view.findViewById(2131362117);
        
        titleView = view.findViewById(2131363494);
        ratingBar = view.findViewById(2131363033);
        
        nameView = view.findViewById(2131363809);
        priceView = view.findViewById(2131363759);
        
        avatarView = view.findViewById(2131362509);
        
        tradesView = view.findViewById(2131363501);
        completedView = view.findViewById(2131363554);
        
        amountView = view.findViewById(2131363373);
        timeView = view.findViewById(2131363715);
        methodView = view.findViewById(2131363287);
        statusView = view.findViewById(2131363802);
        
        // Stored before the color and string lookups, which use this same context.
        context = view.getContext();
        
        new DecimalFormat("###,###,###,###.######");
        new DecimalFormat("###,###,###,###.#");
        
        new DecimalFormat("###,###,###,###");
        
        colorPositive = ContextColors.getColor(context, 2131100472);
        colorNegative = ContextColors.getColor(context, 2131100483);
        colorNeutral = ContextColors.getColor(context, 2131100443);
        
        colorAccent = ContextColors.getColor(context, 2131100482);
        colorWarning = ContextColors.getColor(context, 2131100481);
        
        currencyLabel = context.getString(2131887549);
    }
}
