/*
 * Runs one step of a camera activity's countdown and recording control, chosen by action: 0
 * finishes with a true result, 1 counts one tick down and posts step 2 or 3 to the UI thread, 2
 * stops recording, and any other value redraws the remaining time.
 */
package app.callbacks;

import telrano.ir.bidarz.activities.ActivityCamera;

public final class CameraTask implements Runnable {
    public final int action;
    public final ActivityCamera activity;

    @Override
    public final void run() {
        switch (action) {
            case 0:
                activity.finishWithResult(true);
                break;
            case 1:
                activity.remainingSeconds--;
                // The stop step is chosen only once time has run out while recording, e.g. 1
                // second left drops to 0; otherwise only the timer text is refreshed.
                if (activity.remainingSeconds < 1 && activity.recording) {
                    activity.runOnUiThread(new CameraTask(activity, 2));
                } else {
                    activity.runOnUiThread(new CameraTask(activity, 3));
                }
                break;
            case 2:
                if ("on".equals(activity.recordButton.getTag())) {
                    activity.recordButton.performClick();
                }
                break;
            default:
                activity.timerText.setText(AppGlobals.AppUtils.formatTimeLeft(activity.remainingSeconds));
                break;
        }
    }

    public CameraTask(ActivityCamera activity, int i) {
        action = i;
        this.activity = activity;
    }
}
