/*
 * Single-method callback that hands a chosen SelectedItem to its listener.
 */
package app.ui.holder;

import models.SelectedItem;

public interface ItemSelectionCallback {

    void onSelected(SelectedItem item);

}
