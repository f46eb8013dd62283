/*
 * Periodic tick for the fast-trades screen. Kind 0 runs off the UI thread and only reposts itself
 * as kind 1 onto the UI thread. Kind 1 does the real work: a reload when data is stale, the
 * activity's tick, and a socket request for the market while its price is still zero.
 */
package app.callbacks;

import telrano.ir.bidarz.activities.ActivityFastTrades;

public final class FastTradesTicker implements Runnable {
    public final int kind;
    public final ActivityFastTrades trades;

    public FastTradesTicker(ActivityFastTrades varTrades, int varKind) {
        this.kind = varKind;
        this.trades = varTrades;
    }

    @Override
    public final void run() {
        ActivityFastTrades varTrades = this.trades;
        switch (this.kind) {
            case 0:
                varTrades.runOnUiThread(new FastTradesTicker(varTrades, 1));
                return;
            default:
                // Reload when the last update is more than a second old
                if (System.currentTimeMillis() - 1000 > varTrades.lastUpdateTime) {
                    varTrades.reload();
                }
                varTrades.tick();
                // The send happens only when a socket exists and is open, a market is selected,
                // and that market's price is exactly 0.0; e.g. a market priced 12.5 sends nothing.
                if (!(varTrades.socket == null || !varTrades.socket.open || varTrades.market == null || varTrades.market.price.doubleValue() != 0.0d)) {
                    varTrades.socket.send(2, varTrades.market.id);
                }
                return;
        }
    }
}
