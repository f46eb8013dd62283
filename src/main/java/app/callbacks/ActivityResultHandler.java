package app.callbacks;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebChromeClient;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import telrano.ir.bidarz.activities.ActivitySupportOnline;
import telrano.ir.bidarz.activities.ActivitySwapMain;

public final class ActivityResultHandler implements ActivityResultCallback<Object> {
    public final int kind;
    public final Object target;

    public ActivityResultHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object value) {
        ActivityResult result = (ActivityResult) value;
        if (this.target instanceof ActivitySupportOnline) {
            ActivitySupportOnline online = (ActivitySupportOnline) this.target;
            if (online.filePathCallback == null) {
                return;
            }
            Uri[] uris = WebChromeClient.FileChooserParams.parseResult(result.getResultCode(), result.getData());
            online.filePathCallback.onReceiveValue(uris == null ? new Uri[0] : uris);
            online.filePathCallback = null;
            return;
        }
        ActivitySwapMain swap = (ActivitySwapMain) this.target;
        if (result.getResultCode() == Activity.RESULT_OK) {
            swap.fetchRates();
        }
    }
}
