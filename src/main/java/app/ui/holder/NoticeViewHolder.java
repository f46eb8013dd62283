/*
 * Holds the views of a notice row, looked up once by id, plus two label strings and an a0 instance
 * created when the holder is built. No colors are resolved here, unlike several sibling holders.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.a0;

import statLabelD.BaseViewHolder;

public final class NoticeViewHolder extends BaseViewHolder {
    public static final int VIEW_TYPE = 0;
    public final ViewGroup container;
    public final TextView titleText;
    public final TextView contentText;
    public final TextView dateText;
    public final TextView linkText;
    public final TextView tagText;
    public final TextView iconText;
    public final TextView infoText;

    public final String labelOpen;
    public final String labelClose;
    public final a0 liveData;

    /**
     * The views are found by id before any other setup. A field stays null if the inflated layout
     * lacks its id.
     */
    public NoticeViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(2131363919);
        titleText = itemView.findViewById(2131363798);
        contentText = itemView.findViewById(2131363793);
        dateText = itemView.findViewById(2131363799);
        linkText = itemView.findViewById(2131363800);
        tagText = itemView.findViewById(2131363801);
        iconText = itemView.findViewById(2131363797);
        infoText = itemView.findViewById(2131363792);

        Context context = itemView.getContext();
        this.liveData = new a0();
        // Both labels are fetched from the item view's context once, so later binds reuse the same
        // text without another lookup.
        this.labelOpen = context.getString(2131886609);
        this.labelClose = context.getString(2131887049);
    }
}
