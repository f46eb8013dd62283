/*
 * Handles the reply to placing a fast trade. A failed request, or a reply whose symbol is "error",
 * shows a message and returns the flow to step 1. Otherwise the new order id from the response is
 * combined with the entered values into a pending OrderItem2, and the activity moves to step 2.
 * busy is cleared at the end on every path.
 */
package app.callbacks;

import telrano.ir.bidarz.activities.ActivityFastTrades;

import AppGlobals.AppUtils;
import models.CoinInfo;
import app.models.OrderItem2;

import org.json.JSONObject;

public final class PlaceOrderResultRunnable implements Runnable {

    public final ActivityFastTrades activity;
    public final boolean success;
    public final String symbol;
    public final String result;
    public final String json;
    public final CoinInfo coin;
    public final boolean buy;
    public final double takeProfit;
    public final double stopLoss;
    public final double payAmount;
    public final double receiveAmount;
    public final double leverage;

    /**
     * success tells whether the request went through. A symbol of "error" marks a rejection whose
     * message is in result, and json holds the body.
     */
    public PlaceOrderResultRunnable(
            ActivityFastTrades activity,
            boolean success,
            String symbol,
            String result,
            String json,
            CoinInfo coin,
            boolean buy,
            double takeProfit,
            double stopLoss,
            double payAmount,
            double receiveAmount,
            double leverage
    ) {
        this.activity = activity;
        this.success = success;
        this.symbol = symbol;
        this.result = result;
        this.json = json;
        this.coin = coin;
        this.buy = buy;
        this.takeProfit = takeProfit;
        this.stopLoss = stopLoss;
        this.payAmount = payAmount;
        this.receiveAmount = receiveAmount;
        this.leverage = leverage;
    }

    @Override
    public void run() {
        String responseJson = this.json;
        CoinInfo c = this.coin;
        double tp = this.takeProfit;
        double sl = this.stopLoss;
        double pay = this.payAmount;
        double receive = this.receiveAmount;
        double lev = this.leverage;


        ActivityFastTrades a = this.activity;

        if (this.success) {

            // Even after a successful request, this case shows result as given and goes back to
            // step 1.
            if ("error".equals(this.symbol)) {
                AppUtils.showToast(a.currentActivity, this.result, 1);
                a.goToStep(1, false);
            } else {
                try {
                    JSONObject r = new JSONObject(responseJson).getJSONObject("results");

                    String id = r.getString("id");
                    // The pair name comes from the coin's symbol, not from the symbol field.
                    String symbol = c.symbol + "-USDT";
                    String type = this.buy ? "BUY" : "SELL";
                    // The date is "0", and fee, orderPrice and pnl are 0. Status 3 is the same
                    // code the order list gives queued and open orders. If parsing throws, the
                    // step is not changed.
                    a.pendingOrder = new OrderItem2(id, symbol, "0", type, 0d, tp, sl, pay, receive, 0d, lev, 0d, 3);
                    a.goToStep(2, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            // A failed request shows result, or the default string when result is empty.
            AppUtils.showToast(a.currentActivity, this.result.length() <= 0 ? a.getString(2131887387) : this.result, 1);
            a.goToStep(1, false);
        }
        // busy is cleared after every branch, including a parse failure.
        a.busy = false;
    }
}
