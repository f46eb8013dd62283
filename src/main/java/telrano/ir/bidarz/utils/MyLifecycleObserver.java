package telrano.ir.bidarz.utils;

import androidx.lifecycle.d_2;
import androidx.lifecycle.l_2;

public class MyLifecycleObserver implements d_2 {

    public StartListener callback;

    public MyLifecycleObserver(StartListener callback) {

        this.callback = callback;
    }

    @Override
    public final void b() {
    }

    @Override
    public final void onStart(l_2 owner) {

        StartListener callback = this.callback;
        if (callback != null) {
            callback.onStarted(owner);
        }
    }

    @Override
    public final void onResume(l_2 owner) {
    }

    @Override
    public final void onPause(l_2 owner) {

    }

    @Override
    public final void onStop(l_2 owner) {

    }

    @Override
    public final void onDestroy(l_2 owner) {

    }

    public interface StartListener {

        void onStarted(l_2 owner);
    }
}
