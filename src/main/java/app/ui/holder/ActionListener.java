package app.ui.holder;

public interface ActionListener {
    void onItemAction(model.OtcHistoryItem item);
    void onItemChange(int size, model.OtcHistoryItem item);
    void onItemTap(model.OtcHistoryItem item);
}
