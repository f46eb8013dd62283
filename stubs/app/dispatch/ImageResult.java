// Stands in for CameraX's still-capture result passed to a session-processor callback.
package app.dispatch;

public final class ImageResult {
    public final long timestamp;

    public ImageResult(long timestamp) {
        this.timestamp = timestamp;
    }
}
