// Stands in for a CameraX resource (processor, surface) released when its owner closes.
package app.dispatch;

public interface Releasable {
    void release();
}
