/*
 * Click handler for an orders list fragment. Mode 0 empties the search field and reloads page 1.
 * Any other mode reloads page 1 and leaves the search text as it is.
 */
package app.callbacks;

import android.view.View;

public final class ClearClickListener implements View.OnClickListener {
    public final int mode;
    public final OrdersListFragment activity;

    public ClearClickListener(OrdersListFragment ordersListFragment, int i) {
        this.mode = i;
        this.activity = ordersListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                OrdersListFragment ordersListFragment = this.activity;
                // The field is cleared before loadPage runs, so page 1 is requested with an empty
                // search field.
                ordersListFragment.searchInput.setText("");
                ordersListFragment.loadPage(1);
                return;
            default:
                this.activity.loadPage(1);
                return;
        }
    }
}
