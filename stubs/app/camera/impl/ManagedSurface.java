// Stands in for CameraX's DeferrableSurface: a surface with use counting and a termination future.
package app.camera.impl;

import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

import app.futures.PendingFuture;

public class ManagedSurface {
    public static final AtomicInteger useCounter = new AtomicInteger(0);
    public static final AtomicInteger idCounter = new AtomicInteger(0);

    public final Object lock = new Object();
    public final PendingFuture future = new PendingFuture("DeferrableSurface-termination");
    public boolean closed;
    public int useCount;

    public void terminate(int usedSurfaces, int totalSurfaces, String message) {
        Log.d("DeferrableSurface", message + "[total_surfaces=" + totalSurfaces + ", used_surfaces=" + usedSurfaces + "](" + this + "}");
    }
}
