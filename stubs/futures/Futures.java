// Stands in for CameraX's androidx.camera.core.impl.utils.futures.Futures as copied under a short package.
package futures;

import androidx.arch.core.util.Function;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import app.futures.PendingFuture;

public final class Futures {

    private Futures() {
    }

    public static ListenableFuture transform(ListenableFuture input, Function function, Executor executor) {
        PendingFuture output = new PendingFuture("transform(" + input + ")");
        input.addListener(() -> {
            try {
                output.set(function.apply(input.get()));
            } catch (ExecutionException e) {
                output.setException(e.getCause());
            } catch (Throwable e) {
                output.setException(e);
            }
        }, executor);
        return output;
    }
}
