package statLabelD;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

public class ItemDividerDecoration extends DividerItemDecoration {

    public ItemDividerDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
