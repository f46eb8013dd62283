package app.callbacks;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import models.MenuItem2;

import java.util.ArrayList;
import java.util.Collections;

public final class MenuDragCallback extends ItemTouchHelper.Callback {
    public final DashboardFragment fragment;

    public MenuDragCallback(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    private boolean isMovable(int position) {
        ArrayList<MenuItem2> items = fragment.menuItems;
        return position >= 0 && position < items.size() && items.get(position).editing;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (!isMovable(viewHolder.getAdapterPosition())) {
            return 0;
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (!isMovable(from) || !isMovable(to)) {
            return false;
        }
        Collections.swap(fragment.menuItems, from, to);
        fragment.menuAdapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        ArrayList<Integer> order = fragment.menuOrder;
        order.clear();
        StringBuilder saved = new StringBuilder();
        for (MenuItem2 item : fragment.menuItems) {
            if (item.editing) {
                order.add(item.actionId);
                if (saved.length() > 0) {
                    saved.append(',');
                }
                saved.append(item.actionId);
            }
        }
        fragment.mainActivity.app.preferences.edit().putString("app_dashboard_menu_orders", saved.toString()).apply();
    }
}
