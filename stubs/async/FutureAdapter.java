// Stands in for androidx.concurrent.futures.CallbackToFutureAdapter as copied under a short package: futures complete as their resolver tells them.
package async;

import app.futures.CompleterHandle;
import app.futures.PendingFuture;

public final class FutureAdapter {

    public interface Resolver {
        Object attachCompleter(CompleterHandle completer) throws Exception;
    }

    private FutureAdapter() {
    }

    public static PendingFuture getFuture(Resolver resolver) {
        PendingFuture future = new PendingFuture(resolver.getClass().getName());
        CompleterHandle completer = new CompleterHandle(future);
        try {
            resolver.attachCompleter(completer);
        } catch (Exception e) {
            completer.fail(e);
        }
        return future;
    }
}
