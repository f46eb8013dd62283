// Stands in for CameraX's SurfaceRequest: a consumer asking for a surface of a size; with no camera, the surface is closed when its result comes back.
package app.dispatch;

import android.util.Size;
import android.view.Surface;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

public final class FrameInfo {
    public final Size size;
    public final boolean mirrored;
    public Executor infoExecutor;
    public Object infoListener;
    public Surface surface;
    public Executor resultExecutor;
    public Consumer<Object> resultListener;

    public FrameInfo(Size size, boolean mirrored) {
        this.size = size;
        this.mirrored = mirrored;
    }

    public void prepare(Executor executor, Object transformationInfoListener) {
        this.infoExecutor = executor;
        this.infoListener = transformationInfoListener;
    }

    public void attach(Surface surface, Executor executor, Consumer<Object> resultListener) {
        this.surface = surface;
        this.resultExecutor = executor;
        this.resultListener = resultListener;
    }
}
