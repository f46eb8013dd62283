/*
 * View holder that only hands its item view to the base class; its views, colors, context, two
 * drawables, two strings and remaining field are public, mutable and unset, so they read as null
 * or zero until other code assigns them.
 */
package app.ui.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.a0;

import statLabelD.BaseViewHolder;

public final class ProgressItemHolder extends BaseViewHolder {

    public static final int DEFAULT_VALUE = 0;

    public ViewGroup container;
    public TextView statusView;
    public ProgressBar progressBar;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView leftIcon;
    public ImageView rightIcon;
    public TextView dateView;
    public TextView amountView;
    public TextView noteView;
    public int okColor;
    public int errorColor;
    public Context context;
    public Drawable leftDrawable;
    public Drawable rightDrawable;
    public String firstText;
    public String secondText;
    public a0 liveData;

    public ProgressItemHolder(View itemView) {
        super(itemView);
    }
}
