/*
 * Applies the reply of a block toggle (mode 0) or a mute toggle (any other mode) on the UI thread.
 * Both paths first restore their control group to full opacity. Then an accepted reply flips the
 * matching flag and refreshes the UI, an "error" status shows the server's message, and a failed
 * request shows the message or a fallback text. isLoading is cleared at the end of each path.
 */
package app.callbacks;

import AppGlobals.AppUtils;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityP2PMessages;

public final class P2PMessagesUpdater implements Runnable {

    public final ActivityP2PMessages messages;
    /**
     * Carries the request's result string; the literal "error" marks a refusal even when success
     * is true.
     */
    public final String status;
    public final String message;
    public final int mode;
    public final boolean success;

    public P2PMessagesUpdater(ActivityP2PMessages messages, boolean success, String status, String message, int mode) {
        this.mode = mode;
        this.messages = messages;
        this.success = success;
        this.status = status;
        this.message = message;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                final ActivityP2PMessages activity = this.messages;
                activity.blockGroup.setAlpha(1.0f);
                boolean success = this.success;
                String status = this.status;
                String message = this.message;
                if (success) {
                    // "error".equals tolerates a null status, which then counts as an accepted
                    // reply.
                    if ("error".equals(status)) {
                        AppUtils.showToast(activity.currentActivity, message, 1);
                    } else {
                        // XOR with true negates the flag, so false becomes true and true becomes
                        // false, and each accepted reply toggles the state exactly once.
                        boolean isBlocked = activity.isBlocked ^ true;
                        activity.isBlocked = isBlocked;
                        activity.updateUi();
                        AppUtils.showToast(activity.currentActivity, activity.getString(R.string.saved_successfully), 3);
                    }
                } else {
                    // Reads the field directly, so message must be non-null. An empty message is
                    // replaced by the failed_to_get_data text.
                    if (this.message.length() <= 0) {
                        message = activity.getString(R.string.failed_to_get_data);
                    }
                    AppUtils.showToast(activity.currentActivity, message, 1);
                }
                activity.isLoading = false;
                return;
            }
            default: {
                final ActivityP2PMessages activity = this.messages;
                activity.muteGroup.setAlpha(1.0f);
                boolean success = this.success;
                String status = this.status;
                String message = this.message;
                if (success) {
                    if ("error".equals(status)) {
                        AppUtils.showToast(activity.currentActivity, message, 1);
                    } else {
                        boolean isMuted = activity.isMuted ^ true;
                        activity.isMuted = isMuted;
                        activity.updateUi();
                        AppUtils.showToast(activity.currentActivity, activity.getString(R.string.saved_successfully), 3);
                    }
                } else {
                    if (this.message.length() <= 0) {
                        message = activity.getString(R.string.failed_to_get_data);
                    }
                    AppUtils.showToast(activity.currentActivity, message, 1);
                }
                activity.isLoading = false;
            }
        }
    }
}
