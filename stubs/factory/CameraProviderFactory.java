// Stands in for the step of CameraX's ProcessCameraProvider.getInstance that hands the initialised CameraX to the shared provider.
package factory;

import android.content.Context;

import app.dispatch.CameraXController;
import provider.CameraProviderHolder;

public final class CameraProviderFactory {
    public final Context context;
    public final int kind;

    public CameraProviderFactory(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public final CameraProviderHolder provide(Object cameraX) {
        CameraProviderHolder holder = CameraProviderHolder.instance;
        synchronized (holder.lock) {
            holder.cameraX = (CameraXController) cameraX;
            holder.context = this.context;
        }
        return holder;
    }
}
