package listeners;

import models.BankTypeItem;

public interface ItemSelectListener {
    void onItemSelected(BankTypeItem item);
}
