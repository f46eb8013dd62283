/*
 * Holds a row's container, title, subtitle and icon views, found once by id in the constructor so
 * binding code can reuse them without further lookups.
 */
package app.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public final class TextRowHolder extends statLabelD.BaseViewHolder {
    /**
     * TYPE is always 0, set in the static initializer.
     */
    public static final int TYPE;

    public final ViewGroup container;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView iconView;

    static {
        TYPE = 0;
    }

    public TextRowHolder(View root) {
        super(root);
        container = (ViewGroup) root.findViewById(2131362868);
        titleView = (TextView) root.findViewById(2131362870);
        subtitleView = (TextView) root.findViewById(2131362867);
        iconView = (ImageView) root.findViewById(2131362869);
    }
}
