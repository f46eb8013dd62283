// Stands in for CameraX's ImageCapture callback-dispatch runnable (camera-core internals copied into TaskRunnable); with no camera no image ever reaches it.
package app.camera.capture;

public final class CallbackTask implements Runnable {
    public final CaptureCallbacks callbacks;
    public final Object value;
    public final int kind;

    public CallbackTask(CaptureCallbacks callbacks, Object value, int kind) {
        this.callbacks = callbacks;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.value instanceof AutoCloseable) {
            try {
                ((AutoCloseable) this.value).close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
