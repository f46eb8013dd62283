// Stands in for a CameraX capture-result callback copied under a short package, which also supplies a value on demand.
package providers;

public interface CaptureCallback {
    void onCaptureCompleted(outcomes.CaptureResult captureResult);

    Object get();
}
