package app.ui.holder;

import model.BankTypeItem;

public interface OfferActionCallback {

    void onAccept(int position, BankTypeItem offer);

    void onReject(int position, BankTypeItem offer);

}
