// Stands in for androidx.recyclerview.widget.ItemTouchHelper.Callback as copied under a short package.
package recycler;

import statLabelD.BaseViewHolder;

public class SwipeDragCallback {

    public static void clearView(BaseViewHolder viewHolder) {
        viewHolder.itemView.setTranslationX(0.0f);
        viewHolder.itemView.setTranslationY(0.0f);
    }
}
