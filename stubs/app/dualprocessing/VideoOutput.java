// Stands in for CameraX's DualSurfaceProcessor: no camera frames arrive on this host, so it only keeps its inputs and outputs.
package app.dualprocessing;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import app.processing.PreviewSurface;

public class VideoOutput implements SurfaceTexture.OnFrameAvailableListener {
    public final Map<PreviewSurface, Surface> surfaces = new LinkedHashMap<>();
    public final VideoTexture texture;
    public final Executor executor;
    public final Handler handler;
    public SurfaceTexture frontTexture;
    public SurfaceTexture backTexture;
    public int count;

    public VideoOutput(VideoTexture texture, Executor executor, Handler handler) {
        this.texture = texture;
        this.executor = executor;
        this.handler = handler;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        if (this.frontTexture != null) {
            this.frontTexture.updateTexImage();
        }
        if (this.backTexture != null) {
            this.backTexture.updateTexImage();
        }
    }
}
