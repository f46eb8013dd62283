// Stands in for CameraX's SurfaceOutput: the output surface a processor renders into.
package app.processing;

import android.view.Surface;

import java.util.concurrent.Executor;

import app.surfaces.SurfaceSupplier;

public class PreviewSurface {
    public final Surface surface;
    public Executor closeExecutor;
    public SurfaceSupplier closeListener;
    public boolean closed;

    public PreviewSurface(Surface surface) {
        this.surface = surface;
    }

    public Surface create(Executor executor, SurfaceSupplier listener) {
        this.closeExecutor = executor;
        this.closeListener = listener;
        return this.surface;
    }

    public void close() {
        this.closed = true;
    }
}
