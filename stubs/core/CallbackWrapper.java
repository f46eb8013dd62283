// Stands in for CameraX's camera-provider future callback wrapper (camera-core internals); the stand-in camera never becomes ready, so the callback is only held.
package core;

public class CallbackWrapper {
    public final Object callback;

    public CallbackWrapper(Object callback) {
        this.callback = callback;
    }
}
