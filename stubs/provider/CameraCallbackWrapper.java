// Stands in for the function object CameraX passes to Futures.transform in ProcessCameraProvider.getInstance.
package provider;

import androidx.arch.core.util.Function;

import factory.CameraProviderFactory;

public final class CameraCallbackWrapper implements Function<Object, Object> {
    public final CameraProviderFactory factory;
    public final int kind;

    public CameraCallbackWrapper(CameraProviderFactory factory, int kind) {
        this.factory = factory;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object cameraX) {
        return this.factory.provide(cameraX);
    }
}
