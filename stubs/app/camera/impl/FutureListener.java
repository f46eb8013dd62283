// Stands in for CameraX's androidx.camera.core.impl.utils.futures.FutureCallback.
package app.camera.impl;

public interface FutureListener {
    void onSuccess(Object result);

    void onError(Throwable error);
}
