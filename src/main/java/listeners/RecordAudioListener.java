package listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import app.callbacks.BaseActivity;
import app.dialog.ItemListener;

public final class RecordAudioListener implements ItemListener {
    public final int mode;
    public final BaseActivity activity;

    public RecordAudioListener(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onDialogShown(Dialog dialog) {
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public final void onDialogDismissed() {
        this.activity.storagePermissionRequested = false;
        if (!this.activity.hasStarted) {
            this.activity.finish();
        }
    }

    @Override
    public final void onDialogError(String errorMessage) {
        this.activity.hasStarted = true;
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
        this.activity.startActivity(intent);
    }
}
