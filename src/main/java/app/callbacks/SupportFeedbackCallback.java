/*
 * Moves support-feedback request results onto the UI thread as a SupportResponseHandler that
 * receives every field of the result. Mode 0 passes handler mode 0 and any other mode passes 1.
 */
package app.callbacks;

import telrano.ir.bidarz.activities.ActivitySupportFeedback;

public final class SupportFeedbackCallback implements app.network.ResponseCallback {
    public final int mode;
    public final ActivitySupportFeedback feedback;
    public SupportFeedbackCallback(ActivitySupportFeedback feedback, int mode) {
        this.mode = mode;
        this.feedback = feedback;
    }

    @Override
    public final void onResult(String status, String message, String extra, boolean success) {
        switch (mode) {
            case 0:
                ActivitySupportFeedback activity = this.feedback;
                activity.runOnUiThread(new SupportResponseHandler(activity, success, status, message, extra, 0));
                break;
            default:
                activity = this.feedback;
                activity.runOnUiThread(new SupportResponseHandler(activity, success, status, message, extra, 1));
        }

    }
}
