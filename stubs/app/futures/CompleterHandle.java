// Stands in for androidx.concurrent.futures.CallbackToFutureAdapter.Completer as copied into the app.
package app.futures;

import java.util.concurrent.Executor;

public final class CompleterHandle {
    public final PendingFuture future;

    public CompleterHandle(PendingFuture future) {
        this.future = future;
    }

    public final boolean set(Object value) {
        return this.future.set(value);
    }

    public final boolean fail(Throwable error) {
        return this.future.setException(error);
    }

    public final void addCancellationListener(Runnable listener, Executor executor) {
        this.future.addListener(() -> {
            if (this.future.isCancelled()) {
                listener.run();
            }
        }, executor);
    }
}
