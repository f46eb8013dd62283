package prompts;

import android.content.DialogInterface;

import app.callbacks.BaseActivity;

public final class ImageCallback implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public ImageCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            default:
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    ((BaseActivity) target).storagePermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                }
                break;
        }
    }
}
