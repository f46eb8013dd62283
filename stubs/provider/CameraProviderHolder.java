// Stands in for CameraX's ProcessCameraProvider: this host has no camera, so bound use cases never receive frames.
package provider;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.dispatch.CameraXController;
import app.futures.PendingFuture;

public final class CameraProviderHolder {
    public static final CameraProviderHolder instance = new CameraProviderHolder();

    public final Object lock = new Object();
    public PendingFuture providerFuture;
    public CameraXController cameraX;
    public Context context;
    public final List<Object> boundUseCases = new ArrayList<>();
    public Object lifecycleOwner;
    public boolean frontCamera;

    private CameraProviderHolder() {
    }

    public final void unbindAll() {
        synchronized (this.lock) {
            this.boundUseCases.clear();
            this.lifecycleOwner = null;
        }
    }

    public final void bindToLifecycle(Object owner, boolean frontCamera, Object... useCases) {
        synchronized (this.lock) {
            this.lifecycleOwner = owner;
            this.frontCamera = frontCamera;
            for (Object useCase : useCases) {
                this.boundUseCases.add(useCase);
            }
        }
    }
}
