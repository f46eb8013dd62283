// Stands in for CameraX ImmediateFuture, R8-renamed (I.m_2): a future already holding a value or a failure; c is the one holding null.
package I;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import com.google.common.util.concurrent.ListenableFuture;

public class m_2 implements ListenableFuture<Object> {
    public static final m_2 c = new m_2((Object) null);

    public final Object value;
    public final Throwable failure;

    public m_2(Object value) {
        this.value = value;
        this.failure = null;
    }

    public m_2(Throwable failure, int kind) {
        this.value = null;
        this.failure = failure;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        executor.execute(listener);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public Object get() throws ExecutionException {
        if (failure != null) {
            throw new ExecutionException(failure);
        }
        return value;
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws ExecutionException {
        return get();
    }
}
