// Stands in for CameraX's LiveDataObservable.Result: the value an observable holds.
package app.camera.impl;

public final class LiveDataValue {
    public final Object item;

    public LiveDataValue(Object item) {
        this.item = item;
    }
}
