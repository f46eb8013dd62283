// Stands in for CameraX's Recorder as copied under a short package: this host has no camera, so its encoder setup future fails at once.
package app.recorder;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

import app.futures.PendingFuture;

public final class VideoRecorder {
    public final Executor executor;

    public VideoRecorder(Executor executor) {
        this.executor = executor;
    }

    public ListenableFuture setupFuture() {
        PendingFuture future = new PendingFuture("VideoRecorder.setupVideo");
        future.setException(new IllegalStateException("No video encoder on this device"));
        return future;
    }
}
