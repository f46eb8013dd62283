/*
 * Handles clicks on the orders screen: closing it, flipping the show-all toggle, clearing the
 * search, or simply reloading. Every branch except closing reloads from page 1.
 */
package app.callbacks;

import android.view.View;
import android.widget.ImageView;

import telrano.ir.bidarz.activities.ActivityOrders;

public final class OrdersClickListener implements View.OnClickListener {
    public final int classId;
    public final ActivityOrders activity;

    public OrdersClickListener(ActivityOrders activityOrders, int i) {
        this.classId = i;
        this.activity = activityOrders;
    }

    @Override
    public final void onClick(View view) {
        switch (classId) {
            case 0:
                final ActivityOrders activityOrders = this.activity;
                activityOrders.finish();
                return;
            case 1:
                final ActivityOrders activityOrders_2 = this.activity;
                // The clicked view must be an ImageView, because its own tag and image carry the
                // toggle. "on" flips to "off" and clears showAll; any other tag flips to "on" and
                // sets showAll. The list is then reloaded from page 1.
                final ImageView imageView = (ImageView) view;
                String string2 = "on";
                if (string2.equals(imageView.getTag())) {
                    imageView.setTag("off");
                    imageView.setImageResource(2131231007);
                    activityOrders_2.showAll = false;
                } else {
                    imageView.setTag(string2);
                    imageView.setImageResource(2131231009);
                    activityOrders_2.showAll = true;
                }
                activityOrders_2.loadOrders(1);
                return;
            case 2:
                // The search text is cleared before the reload, so the new load runs without the
                // old query.
                this.activity.searchInput.setText("");
                this.activity.loadOrders(1);
                return;
            default:
                this.activity.loadOrders(1);
                return;
        }
    }
}
