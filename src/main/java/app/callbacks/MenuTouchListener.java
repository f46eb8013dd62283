package app.callbacks;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class MenuTouchListener implements RecyclerView.OnItemTouchListener {

    public final DashboardFragment fragment;

    public final int kind;

    public MenuTouchListener(DashboardFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        // While the menu is being rearranged, the tab pager must not take the drag.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            recyclerView.getParent().requestDisallowInterceptTouchEvent(fragment.menuItems.size() > 8);
        }
        return false;
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
