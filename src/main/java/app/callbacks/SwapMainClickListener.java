package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import AppGlobals.AppUtils;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivitySwapMain;
import telrano.ir.bidarz.activities.ActivitySwapStatus;

public final class SwapMainClickListener implements View.OnClickListener {

    public final ActivitySwapMain activity;

    public final int kind;

    public SwapMainClickListener(ActivitySwapMain activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ActivitySwapMain swap = this.activity;
        switch (this.kind) {
            case 0:
                swap.finish();
                return;
            case 1: {
                swap.slippage = (Double) view.getTag();
                ViewGroup options = swap.amountOptionsContainer;
                for (int i = 0; i < options.getChildCount(); i++) {
                    View option = options.getChildAt(i);
                    option.setBackgroundResource(option == view ? R.drawable.background_tag_active : 0);
                }
                swap.requestQuote();
                return;
            }
            case 2:
            case 5:
                swap.isAutoFill = false;
                swap.showPicker(3, new SwapCallback(swap, 0), swap.primaryCoin != null ? swap.primaryCoin.id : null);
                return;
            case 3:
            case 6:
                swap.isAutoFill = true;
                swap.showPicker(3, new SwapCallback(swap, 0), swap.secondaryCoin != null ? swap.secondaryCoin.id : null);
                return;
            case 4: {
                if (swap.isLoading || swap.primaryCoin == null || swap.secondaryCoin == null || swap.primaryAmount == null || swap.primaryAmount <= 0.0d) {
                    return;
                }
                if (swap.primaryAmount < swap.balance) {
                    AppUtils.showToast(swap.currentActivity, String.format(swap.getString(R.string.minimum_amount_is), swap.formatter.E(swap.balance), swap.primaryCoin.symbol), 2);
                    return;
                }
                if (swap.primaryAmount > swap.feeAmount) {
                    AppUtils.showToast(swap.currentActivity, String.format(swap.getString(R.string.maximum_amount_is), swap.formatter.E(swap.feeAmount), swap.primaryCoin.symbol), 2);
                    return;
                }
                Intent intent = new Intent(swap, ActivitySwapStatus.class);
                intent.putExtra("extra_currency_symbol_sell", swap.primaryCoin.symbol);
                intent.putExtra("extra_currency_symbol_sell_id", swap.primaryCoin.id);
                intent.putExtra("extra_currency_symbol_buy", swap.secondaryCoin.symbol);
                intent.putExtra("extra_currency_symbol_buy_id", swap.secondaryCoin.id);
                intent.putExtra("extra_currency_amount_sell", swap.primaryAmount.doubleValue());
                intent.putExtra("extra_currency_amount_buy", swap.secondaryAmount != null ? swap.secondaryAmount.doubleValue() : 0.0d);
                intent.putExtra("extra_tolerance", swap.slippage != null ? swap.slippage.doubleValue() : 0.0d);
                intent.putExtra("extra_price_rate", swap.priceRate != null ? swap.priceRate.doubleValue() : 0.0d);
                swap.resultLauncher.launch(intent);
                return;
            }
            default:
                if (swap.primaryCoin != null && swap.primaryCoin.balance != null) {
                    swap.primaryAmountInput.setText(swap.formatter.format(swap.primaryCoin.balance).replace(",", ""));
                }
                return;
        }
    }
}
