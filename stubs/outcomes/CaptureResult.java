// Stands in for a CameraX capture outcome copied under a short package: the value the capture produced.
package outcomes;

public class CaptureResult {
    public final Object value;

    public CaptureResult(Object value) {
        this.value = value;
    }
}
