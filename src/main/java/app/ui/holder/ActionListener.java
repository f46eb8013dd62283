/*
 * Callbacks a list row raises for one OtcHistoryItem: action, change and tap.
 */
package app.ui.holder;

public interface ActionListener {
    void onItemAction(models.OtcHistoryItem item);
    void onItemChange(int size, models.OtcHistoryItem item);
    void onItemTap(models.OtcHistoryItem item);
}
