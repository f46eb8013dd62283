/*
 * Receives delete and mark actions from ItemClickListener; only marking gets the row position.
 */
package app.ui.holder;

import models.OrderItem;

public interface RequestActionListener {

    void onDelete(OrderItem item);

    void onMark(int position, OrderItem item);
}
