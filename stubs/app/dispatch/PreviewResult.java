// Stands in for CameraX's preview capture result passed to a session-processor callback.
package app.dispatch;

public final class PreviewResult {
    public final long timestamp;

    public PreviewResult(long timestamp) {
        this.timestamp = timestamp;
    }
}
