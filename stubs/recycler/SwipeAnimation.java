// Stands in for androidx.recyclerview.widget.ItemTouchHelper.RecoverAnimation as copied under a short package.
package recycler;

import statLabelD.BaseViewHolder;

public class SwipeAnimation {
    public final BaseViewHolder viewHolder;
    public final int actionState;
    public float x;
    public float y;

    public SwipeAnimation(BaseViewHolder viewHolder, int actionState, float x, float y) {
        this.viewHolder = viewHolder;
        this.actionState = actionState;
        this.x = x;
        this.y = y;
    }
}
