// Stands in for CameraX's ImageCapture take-picture callback holder: the executor to call back on and the app callback.
package app.camera.capture;

import java.util.concurrent.Executor;

import app.dialogs.DialogCallback;

public final class CaptureCallbacks {
    public final Executor executor;
    public final DialogCallback dialogCallback;

    public CaptureCallbacks(Executor executor, DialogCallback dialogCallback) {
        this.executor = executor;
        this.dialogCallback = dialogCallback;
    }
}
