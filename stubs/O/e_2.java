// Stands in for CameraX DualSurfaceProcessor, R8-renamed (O.e_2): b(task, executor) runs a task for it.
package O;

import java.util.concurrent.Executor;

public class e_2 {
    public final N.f_2.Renderer a_3 = new N.f_2.Renderer();

    public final void b(Runnable task, Executor executor) {
        executor.execute(task);
    }
}
