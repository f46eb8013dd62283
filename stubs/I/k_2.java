// Stands in for CameraX Futures, R8-renamed (I.k_2): f = immediate future of a value, j = transformAsync, a = addCallback.
package I;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import k6.c_2;
import com.google.common.util.concurrent.ListenableFuture;

public final class k_2 {
    private k_2() {
    }

    public static ListenableFuture<Object> f(Object value) {
        return new m_2(value);
    }

    public static ListenableFuture<Object> j(ListenableFuture<Object> input, a_2 function, Executor executor) {
        try {
            return function.apply(input.get());
        } catch (ExecutionException e) {
            return new m_2(e.getCause(), 1);
        } catch (Exception e) {
            return new m_2(e, 1);
        }
    }

    public static void a(final ListenableFuture<Object> future, final c_2 callback, Executor executor) {
        future.addListener(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onSuccess(future.get());
                } catch (ExecutionException e) {
                    callback.onFailure(e.getCause());
                } catch (Exception e) {
                    callback.onFailure(e);
                }
            }
        }, executor);
    }
}
