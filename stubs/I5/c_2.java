// Stands in for CameraXExecutors, R8-renamed (I5.c_2): k() is the direct executor.
package I5;

import java.util.concurrent.Executor;

public final class c_2 {
    private static final Executor DIRECT = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };

    private c_2() {
    }

    public static Executor k() {
        return DIRECT;
    }
}
