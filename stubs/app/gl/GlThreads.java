// Stands in for CameraX's GLUtils checks (checkInitializedOrThrow, checkGlThreadOrThrow).
package app.gl;

import java.util.concurrent.atomic.AtomicBoolean;

public final class GlThreads {

    private GlThreads() {
    }

    public static void setFlag(AtomicBoolean initialized, boolean shouldBeInitialized) {
        if (shouldBeInitialized != initialized.get()) {
            throw new IllegalStateException(shouldBeInitialized ? "OpenGlRenderer is not initialized" : "OpenGlRenderer is already initialized");
        }
    }

    public static void ensureThread(Thread glThread) {
        if (glThread != Thread.currentThread()) {
            throw new IllegalStateException("Method call must be called on the GL thread.");
        }
    }
}
