package app.callbacks;

import android.graphics.BitmapFactory;
import android.view.View;

import AppGlobals.AppUtils;
import app.network.ResponseCallback;
import telrano.ir.bidarz.activities.ActivitySettingsAuthentication;

public final class AvatarUploadListener implements ResponseCallback {
    public final ActivitySettingsAuthentication activity;

    public AvatarUploadListener(ActivitySettingsAuthentication activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final String status, final String message, String body, final boolean success) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.isUploading = false;
                activity.progressUpload.setVisibility(View.GONE);
                if (success && !"error".equals(status)) {
                    activity.avatarImage.setImageBitmap(BitmapFactory.decodeFile(
                            activity.getFileStreamPath(activity.mFileNewImageName).getAbsolutePath()));
                    if (message != null && !message.isEmpty()) {
                        AppUtils.showMessage(activity, message, 1);
                    }
                } else {
                    AppUtils.showMessage(activity, message != null && !message.isEmpty() ? message : activity.getString(telrano.ir.bidarz.R.string.error_connection), 3);
                }
            }
        });
    }
}
