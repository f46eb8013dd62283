/*
 * Watches the OTC buy form's text fields, and the constructor's mode decides which field this
 * watcher serves. Only afterTextChanged acts: mode 0 clears the amount error and, for non-empty
 * text, parses the amount and recomputes prices. Modes 1 and 2 clear the wallet and tag errors,
 * and any other mode clears the token error.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import telrano.ir.bidarz.activities.ActivityOTCBuy;

public final class OtcBuyTextWatcher implements TextWatcher {
    /**
     * Chooses which error label afterTextChanged clears.
     */
    public final int mode;

    public final ActivityOTCBuy activity;

    public OtcBuyTextWatcher(ActivityOTCBuy activityOTCBuy, int i) {
        this.mode = i;
        this.activity = activityOTCBuy;
    }

    private final void noOpTextChange1(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void noOpTextChange2(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void noOpTextChange3(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void noOpTextChange4(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void noOpTextChange5(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void noOpTextChange6(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void noOpTextChange7(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void noOpTextChange8(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (mode) {
            case 0:
                ActivityOTCBuy activityOTCBuy = this.activity;
                activityOTCBuy.textAmountError.setText("");
                // Empty text only clears the error, so amount keeps its previous value and
                // updatePrices is not called.
                if (editable.length() > 0) {
                    // The amount is parsed from the text by the formatter's w, and updatePrices
                    // runs only after the field holds the new value.
                    activityOTCBuy.amount = activityOTCBuy.formatter.w(editable.toString());
                    activityOTCBuy.updatePrices();
                }
                // break leaves the switch and the method ends there, the same as the returns in
                // the other cases.
                break;
            case 1:
                this.activity.textWalletError.setText("");
                return;
            case 2:
                this.activity.textTagError.setText("");
                return;
            default:
                this.activity.textTokenError.setText("");
                return;
        }
    }

    /**
     * beforeTextChanged and onTextChanged only read mode into a local, so nothing happens before
     * or during an edit.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int mode = this.mode;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int mode = this.mode;
    }
}
