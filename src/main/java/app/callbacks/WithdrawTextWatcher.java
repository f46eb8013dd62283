/*
 * Watches the withdraw amount inputs and reacts only after text changes. classId 0 clears
 * balanceView and classId 1 clears limitView. Any other classId clears feeView. For classId 0 and
 * the default, a non-empty edit also restarts a 600 ms delay before a VibrationTask runs. Both of
 * those branches replace the same activity timer.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Timer;

import telrano.ir.bidarz.activities.ActivityWalletWithdraw;

public final class WithdrawTextWatcher implements TextWatcher {
    public final int classId;
    public final ActivityWalletWithdraw val;

    public WithdrawTextWatcher(ActivityWalletWithdraw activityWalletWithdraw, int i) {
        this.classId = i;
        this.val = activityWalletWithdraw;
    }

    private final void emptyBeforeA(int n, int n2, int n3, CharSequence charSequence) {
    }

    private final void emptyBeforeB(int n, int n2, int n3, CharSequence charSequence) {
    }

    private final void emptyBeforeC(int n, int n2, int n3, CharSequence charSequence) {
    }

    private final void emptyBeforeD(int n, int n2, int n3, CharSequence charSequence) {
    }

    private final void emptyBeforeE(int n, int n2, int n3, CharSequence charSequence) {
    }

    private final void emptyBeforeF(int n, int n2, int n3, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (classId) {
            case 0: {
                ActivityWalletWithdraw activityWalletWithdraw = this.val;
                activityWalletWithdraw.balanceView.setText("");
                if (editable.length() > 0) {
                    // Restart the delayed task on every edit
                    activityWalletWithdraw.timer.cancel();
                    activityWalletWithdraw.timer = new Timer();
                    // Empty text only clears the view; it does not cancel a task that is already
                    // scheduled.
                    activityWalletWithdraw.timer.schedule(new VibrationTask(this, 6), 600L);
                }
                return;
            }
            case 1:
                this.val.limitView.setText("");
                return;
            default: {
                ActivityWalletWithdraw activityWalletWithdraw = this.val;
                activityWalletWithdraw.feeView.setText("");
                if (editable.length() > 0) {
                    activityWalletWithdraw.timer.cancel();
                    activityWalletWithdraw.timer = new Timer();
                    // The same debounce as case 0 on the shared timer, but the task is built with
                    // code 7.
                    activityWalletWithdraw.timer.schedule(new VibrationTask(this, 7), 600L);
                }
                return;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }
}
