// Stands in for CameraX's LiveDataObservable.LiveDataObserver: relays a LiveData's values to an observer on its executor while active.
package app.camera.impl;

import androidx.lifecycle.Observer;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LiveDataObserver implements Observer<Object> {
    public final AtomicBoolean active = new AtomicBoolean(true);
    public final Executor executor;
    public final Observer<Object> callback;

    public LiveDataObserver(Executor executor, Observer<Object> callback) {
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public void onChanged(final Object value) {
        if (!this.active.get()) {
            return;
        }
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                if (LiveDataObserver.this.active.get()) {
                    LiveDataObserver.this.callback.onChanged(value instanceof LiveDataValue ? ((LiveDataValue) value).item : value);
                }
            }
        });
    }
}
