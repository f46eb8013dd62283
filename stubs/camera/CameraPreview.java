// Stands in for CameraX's Preview use case: this host has no camera, so the surface it is given never receives frames.
package camera;

import android.view.View;

public final class CameraPreview {
    public View surfaceProvider;

    public final void setSurfaceProvider(View surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }
}
