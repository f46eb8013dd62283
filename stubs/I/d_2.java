// Stands in for CameraX FutureChain, R8-renamed (I.d_2): b(future) wraps a future so it can be chained.
package I;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import com.google.common.util.concurrent.ListenableFuture;

public class d_2 implements ListenableFuture<Object> {
    public final ListenableFuture<Object> delegate;

    public d_2(ListenableFuture<Object> delegate) {
        this.delegate = delegate;
    }

    public static d_2 b(ListenableFuture<Object> future) {
        return future instanceof d_2 ? (d_2) future : new d_2(future);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        delegate.addListener(listener, executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return delegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, java.util.concurrent.TimeoutException {
        return delegate.get(timeout, unit);
    }
}
