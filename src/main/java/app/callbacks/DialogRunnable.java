/*
 * Runnable that manages the activity's shared genericDialog, reached through ActivityHolder. Mode
 * 0 closes the dialog and brings the activity forward, and any other mode shows a new dialog.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Intent;

import AppGlobals.AppUtils;
import holders.ActivityHolder;

public final class DialogRunnable implements Runnable {
    public final ActivityHolder holder;
    public final int mode;

    public DialogRunnable(ActivityHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> {
                BaseActivity activity = (BaseActivity) this.holder.activity;
                // Acts only when the dialog is showing. After dismissing it, the activity
                // relaunches its own intent with REORDER_TO_FRONT through startActivityIfNeeded,
                // which moves an existing instance forward.
                if (activity.genericDialog != null && activity.genericDialog.isShowing()) {
                    activity.genericDialog.dismiss();
                    Intent it = activity.getIntent();
                    it.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    activity.startActivityIfNeeded(it, 0);
                }
            }
            default -> {
                ActivityHolder holder = this.holder;
                BaseActivity activity = (BaseActivity) holder.activity;
                // A dialog is built only while the activity is resumed and no genericDialog is
                // showing, so repeated runs do not stack dialogs. Storing it lets mode 0 dismiss
                // it later, and a failing show is only logged.
                if (activity.isResumed && (activity.genericDialog == null || !activity.genericDialog.isShowing())) {
                    Dialog d = AppUtils.buildDialog(
                            activity.currentActivity, 2131231237,
                            null, activity.getString(2131886943),
                            false, new androidx.lifecycle.Q_2(4)
                    );
                    activity.genericDialog = d;
                    try {
                        d.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
