/*
 * Reports either an image request or an item action for an offer at a list position.
 */
package app.ui.holder;

import models.BankTypeItem;

public interface OfferActionCallback {

    void requestImage(int position, BankTypeItem offer);

    void onItemAction(int position, BankTypeItem offer);

}
