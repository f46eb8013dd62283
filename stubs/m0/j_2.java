// Stands in for androidx.concurrent.futures.CallbackToFutureAdapter.Resolver, R8-renamed (m0.j_2): attachCompleter is G(completer), returning a debug tag.
package m0;

public interface j_2 {
    Object G(i completer);
}
