/*
 * Declares the fields of a general row holder but leaves all of them unset in the constructor.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.a0;
import statLabelD.BaseViewHolder;

public final class PlaceholderHolder extends BaseViewHolder {
  /**
   * Unlike the other holders, these fields are public and mutable, so they stay null or 0 until
   * code assigns them after construction.
   */
  public ImageView arrowImage;
  public a0 updates;
  public int marginTop;
  public int marginEnd;
  public int marginStart;
  public String label;
  public Context context;
  public ViewGroup container;
  public TextView titleText;
  public TextView subtitleText;
  public TextView valueText;
  public TextView captionText;
  public TextView detailText;
  public ImageView iconImage;
  public static final int VIEW_TYPE = 0;

    public PlaceholderHolder(View itemView) {
        super(itemView);
    }

}
