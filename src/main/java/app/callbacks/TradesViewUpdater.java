package app.callbacks;

import android.view.animation.OvershootInterpolator;

import AppGlobals.AppUtils;

import telrano.ir.bidarz.activities.ActivityTrades;

public final class TradesViewUpdater implements Runnable {
    public final int kind;
    public final ActivityTrades trades;

    public TradesViewUpdater(ActivityTrades varTrades, int varKind) {
        this.kind = varKind;
        this.trades = varTrades;
    }

    @Override
    public final void run() {
        ActivityTrades varTrades = this.trades;
        switch (this.kind) {
            case 0:
                varTrades.swapIcon.setImageResource(2131231190);
                varTrades.swapIcon.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150L).setInterpolator(new OvershootInterpolator()).withEndAction(null).start();
                return;
            case 1:
                varTrades.swapIcon.setImageResource(2131231189);
                varTrades.swapIcon.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150L).setInterpolator(new OvershootInterpolator()).withEndAction(null).start();
                return;
            case 2:
                varTrades.highPriceText.setText(String.format(varTrades.getString(2131886634), varTrades.formatter.formatAmount(varTrades.highPrice)));
                varTrades.lowPriceText.setText(String.format(varTrades.getString(2131886634), varTrades.formatter.formatAmount(varTrades.lowPrice)));
                varTrades.baseTitleText.setText(String.format(varTrades.getString(2131886601), varTrades.baseSymbol));
                varTrades.quoteTitleText.setText(String.format(varTrades.getString(2131886601), varTrades.quoteSymbol));
                varTrades.quoteUnitText.setText(varTrades.quoteSymbol);
                varTrades.baseUnitText.setText(varTrades.baseSymbol);
                varTrades.quoteUnitText2.setText(varTrades.quoteSymbol);
                varTrades.quoteUnitText3.setText(varTrades.quoteSymbol);
                varTrades.quoteUnitText4.setText(varTrades.quoteSymbol);
                varTrades.baseUnitText.setText(varTrades.baseSymbol);
                varTrades.baseUnitText2.setText(varTrades.baseSymbol);
                varTrades.totalTitleText.setText(String.format(varTrades.getString(2131886610), varTrades.quoteSymbol));
                varTrades.baseUnitText3.setText(varTrades.baseSymbol);
                varTrades.quoteUnitText5.setText(varTrades.quoteSymbol);
                varTrades.baseNoticeText.setText(String.format(varTrades.getString(2131886637), varTrades.baseSymbol));
                varTrades.baseWarningText.setText(String.format(varTrades.getString(2131886607), varTrades.baseSymbol));
                varTrades.headerLabel.setText(String.format(varTrades.getString(2131886634),
                        varTrades.formatter.formatNumber(Double.valueOf(Math.abs(varTrades.priceChange.doubleValue())))));
                varTrades.lastPriceText.setText(String.format(varTrades.getString(2131886602), varTrades.formatter.formatAmount(varTrades.lastPrice), varTrades.quoteSymbol));
                if (varTrades.priceUp) {
                    varTrades.headerLabel.setTextColor(varTrades.positiveColor);
                    varTrades.changeArrow.setImageResource(2131231227);
                    varTrades.lastPriceText.setTextColor(varTrades.positiveColor);
                } else {
                    varTrades.headerLabel.setTextColor(varTrades.negativeColor);
                    varTrades.changeArrow.setImageResource(2131231224);
                    varTrades.lastPriceText.setTextColor(varTrades.negativeColor);
                }
                varTrades.bidsAdapter.notifyDataSetChanged();
                varTrades.asksAdapter.notifyDataSetChanged();
                if (varTrades.sellSelected) {
                    varTrades.sellTab.performClick();
                } else {
                    varTrades.buyTab.performClick();
                }
                varTrades.refreshForm();
                return;
            case 3:
                AppUtils.showMessage(varTrades.currentActivity, varTrades.getString(2131887387), 1);
                return;
            default:
                varTrades.refreshForm();
                return;
        }
    }
}
