// Stands in for CameraX GLUtils checks, R8-renamed (P.i): d checks the renderer's initialised state, c that the caller is on the GL thread.
package P;

import java.util.concurrent.atomic.AtomicBoolean;

public final class i {
    private i() {
    }

    public static void d(AtomicBoolean state, boolean expected) {
        if (state.get() != expected) {
            throw new IllegalStateException(expected ? "OpenGlRenderer is not initialized" : "OpenGlRenderer is already initialized");
        }
    }

    public static void c(Thread glThread) {
        if (glThread != null && Thread.currentThread() != glThread) {
            throw new IllegalStateException("Method call must be called on the GL thread.");
        }
    }
}
