package app.callbacks;

import android.os.Looper;

import java.util.TimerTask;

import telrano.ir.bidarz.activities.ActivityWalletWithdraw;

public final class VibrationTask extends TimerTask {
    public final int kind;
    public final WithdrawTextWatcher watcher;

    public VibrationTask(WithdrawTextWatcher watcher, int kind) {
        this.kind = kind;
        this.watcher = watcher;
    }

    @Override
    public final void run() {
        ActivityWalletWithdraw activity = this.watcher.val;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            activity.runOnUiThread(this);
            return;
        }
        switch (this.kind) {
            case 6:
                activity.walletAddress = activity.addressInput.getText().toString();
                activity.submitWithdraw();
                return;
            default:
                activity.submitWithdraw();
                return;
        }
    }
}
