package handler;

import android.view.Surface;

import com.google.common.util.concurrent.ListenableFuture;

import camera.CameraPreview;
import camera.CameraUseCase;
import provider.CameraProviderHolder;
import telrano.ir.bidarz.activities.ActivityCamera;

public final class PendingResultHandler implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;
    public final boolean flag;

    public PendingResultHandler(int kind, Object target, Object value, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                ActivityCamera activity = (ActivityCamera) this.target;
                CameraProviderHolder provider;
                try {
                    provider = (CameraProviderHolder) ((ListenableFuture) this.value).get();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                CameraPreview preview = new CameraPreview();
                preview.setSurfaceProvider(activity.previewView);
                CameraUseCase useCase = new CameraUseCase(Surface.ROTATION_0);
                activity.cameraPreview = preview;
                activity.useCase = useCase;
                provider.unbindAll();
                provider.bindToLifecycle(activity, activity.useFront, preview, useCase);
                return;
            }
        }
    }
}
