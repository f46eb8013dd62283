// Stands in for CameraX's ImageCapture RequestWithCallback: one take-picture request and its completion state.
package app.camera.capture;

import app.futures.CompleterHandle;

public final class PendingCapture {
    public final CaptureCallbacks callbacks;
    public final CompleterHandle result;
    public boolean imageCaptured;
    public boolean completed;

    public PendingCapture(CaptureCallbacks callbacks, CompleterHandle result) {
        this.callbacks = callbacks;
        this.result = result;
    }

    public final void complete() {
        this.completed = true;
    }
}
