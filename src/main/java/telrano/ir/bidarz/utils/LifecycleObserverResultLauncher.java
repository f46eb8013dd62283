package telrano.ir.bidarz.utils;

import androidx.lifecycle.d_2;
import androidx.lifecycle.l_2;

public class LifecycleObserverResultLauncher implements d_2 {

    @Override
    public final void b() {
        throw null;
    }

    @Override
    public final void onStart(l_2 owner) {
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
}
