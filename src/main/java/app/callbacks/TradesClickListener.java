package app.callbacks;

import android.content.Intent;
import android.view.View;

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
                trades.valueInput.clearFocus();
                trades.valueInput.removeTextChangedListener(trades.textWatcher);
                if (view.getId() == 2131362042) {
                    trades.leftTab.setBackgroundResource(2131231354);
                    trades.leftTab.setTag("active");
                    trades.rightTab.setBackgroundResource(2131231373);
                    trades.rightTab.setTag("");
                    trades.pairLabel.setText(trades.baseCurrency);
                    trades.valueInput.setText(trades.formatter.format(trades.amountBase));
                    trades.actionLabel.setText(2131886150);
                } else {
                    trades.leftTab.setBackgroundResource(2131231373);
                    trades.leftTab.setTag("");
                    trades.rightTab.setBackgroundResource(2131231354);
                    trades.rightTab.setTag("active");
                    trades.pairLabel.setText(trades.quoteCurrency);
                    trades.valueInput.setText(trades.formatter.format(trades.amountQuote));
                    if ("BUY".equals(trades.orderSide)) {
                        trades.actionLabel.setText(2131887256);
                    } else {
                        trades.actionLabel.setText(2131886458);
                    }
                }
                trades.valueInput.addTextChangedListener(trades.textWatcher);
                break;
            case 1:
                trades.getClass();
                if (view.getId() == 2131361996) {
                    trades.firstToggle.setBackgroundResource(2131231354);
                    trades.secondToggle.setBackgroundResource(2131231373);
                    trades.marketMode = false;
                } else {
                    trades.firstToggle.setBackgroundResource(2131231373);
                    trades.secondToggle.setBackgroundResource(2131231354);
                    trades.marketMode = true;
                }
                trades.refreshList();
                break;
            case 2:
                int i2 = ActivityTrades.TRADES_DEFAULT_FLAG;
                trades.finish();
                break;
            case 3:
                int i3 = ActivityTrades.TRADES_DEFAULT_FLAG;
                Intent intent = new Intent(trades.appContext, ActivityTradesCharts.class);
                intent.putExtra("trade_currency_a", trades.baseCurrency);
                intent.putExtra("trade_currency_b", trades.quoteCurrency);
                intent.putExtra("is_favorite", trades.isFavorite);
                intent.putExtra("trade_change", trades.priceChange);
                intent.putExtra("trade_min_price", trades.dayMinPrice);
                intent.putExtra("trade_max_price", trades.dayMaxPrice);
                trades.launcher.launch(intent);
                break;
            case 4:
                if (!trades.favoriteBusy) {
                    trades.favoriteBusy = true;
                    trades.isFavorite = !trades.isFavorite;
                    trades.updateFavoriteIcon();
                    trades.viewModel.fetchByName(trades.baseCurrency + "-" + trades.quoteCurrency, trades.isFavorite, new TradesCallback(trades, 5));
                }
                break;
            case 5:
                int i4 = ActivityTrades.TRADES_DEFAULT_FLAG;
                AppGlobals.AppUtils.showAlertDialog(trades.currentActivity, trades.getString(2131886827), trades.getString(2131886828), null).show();
                break;
            case 6:
                int i5 = ActivityTrades.TRADES_DEFAULT_FLAG;
                AppGlobals.AppUtils.showAlertDialog(trades.currentActivity, trades.getString(2131887519), trades.getString(2131887520), null).show();
                break;
            case 7:
                int identifier = ActivityTrades.TRADES_DEFAULT_FLAG;
                trades.requireLogin();
                break;
            case 8:
                if ("deposit".equals(trades.depositButton.getTag())) {
                    trades.openMainTab(trades, 0);
                } else {
                    trades.requireLogin();
                }
                break;
            case 9:
                trades.orderSide = "SELL";
                trades.resetInputs();
                trades.updatePrices(-1.0, -1.0, -1.0, trades.selectedIndex);
                trades.refreshOrderView();
                break;
            case 10:
                trades.orderSide = "BUY";
                trades.resetInputs();
                trades.updatePrices(-1.0, -1.0, -1.0, trades.selectedIndex);
                trades.refreshOrderView();
                break;
            default:
                int i6 = ActivityTrades.TRADES_DEFAULT_FLAG;
                trades.getClass();
                trades.startActivity(new Intent(trades.appContext, ActivityOrders.class));
                break;
        }
    }
}
