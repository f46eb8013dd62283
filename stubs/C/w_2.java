// Stands in for the CameraX init Runnable, R8-renamed (C.w_2): with no camera hardware here the init finds no cameras and completes.
package C;

import android.util.Log;

import java.util.concurrent.Executor;

import m0.i;

public class w_2 implements Runnable {
    public final x_2 a;
    public final Object b;
    public final Executor c;
    public final int d;
    public final i e;
    public final long f;

    public w_2(x_2 cameraX, Object context, Executor executor, int attempts, i completer, long startTime) {
        this.a = cameraX;
        this.b = context;
        this.c = executor;
        this.d = attempts;
        this.e = completer;
        this.f = startTime;
    }

    @Override
    public void run() {
        a.initialized = true;
        Log.d("CameraX", "CameraX initialized with no cameras after " + (android.os.SystemClock.elapsedRealtime() - f) + " ms");
        e.set(null);
    }
}
