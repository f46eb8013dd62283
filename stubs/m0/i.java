// Stands in for androidx.concurrent.futures.CallbackToFutureAdapter.Completer, R8-renamed (m0.i): holds one result or failure and runs cancellation listeners.
package m0;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class i {
    private final ArrayList<Runnable> cancelListeners = new ArrayList<>();
    private final ArrayList<Executor> cancelExecutors = new ArrayList<>();
    public Object value;
    public Throwable failure;
    public boolean done;
    public boolean cancelled;

    public final synchronized void a(Runnable listener, Executor executor) {
        if (cancelled) {
            executor.execute(listener);
            return;
        }
        cancelListeners.add(listener);
        cancelExecutors.add(executor);
    }

    public final synchronized boolean set(Object result) {
        if (done) {
            return false;
        }
        value = result;
        done = true;
        return true;
    }

    public final synchronized boolean setException(Throwable t) {
        if (done) {
            return false;
        }
        failure = t;
        done = true;
        return true;
    }

    public final synchronized boolean setCancelled() {
        if (done) {
            return false;
        }
        done = true;
        cancelled = true;
        for (int k = 0; k < cancelListeners.size(); k++) {
            cancelExecutors.get(k).execute(cancelListeners.get(k));
        }
        cancelListeners.clear();
        cancelExecutors.clear();
        return true;
    }
}
