package app.ui.holder;

import models.BankTypeItem;

public interface OfferActionCallback {

    void onAccept(int position, BankTypeItem offer);

    void onReject(int position, BankTypeItem offer);

}
