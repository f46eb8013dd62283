package app.futures;

public interface CompletionCallback<V> {
    void onSuccess(V result);

    void onFailure(Throwable t);
}
