// Stands in for CameraX AsyncFunction, R8-renamed (I.a_2): turns a value into a future.
package I;

import com.google.common.util.concurrent.ListenableFuture;

public interface a_2 {
    ListenableFuture<Object> apply(Object input);
}
