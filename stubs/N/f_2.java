// Stands in for CameraX DefaultSurfaceProcessor, R8-renamed (N.f_2): a_3 is its renderer; b(task, executor) runs a task for it.
package N;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public class f_2 {
    public final Renderer a_3 = new Renderer();

    public final void b(Runnable task, Executor executor) {
        executor.execute(task);
    }

    public static class Renderer {
        public final AtomicBoolean d = new AtomicBoolean(false);
        public Thread f;
        public Object n = P.f_2.UNKNOWN;
        public Object c;

        public final void m(Object shaderProvider) {
            this.c = shaderProvider;
        }
    }
}
