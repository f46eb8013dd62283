// Stands in for CameraX's androidx.camera.core.CameraX instance: it keeps its context but finds no camera on this host.
package app.dispatch;

import android.content.Context;

public final class CameraXController {
    public final Context context;

    public CameraXController(Context context) {
        this.context = context;
    }
}
