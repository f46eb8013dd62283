/*
 * Handles two camera-screen buttons. Action 0 closes the screen unless recording is in progress;
 * any other action switches between the front and back camera.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityCamera;

public final class CameraClickListener implements View.OnClickListener {
    public final int action;
    public final ActivityCamera activity;
    public CameraClickListener(ActivityCamera camera, int what) {
        action = what;
        activity = camera;
    }
    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // A tag of "on" on recordButton marks an active recording; closing is then refused
                // with a short toast.
                if("on".equals(activity.recordButton.getTag()))
                    Toast.makeText(activity, R.string.cameraStateOnErrorMessage, Toast.LENGTH_SHORT).show();
                else
                    activity.finish();
                break;
            default:
                activity.useFront = !activity.useFront;
                // The use cases are rebound after the flag flips so the new camera choice takes
                // effect.
                activity.bindCameraUseCases();
                break;
        }
    }
}
