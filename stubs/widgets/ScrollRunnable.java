// Stands in for the scroll runnable of androidx.recyclerview.widget.ItemTouchHelper as copied under a short package.
package widgets;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import recycler.SwipeDragHelper;

public final class ScrollRunnable implements Runnable {
    public final SwipeDragHelper helper;

    public ScrollRunnable(SwipeDragHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        SwipeDragHelper helper = this.helper;
        RecyclerView recyclerView = helper.recyclerView;
        if (helper.selected == null || recyclerView == null) {
            return;
        }
        View itemView = helper.selected.itemView;
        int scrollY = 0;
        float top = itemView.getTop() + helper.dY;
        float bottom = itemView.getBottom() + helper.dY;
        if (top < recyclerView.getPaddingTop()) {
            scrollY = (int) (top - recyclerView.getPaddingTop());
        } else if (bottom > recyclerView.getHeight() - recyclerView.getPaddingBottom()) {
            scrollY = (int) (bottom - (recyclerView.getHeight() - recyclerView.getPaddingBottom()));
        }
        if (scrollY != 0) {
            scrollY = Math.max(-20, Math.min(20, scrollY));
            recyclerView.scrollBy(0, scrollY);
            helper.moveIfNecessary(helper.selected);
            recyclerView.removeCallbacks(this);
            recyclerView.postOnAnimation(this);
        }
    }
}
