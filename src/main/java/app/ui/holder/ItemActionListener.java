/*
 * Callback for bank account rows: an action that carries the row position, or a plain selection.
 */
package app.ui.holder;

import models.BankAccount;

public interface ItemActionListener {
    void onAction(int position, BankAccount account);

    void onSelect(BankAccount account);
}
