/*
 * Receives the actions that OfferClickListener dispatches for a UserCardViewHolder row. Most
 * methods take only the BankAccount item, while three of them take a position.
 */
package app.ui.holder;

import models.BankAccount;

public interface OfferActionCallbacks {

    void onOfferChosen(int position, BankAccount item);

    void onRelease(BankAccount item);

    void onDisputeClicked(BankAccount item);

    void onOptionSelected(int position, BankAccount item);

    void onAccept(BankAccount item);

    void onCancel(BankAccount item);

    void onConfirm(BankAccount item);

    void onPageSelected(int position);
}
