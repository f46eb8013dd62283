// Stands in for CameraX's session-processor result callback: receives one capture result.
package app.camera.impl;

public interface ResultCallback {
    void onResult(Object result);
}
