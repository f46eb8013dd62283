/*
 * Handles permission dialogs for a BaseActivity. In mode 0, dismissing clears
 * storagePermissionRequested and finishes the activity unless hasStarted is set, and the error
 * callback sets hasStarted and opens this app's system details settings. In other modes,
 * dismissing launches a RECORD_AUDIO request through extraPermissionLauncher. Shown events are
 * ignored in every mode.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import app.dialog.ItemListener;

public final class PermissionDialogCallbacks implements ItemListener {
    public final int mode;
    public final BaseActivity activity;

    public PermissionDialogCallbacks(BaseActivity baseActivity, int mode) {
        this.mode = mode;
        this.activity = baseActivity;
    }

    @Override
    public final void onDialogShown(Dialog dialog) {
        switch (mode) {
            default:
                break;
        }
    }

    @Override
    public final void onDialogDismissed() {
        switch (mode) {
            case 0:
                this.activity.storagePermissionRequested = false;
                // hasStarted is true only after onDialogError has sent the user to settings. In
                // that case the dismissal keeps the activity open instead of closing it.
                if (!this.activity.hasStarted) {
                    this.activity.finish();
                    break;
                }
                break;
            default:
                this.activity.extraPermissionLauncher.launch("android.permission.RECORD_AUDIO");
                break;
        }
    }

    @Override
    public final void onDialogError(String errorMessage) {
        switch (mode) {
            case 0:
                this.activity.hasStarted = true;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // A "package:" URI carrying this app's package name makes the settings screen open
                // on this app's own entry.
                intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
                this.activity.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
