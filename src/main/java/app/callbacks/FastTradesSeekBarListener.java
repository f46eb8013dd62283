/*
 * Forwards every seek bar progress change to ActivityFastTrades, calling decreaseAmount for action
 * 0 and increaseAmount for any other code. It always passes the activity's own seekBar field
 * rather than the SeekBar argument.
 */
package app.callbacks;

import android.widget.SeekBar;

import telrano.ir.bidarz.activities.ActivityFastTrades;

public final class FastTradesSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final ActivityFastTrades activity;
    public final int action;

    public FastTradesSeekBarListener(ActivityFastTrades activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    private final void onProgressReset(SeekBar seekBar) {}

    private final void onProgressStart(SeekBar seekBar) {}

    private final void onProgressTick(SeekBar seekBar) {}

    private final void onProgressStop(SeekBar seekBar) {}

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        ActivityFastTrades activity = this.activity;

        // fromUser is not checked, so progress set from code triggers the same amount change as a
        // drag.
        switch (action) {

            case 0:

                activity.decreaseAmount(activity.seekBar);
                break;

            default:

                activity.increaseAmount(activity.seekBar);
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

        int action = this.action;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

        int action = this.action;
    }
}
