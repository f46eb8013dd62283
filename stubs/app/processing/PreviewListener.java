// Stands in for a listener registered on CameraX's DefaultSurfaceProcessor.
package app.processing;

public interface PreviewListener {
    void onFrame(long timestampNanos);
}
