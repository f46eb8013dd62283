/*
 * Drives a countdown label one step per run. Action 0 only posts a copy with action 1 to the
 * activity's UI thread, so it can be fired from any thread. Action 1 lowers the activity's shared
 * pendingIndex counter and shows the new value. Once the counter reaches zero or below, it swaps
 * to the done label and plays the activity's countdown timer.
 */
package app.callbacks;

import android.view.View;
import android.widget.TextView;

import telrano.ir.bidarz.activities.ActivityMainTabs;

public final class CountdownRunnable implements Runnable {

    public final int action;
    public final ActivityMainTabs tabs;
    public final TextView countdownView;
    public final TextView doneView;

    public CountdownRunnable(final ActivityMainTabs tabs, final TextView countdownView,
                      final TextView doneView, final int action) {

        this.action = action;
        this.tabs = tabs;
        this.countdownView = countdownView;
        this.doneView = doneView;
    }

    @Override
    public final void run() {
        ActivityMainTabs main = this.tabs;
        TextView countdownView = this.countdownView;
        TextView doneView = this.doneView;

        switch ( this.action ) {
            case 0:
                // Run the countdown step on the UI thread
                main.runOnUiThread( new CountdownRunnable( main, countdownView, doneView, 1 ) );
                break;

            default:
                // Decrement and update the countdown label
                countdownView.setText( AppGlobals.AppUtils.formatCountdown( --main.pendingIndex ) );

                // The test is at-or-below rather than equal, so a counter that was already 0 (now
                // -1) still takes the done path; from 1 the pre-decrement yields 0 and the done
                // view appears.
                if ( 0 >= main.pendingIndex ) {
                    countdownView.setVisibility( View.GONE );
                    doneView.setVisibility( View.VISIBLE );
                    main.countdownTimer.play();
                }
                break;
        }
    }
}
