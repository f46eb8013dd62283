package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.lifecycle.a0;

import telrano.ir.bidarz.activities.ActivityP2PSell;

public final class TextWatcherAdapter implements TextWatcher {
    public final int mode;
    public final ActivityP2PSell activity;

    public TextWatcherAdapter(ActivityP2PSell activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    private static Double parse(Editable editable) {
        String text = editable.toString().replaceAll(",", "").trim();
        if (text.length() == 0) {
            return 0.0;
        }
        Double value = a0.w(text);
        return value < 0.0 ? 0.0 : value;
    }

    private void reformat(EditText input, TextWatcher watcher, Editable editable) {
        input.removeTextChangedListener(watcher);
        String formatted = editable.toString().trim().length() == 0 ? "" : activity.priceFormatter.v(parse(editable));
        input.setText(formatted);
        input.setSelection(formatted.length());
        input.addTextChangedListener(watcher);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        ActivityP2PSell sell = this.activity;
        switch (mode) {
            case 1:
                sell.minSalableErrorText.setText("");
                sell.minSalable = parse(editable);
                break;
            case 0:
                sell.balance = parse(editable);
                if (sell.maxP2PAmount != null && sell.balance > 0.0 && sell.balance > sell.maxP2PAmount) {
                    sell.amountErrorText2.setText(String.format(sell.getString(2131887169), sell.priceFormatter.E(sell.maxP2PAmount), sell.coinSymbol));
                } else {
                    sell.amountErrorText2.setText("");
                }
                break;
            case 2:
                sell.priceErrorText.setText("");
                sell.price = parse(editable);
                break;
            case 3:
                sell.amountWarning.setText("");
                reformat(sell.fiatAmountInput, sell.fiatWatcher, editable);
                break;
            case 4:
                sell.priceWarning.setText("");
                reformat(sell.fiatRateInput, sell.rateWatcher, editable);
                break;
            default:
                sell.errorText.setText("");
                break;
        }
    }
}
