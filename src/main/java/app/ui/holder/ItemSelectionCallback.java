package app.ui.holder;

import model.SelectedItem;

public interface ItemSelectionCallback {

    void onSelected(SelectedItem item);

}
