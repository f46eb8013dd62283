// Stands in for CameraX's DefaultSurfaceProcessor: no camera frames arrive on this host, so it only keeps its outputs and listeners.
package app.processing;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class PreviewOutput implements SurfaceTexture.OnFrameAvailableListener {
    public final List<PreviewListener> listeners = new ArrayList<>();
    public final Map<PreviewSurface, Surface> surfaces = new LinkedHashMap<>();
    public final PreviewTexture texture;
    public final Executor executor;
    public final Handler handler;
    public int frameCount;

    public PreviewOutput(PreviewTexture texture, Executor executor, Handler handler) {
        this.texture = texture;
        this.executor = executor;
        this.handler = handler;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        surfaceTexture.updateTexImage();
        long timestamp = surfaceTexture.getTimestamp();
        for (PreviewListener listener : this.listeners) {
            listener.onFrame(timestamp);
        }
    }
}
