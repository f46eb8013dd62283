// Stands in for CameraX Threads.checkMainThread as copied under a short package.
package app.preconditions;

import android.os.Looper;

public final class MainThreadChecks {

    private MainThreadChecks() {
    }

    public static void checkMainThread() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
