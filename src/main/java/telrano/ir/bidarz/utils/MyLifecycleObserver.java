/*
 * Forwards only the lifecycle start event to a StartListener given at construction; every other
 * callback is empty.
 */
package telrano.ir.bidarz.utils;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class MyLifecycleObserver implements DefaultLifecycleObserver {

    /**
     * May be null, in which case onStart does nothing.
     */
    public StartListener callback;

    public MyLifecycleObserver(StartListener callback) {

        this.callback = callback;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onStart(LifecycleOwner owner) {

        // Reading the field once means the null check and the call use the same listener.
        StartListener callback = this.callback;
        if (callback != null) {
            callback.onStarted(owner);
        }
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {

    }

    @Override
    public final void onStop(LifecycleOwner owner) {

    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {

    }

    /**
     * Receives the owner whose lifecycle reached the started state.
     */
    public interface StartListener {

        void onStarted(LifecycleOwner owner);
    }
}
