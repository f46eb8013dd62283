// Stands in for CameraX's ImageProxy: a captured image that must be closed once used.
package app.dispatch;

public class CapturedImage implements AutoCloseable {
    public boolean closed;

    @Override
    public void close() {
        this.closed = true;
    }
}
