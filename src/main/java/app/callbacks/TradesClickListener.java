/*
 * Single click handler for many controls on the trading screen; the action number chosen at
 * construction selects the behaviour. Actions switch the stop-limit input between the amount in
 * the base currency and the total in the quote currency, and pick which set of open orders
 * isPageOne loads. Others close the screen, open the chart screen, toggle the favourite, show two
 * info dialogs, submit an order, choose sell or buy, or open the orders screen. Most actions read
 * and write fields of the ActivityTrades instance that TradesCallback also updates.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityOrders;
import telrano.ir.bidarz.activities.ActivityTrades;
import telrano.ir.bidarz.activities.ActivityTradesCharts;

public final class TradesClickListener implements View.OnClickListener {
    public final int action;
    public final ActivityTrades trades;

    public TradesClickListener(ActivityTrades activity, int i) {
        this.action = i;
        this.trades = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityTrades trades = this.trades;
        switch (this.action) {
            case 0:
                trades.stopLimitInput.clearFocus();
                // The watcher is removed before setText and added back afterwards, so this
                // programmatic text change does not trigger it.
                trades.stopLimitInput.removeTextChangedListener(trades.stopLimitWatcher);
                if (view.getId() == R.id.credit) {
                    trades.marketTab.setBackgroundResource(2131231354);
                    // The "active" tag marks the selected one of the two tabs, and the other tab
                    // gets an empty tag.
                    trades.marketTab.setTag("active");
                    trades.marketLink.setBackgroundResource(2131231373);
                    trades.marketLink.setTag("");
                    trades.infoLabelB.setText(trades.baseCurrency);
                    trades.stopLimitInput.setText(trades.numberFormatter.format(trades.amount));
                    trades.priceRangeMax.setText(2131886150);
                } else {
                    trades.marketTab.setBackgroundResource(2131231373);
                    trades.marketTab.setTag("");
                    trades.marketLink.setBackgroundResource(2131231354);
                    trades.marketLink.setTag("active");
                    trades.infoLabelB.setText(trades.quoteCurrency);
                    trades.stopLimitInput.setText(trades.numberFormatter.format(trades.total));
                    // When the input shows the total, the hint depends on the side: "BUY" gets one
                    // string, and "SELL" or any other value gets the other.
                    if ("BUY".equals(trades.side)) {
                        trades.priceRangeMax.setText(2131887256);
                    } else {
                        trades.priceRangeMax.setText(2131886458);
                    }
                }
                trades.stopLimitInput.addTextChangedListener(trades.stopLimitWatcher);
                break;
            case 1:
                trades.getClass();
                // The view with id deposit_btn sets isPageOne true and any other view sets it
                // false; both paths then reload open orders with the new flag.
                if (view.getId() == R.id.deposit_btn) {
                    trades.decreaseButton.setBackgroundResource(2131231354);
                    trades.increaseButton.setBackgroundResource(2131231373);
                    trades.isPageOne = true;
                } else {
                    trades.decreaseButton.setBackgroundResource(2131231373);
                    trades.increaseButton.setBackgroundResource(2131231354);
                    trades.isPageOne = false;
                }
                trades.loadOpenOrders();
                break;
            case 2:
                trades.finish();
                break;
            case 3:
                Intent intent = new Intent(trades.appContext, ActivityTradesCharts.class);
                intent.putExtra("trade_currency_a", trades.baseCurrency);
                intent.putExtra("trade_currency_b", trades.quoteCurrency);
                intent.putExtra("is_favorite", trades.isFavorite);
                intent.putExtra("trade_change", trades.priceChange);
                intent.putExtra("trade_min_price", trades.dayMinPrice);
                intent.putExtra("trade_max_price", trades.dayMaxPrice);
                // The chart screen is started through the activity result launcher, with extras
                // carrying the currency pair, favourite flag, 24h change and day range.
                trades.activityLauncher.launch(intent);
                break;
            case 4:
                // isSubmitting blocks repeat taps, and this listener never clears it. The flag is
                // flipped and the button redrawn before the request, which receives the negated
                // new value, that is, the state before the tap. Example: base A, quote B, not yet
                // a favourite: isFavorite becomes true and fetchByName gets "A-B" and false.
                if (!trades.isSubmitting) {
                    trades.isSubmitting = true;
                    trades.isFavorite = !trades.isFavorite;
                    trades.updateFavoriteButton();
                    trades.viewModel.fetchByName(trades.baseCurrency + "-" + trades.quoteCurrency, !trades.isFavorite, new TradesCallback(trades, 5));
                }
                break;
            case 5:
                AppGlobals.AppUtils.buildDialog(trades.currentActivity, trades.getString(2131886827), trades.getString(2131886828), null).show();
                break;
            case 6:
                AppGlobals.AppUtils.buildDialog(trades.currentActivity, trades.getString(2131887519), trades.getString(2131887520), null).show();
                break;
            case 7:
                trades.submitOrder();
                break;
            case 8:
                // When the buy hint is tagged "deposit", the tap opens main tab 0 instead of
                // submitting the order.
                if ("deposit".equals(trades.buyHint.getTag())) {
                    trades.openMainTab(trades, 0);
                } else {
                    trades.submitOrder();
                }
                break;
            case 9:
                // The side is set first, then refreshInputs, applyPercentValues and syncInputs
                // rebuild the form for it; action 10 repeats this for "BUY".
                trades.side = "SELL";
                trades.refreshInputs();
                trades.applyPercentValues(-1.0, -1.0, -1.0, trades.percentIndex);
                trades.syncInputs();
                break;
            case 10:
                trades.side = "BUY";
                trades.refreshInputs();
                trades.applyPercentValues(-1.0, -1.0, -1.0, trades.percentIndex);
                trades.syncInputs();
                break;
            default:
                // Any action number not listed above opens the orders screen.
                trades.getClass();
                trades.startActivity(new Intent(trades.appContext, ActivityOrders.class));
                break;
        }
    }
}
