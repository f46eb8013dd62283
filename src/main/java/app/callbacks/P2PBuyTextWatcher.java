/*
 * Watches the input fields of ActivityP2PBuy, and the mode picks which error or hint view is
 * cleared after each edit. Mode 0 also debounces the amount field by cancelling the pending timer
 * and scheduling a DebounceTimerTask 600 ms later. Only the last edit in a burst of typing reaches
 * the handler.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Timer;

import telrano.ir.bidarz.activities.ActivityP2PBuy;

public final class P2PBuyTextWatcher implements TextWatcher {
    public final int mode;
    public final ActivityP2PBuy activity;

    public P2PBuyTextWatcher(ActivityP2PBuy target, int mode) {
        this.mode = mode;
        this.activity = target;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0:
                ActivityP2PBuy p2PBuy = this.activity;
                p2PBuy.amountError.setText("");
                // A cancelled Timer throws IllegalStateException on schedule, so a new Timer is
                // created after each cancel.
                p2PBuy.pollTimer.cancel();
                p2PBuy.pollTimer = new Timer();
                // For example, three keystrokes 200 ms apart schedule three tasks, but the first
                // two are cancelled. Only the task scheduled 600 ms after the last keystroke runs.
                p2PBuy.pollTimer.schedule(new DebounceTimerTask(this, editable, 0), 600);
                break;
            case 1:
                this.activity.walletError.setText("");
                break;
            case 2:
                this.activity.tagError.setText("");
                break;
            case 3:
                this.activity.hintText.setText("");
                break;
            default:
                this.activity.smsCodeError.setText("");
                break;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
