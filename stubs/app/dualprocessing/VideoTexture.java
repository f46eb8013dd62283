// Stands in for CameraX's DualOpenGlRenderer: no GL context exists on this host, so it only records its textures and output surface.
package app.dualprocessing;

import android.view.Surface;

import java.util.concurrent.atomic.AtomicBoolean;

public class VideoTexture {
    public final AtomicBoolean released = new AtomicBoolean(false);
    public Thread thread;
    public int frontId;
    public int backId;
    public Surface surface;

    public void setSurface(Surface surface) {
        this.surface = surface;
    }
}
