package app.callbacks;

import android.view.View;
import android.widget.AdapterView;

import telrano.ir.bidarz.activities.ActivityP2POffers;
import telrano.ir.bidarz.activities.ActivitySupportFaqs;
import telrano.ir.bidarz.activities.ActivityTradeVIPRobotAdd;
import telrano.ir.bidarz.activities.ActivityTrades;
import telrano.ir.bidarz.activities.ActivityWalletStakeHistory;

public final class SpinnerItemListener implements AdapterView.OnItemSelectedListener {

    public final int kind;

    public final Object target;

    public SpinnerItemListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (this.kind) {
            case 0:
                ((ActivityP2POffers) this.target).loadOffers(1);
                return;
            case 1:
                ((ActivitySupportFaqs) this.target).loadFaqs();
                return;
            case 2:
                ((ActivityTradeVIPRobotAdd) this.target).side = position == 0 ? "buy" : "sell";
                return;
            case 3: {
                ActivityTrades trades = (ActivityTrades) this.target;
                trades.orderType = position + 1;
                trades.refreshInputs();
                return;
            }
            default:
                ((ActivityWalletStakeHistory) this.target).loadPage(1);
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
