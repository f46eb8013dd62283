/*
 * Applies the outcome of a profile e-mail request to its activity, and kind picks the stage. On
 * acceptance, kind 0 returns the confirmed address to the caller, while any other kind runs
 * BaseActivity.animateIn on loadingView and sets step to 2. On a status of "error", or when
 * success is false, each stage runs BaseActivity.animateIn on one of its loading views and reports
 * the problem.
 */
package app.callbacks;

import android.content.Intent;

import telrano.ir.bidarz.activities.ActivityProfileEmail;

import AppGlobals.AppUtils;

public final class ProfileEmailResultTask implements Runnable {

    public final int kind;
    public final ActivityProfileEmail email;
    public final boolean success;
    public final String status;
    public final String message;


    public ProfileEmailResultTask(final ActivityProfileEmail aEmail, boolean argSuccess, String argResult, String argError, int argKind) {
        this.kind = argKind;
        this.email = aEmail;
        this.success = argSuccess;
        // The fields are stored under other names: argResult becomes status, which is checked for
        // "error", and argError becomes message, the text shown when it is.
        this.status = argResult;
        this.message = argError;

    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                if (success) {
                    if ("error".equals(status)) {
                        BaseActivity.animateIn(email.loadingView);
                        // Kind 0 shows the server text inline in errorText, while the other stage
                        // shows it as a toast.
                        email.errorText.setText(message);
                    } else {
                        try {
                            Intent intent = new Intent();
                            intent.putExtra("extra_default_value", email.email);
                            // -1 is Activity.RESULT_OK, so the calling screen receives the address
                            // under "extra_default_value".
                            email.setResult(-1, intent);
                            email.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    BaseActivity.animateIn(email.loadingView);
                    AppUtils.showToast(email.currentActivity, email.getString(2131887388), 1);
                }
                break;
            default:
                if (success) {
                    if ("error".equals(status)) {
                        BaseActivity.animateIn(email.submitLoading);
                        AppUtils.showToast(email.currentActivity, message, 1);
                    } else {
                        try {
                            BaseActivity.animateIn(email.loadingView);
                            email.step = 2;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    BaseActivity.animateIn(email.submitLoading);
                    AppUtils.showToast(email.currentActivity, email.getString(2131887388), 1);
                }
        }
    }
}
