// Stands in for CameraX SurfaceRequest, R8-renamed (C.w0_2): c describes the camera; b(surface, executor, listener) provides the surface.
package C;

import android.view.Surface;

import java.util.concurrent.Executor;

public class w0_2 {
    public final CameraInfo c = new CameraInfo();
    public Surface surface;

    public final void b(Surface surface, Executor executor, final N.o_2 listener) {
        this.surface = surface;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.accept(surface);
            }
        });
    }

    public static class CameraInfo {
        public boolean frontFacing;

        public final boolean a() {
            return frontFacing;
        }
    }
}
