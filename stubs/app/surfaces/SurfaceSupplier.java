// Stands in for the close listener CameraX's surface processors give each SurfaceOutput: the closed output is dropped and its surface forgotten.
package app.surfaces;

import androidx.core.util.Consumer;

import app.dualprocessing.VideoOutput;
import app.processing.PreviewOutput;
import app.processing.PreviewSurface;

public final class SurfaceSupplier implements Consumer<Object> {
    public final int kind;
    public final Object output;
    public final PreviewSurface surface;

    public SurfaceSupplier(int kind, Object output, PreviewSurface surface) {
        this.kind = kind;
        this.output = output;
        this.surface = surface;
    }

    @Override
    public void accept(Object event) {
        this.surface.close();
        switch (this.kind) {
            case 1:
                ((PreviewOutput) this.output).surfaces.remove(this.surface);
                return;
            default:
                ((VideoOutput) this.output).surfaces.remove(this.surface);
                return;
        }
    }
}
