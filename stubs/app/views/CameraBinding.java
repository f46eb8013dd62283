// Stands in for the camera screen binding that CameraX's capture callback reaches the activity through.
package app.views;

import android.app.Activity;

public final class CameraBinding {
    public final Activity activity;

    public CameraBinding(Activity activity) {
        this.activity = activity;
    }
}
