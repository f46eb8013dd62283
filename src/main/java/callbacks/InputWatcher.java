package callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import telrano.ir.bidarz.activities.ActivityOTCSell;

public final class InputWatcher implements TextWatcher {
    public final int mode;
    public final ActivityOTCSell activity;

    public InputWatcher(ActivityOTCSell target, int mode) {
        this.mode = mode;
        this.activity = target;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        ActivityOTCSell otcSell = this.activity;
        switch (this.mode) {
            case 0:
                otcSell.messageLabel.setText("");
                if (editable.length() > 0) {
                    Double value = otcSell.priceFormatter.w(editable.toString());
                    otcSell.amount = value < 0 ? 0.0 : value;
                } else {
                    otcSell.amount = 0.0;
                }
                otcSell.refreshSummary();
                break;
            default:
                otcSell.errorLabel.setText("");
                break;
        }
    }
}
