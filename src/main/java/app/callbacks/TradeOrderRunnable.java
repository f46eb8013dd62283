/*
 * Applies a change to one row of the open-orders list on a trades screen. The screen is reached
 * through the owner's target, which must be an ActivityHolder whose activity is an ActivityTrades.
 * Action 0 removes the row at position, and any other code refreshes it. Both paths log and
 * swallow any exception, such as a failed cast.
 */
package app.callbacks;

import holders.ActivityHolder;

import telrano.ir.bidarz.activities.ActivityTrades;

public final class TradeOrderRunnable implements Runnable {

    public final int action;
    public final MultiCallback owner;
    /**
     * Row index in the open-orders adapter, fixed when the runnable is built.
     */
    public final int position;

    public TradeOrderRunnable(final MultiCallback owner, final int position, final int action) {
        this.action = action;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                int position = this.position;
                MultiCallback callback = this.owner;

                try {
                    ActivityHolder adapter = (ActivityHolder) callback.getTarget();
                    ActivityTrades trades = (ActivityTrades) adapter.activity;
                    trades.openOrdersAdapter.removeItem(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                position = this.position;
                callback = this.owner;

                try {
                    ActivityHolder adapter = (ActivityHolder) callback.getTarget();
                    ActivityTrades trades = (ActivityTrades) adapter.activity;
                    trades.openOrdersAdapter.updateItem(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
