// Stands in for CameraX's OpenGlRenderer: no GL context exists on this host, so it only records its output surface.
package app.processing;

import android.view.Surface;

import java.util.concurrent.atomic.AtomicBoolean;

public class PreviewTexture {
    public final AtomicBoolean released = new AtomicBoolean(false);
    public Thread thread;
    public int textureId;
    public Surface surface;

    public void setSurface(Surface surface) {
        this.surface = surface;
    }
}
