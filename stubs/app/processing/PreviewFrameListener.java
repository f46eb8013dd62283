// Stands in for the result listener CameraX's DefaultSurfaceProcessor gives a SurfaceRequest: once the camera lets go of the input surface, it is released.
package app.processing;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.core.util.Consumer;

public final class PreviewFrameListener implements Consumer<Object> {
    public final PreviewOutput output;
    public final Object request;
    public final SurfaceTexture surfaceTexture;
    public final Surface surface;

    public PreviewFrameListener(PreviewOutput output, Object request, SurfaceTexture surfaceTexture, Surface surface) {
        this.output = output;
        this.request = request;
        this.surfaceTexture = surfaceTexture;
        this.surface = surface;
    }

    @Override
    public void accept(Object result) {
        this.surfaceTexture.setOnFrameAvailableListener(null);
        this.surfaceTexture.release();
        this.surface.release();
    }
}
