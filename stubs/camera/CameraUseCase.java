// Stands in for CameraX's ImageCapture use case: this host has no camera, so it is bound but never captures.
package camera;

public final class CameraUseCase {
    public final int targetRotation;

    public CameraUseCase(int targetRotation) {
        this.targetRotation = targetRotation;
    }
}
