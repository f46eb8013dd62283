// Stands in for the result listener CameraX's DualSurfaceProcessor gives a SurfaceRequest: once the camera lets go of the input surface, it is released.
package app.dualprocessing;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.core.util.Consumer;

public final class VideoFrameListener implements Consumer<Object> {
    public final VideoOutput output;
    public final SurfaceTexture surfaceTexture;
    public final Surface surface;

    public VideoFrameListener(VideoOutput output, SurfaceTexture surfaceTexture, Surface surface) {
        this.output = output;
        this.surfaceTexture = surfaceTexture;
        this.surface = surface;
    }

    @Override
    public void accept(Object result) {
        this.surfaceTexture.setOnFrameAvailableListener(null);
        this.surfaceTexture.release();
        this.surface.release();
        if (this.output.frontTexture == this.surfaceTexture) {
            this.output.frontTexture = null;
        } else if (this.output.backTexture == this.surfaceTexture) {
            this.output.backTexture = null;
        }
    }
}
