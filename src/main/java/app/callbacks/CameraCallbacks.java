/*
 * Serves several camera-screen callbacks from one class, with the constructor's mode choosing what
 * onResult does. A true result to onResult chains the next step: mode 3 passes a new mode-4
 * instance to requestCameraAccess, and mode 4 either passes a mode-5 instance to
 * requestRecordAudio or registers a mode-6 instance with the dispatcher. Back presses are refused
 * while the flash toggle is on. onSuccess stores a value from a scanned list in the activity's
 * qrCodeData and then posts a CameraTask to the UI thread.
 */
package app.callbacks;

import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Iterator;
import java.util.List;

import core.CallbackWrapper;
import telrano.ir.bidarz.activities.ActivityCamera;

public final class CameraCallbacks implements BackPressHandler, OnSuccessListener, BooleanCallback {
    /**
     * Only onResult reads this; handleBackPress and onSuccess act the same for every mode.
     */
    public final int mode;

    public final ActivityCamera activity;

    public CameraCallbacks(ActivityCamera activityCamera2, int i) {
        this.mode = i;
        this.activity = activityCamera2;
    }

    @Override
    public final boolean handleBackPress() {
        ActivityCamera activityCamera = this.activity;
        // Returns false after a short toast while the toggle's tag is "on"; a null or any other
        // tag returns true, since equals is called on the literal.
        if ("on".equals(activityCamera.flashToggle.getTag())) {
            Toast.makeText(activityCamera, 2131886208, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public final void onResult(boolean z) {
        boolean z2 = z;
        ActivityCamera activityCamera2 = this.activity;
        // For example, mode 3 with true, then mode 4 with true and cameraType 2, leads to
        // requestRecordAudio receiving a mode-5 instance; a false result at any step stops the
        // chain.
        switch (mode) {
            case 3:
                if (true == z2) {
                    activityCamera2.requestCameraAccess(new CameraCallbacks(activityCamera2, 4));
                    return;
                }
                return;
            case 4:
                if (true == z2) {
                    if (activityCamera2.cameraType == 2) {
                        activityCamera2.requestRecordAudio(new CameraCallbacks(activityCamera2, 5));
                        return;
                    } else {
                        activityCamera2.dispatcher.register(new CallbackWrapper(new CameraCallbacks(activityCamera2, 6)));
                        return;
                    }
                }
                return;
            // Any mode other than 3 or 4, including 5 and 6, lands here and registers a mode-1
            // instance on true.
            default:
                if (true == z2) {
                    activityCamera2.dispatcher.register(new CallbackWrapper(new CameraCallbacks(activityCamera2, 1)));
                    return;
                }
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        List list = (List) obj;
        ActivityCamera activityCamera = this.activity;
        // An empty list leaves qrCodeData as it was and posts nothing.
        if (list.isEmpty()) {
            return;
        }
        Iterator it = list.iterator();
        // Each element overwrites qrCodeData, so with three items only the third item's value
        // remains.
        while (it.hasNext()) {
            activityCamera.qrCodeData = ((E5.a_2) it.next()).a.h();
        }
        activityCamera.runOnUiThread(new CameraTask(activityCamera, 0));
    }
}
