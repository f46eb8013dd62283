/*
 * Response callback for placing an order on the fast-trades screen. It stores the order, side,
 * prices and amount given at construction. It then passes them, with the response, to
 * PlaceOrderResultRunnable on the UI thread, so the result handler works from the values the
 * request was built with.
 */
package app.callbacks;

import models.CoinInfo;
import app.network.ResponseCallback;

import telrano.ir.bidarz.activities.ActivityFastTrades;

public final class TradeResultCallback implements ResponseCallback {
    public final double amount;
    public final boolean isBuy;
    public final double limit;
    public final CoinInfo order;
    public final double high;
    public final double stop;
    public final ActivityFastTrades trades;
    public final double low;

    /**
     * Callers pass the limit, stop, amount, high and low in this order, and the same order is kept
     * when they are passed on to PlaceOrderResultRunnable.
     */
    public TradeResultCallback(ActivityFastTrades varTrades, CoinInfo varOrder, boolean varIsBuy, double limitPrice, double stopPrice, double amount, double highPrice, double lowPrice) {
        this.trades = varTrades;
        this.order = varOrder;
        this.isBuy = varIsBuy;
        this.limit = limitPrice;
        this.stop = stopPrice;
        this.amount = amount;
        this.high = highPrice;
        this.low = lowPrice;
    }

    @Override
    public final void onResult(String result, String message, String payload, boolean success) {
        ActivityFastTrades varTradesPlac = this.trades;
        double varHigh = this.high;
        double varLow = this.low;
        CoinInfo varRequest = this.order;
        boolean varIsBuy = this.isBuy;
        double limitPrice = this.limit;
        double stop = this.stop;
        double amount = this.amount;
        varTradesPlac.runOnUiThread(new PlaceOrderResultRunnable(varTradesPlac, success, result, message, payload, varRequest, varIsBuy, limitPrice, stop, amount, varHigh, varLow));
    }
}
