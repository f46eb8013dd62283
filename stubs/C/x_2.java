// Stands in for CameraX's CameraX instance, R8-renamed (C.x_2): d is the executor its init runs on.
package C;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class x_2 {
    public final Executor d = Executors.newSingleThreadExecutor();
    public boolean initialized;
}
