/*
 * Callbacks for trade rows. TradeClickListener calls onOpen and onDelete, and the other two
 * methods also receive a row position.
 */
package app.ui.holder;

import models.ExchangeRequest;

public interface TradeActionListener {

    void onOpen(ExchangeRequest item);

    void onItemAction(int position, ExchangeRequest item);

    void onDelete(ExchangeRequest item);

    void onSecondaryItemAction(int position, ExchangeRequest item);
}
