/*
 * Runs on the Timer's background thread once the debounce delay ends, and hands the edited text
 * back to the UI thread inside a DispatchRunnable. Mode 0 expects a P2PBuyTextWatcher and uses
 * code 12. Any other mode expects a TextWatcherAdapter and uses code 16.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.TimerTask;

import telrano.ir.bidarz.activities.ActivityP2PBuy;

public final class DebounceTimerTask extends TimerTask {
    public final int mode;
    /**
     * The concrete watcher type must match the mode, otherwise the cast fails on the timer thread.
     */
    public final TextWatcher watcher;
    public final Editable text;

    public DebounceTimerTask(TextWatcher target, Editable s, int mode) {
        super();
        this.mode = mode;
        this.watcher = target;
        this.text = s;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ActivityP2PBuy activityP2PBuy = ((P2PBuyTextWatcher) this.watcher).activity;
                // View work can't happen on the Timer thread, so the text is posted to the
                // activity's UI thread.
                activityP2PBuy.runOnUiThread(new DispatchRunnable(12, this, this.text));
                break;
            default:
                ((TextWatcherAdapter) this.watcher).activity.runOnUiThread(new DispatchRunnable(16, this, this.text));
                break;
        }
    }
}
