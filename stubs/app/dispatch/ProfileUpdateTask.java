// Stands in for CameraX's SurfaceOutput.Event: asks the consumer to close the surface output it names.
package app.dispatch;

import app.processing.PreviewSurface;

public final class ProfileUpdateTask {
    public final PreviewSurface surfaceOutput;

    public ProfileUpdateTask(PreviewSurface surfaceOutput) {
        this.surfaceOutput = surfaceOutput;
    }
}
