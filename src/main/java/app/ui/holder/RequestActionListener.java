package app.ui.holder;

import model.OrderItem;

public interface RequestActionListener {

    void onDelete(OrderItem item);

    void onMark(int position, OrderItem item);
}
