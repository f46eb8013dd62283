// Stands in for Guava's FutureCallback as copied into CameraX internals.
package futures;

public interface FutureCallback {
    void onSuccess(Object result);

    void onFailure(Throwable t);
}
