// Stands in for CameraX camera2's executor wrapper around a CameraDevice.StateCallback.
package camera;

import android.hardware.camera2.CameraDevice;

import java.util.concurrent.Executor;

public final class StateCallbackHolder {
    public final Executor executor;
    public final CameraDevice.StateCallback callback;

    public StateCallbackHolder(Executor executor, CameraDevice.StateCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }
}
