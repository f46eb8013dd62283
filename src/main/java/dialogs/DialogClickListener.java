package dialogs;

import android.graphics.Bitmap;

import AppGlobals.AppUtils;
import app.network.ImageCallback;

import telrano.ir.bidarz.activities.ActivityMainTabs;

public final class DialogClickListener implements ImageCallback, Runnable {

    public final ActivityMainTabs activity;

    public final String dialogType;

    public final String title;

    public final String message;

    public final String url;

    public Bitmap bitmap;

    public DialogClickListener(ActivityMainTabs activity, String dialogType, String title, String message, String url) {
        this.activity = activity;
        this.dialogType = dialogType;
        this.title = title;
        this.message = message;
        this.url = url;
    }

    @Override
    public final void onImageLoaded(String key, boolean success) {
        if (success && key != null) {
            this.bitmap = AppUtils.decodeBitmap(AppUtils.getScreenSize(this.activity).x / 3 * 2, this.activity, key);
        }
        this.activity.runOnUiThread(this);
    }

    @Override
    public final void run() {
        if (!this.activity.isFinishing()) {
            this.activity.showImageDialog(this.dialogType, this.bitmap, this.title, this.message, this.url);
        }
    }
}
