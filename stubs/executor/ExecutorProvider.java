// Stands in for CameraX's CameraXExecutors as copied under a short package.
package executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import concurrent.TaskExecutor;

public final class ExecutorProvider {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ExecutorProvider() {
    }

    public static TaskExecutor mainExecutor() {
        Executor main = command -> {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                command.run();
            } else if (!mainHandler.post(command)) {
                throw new java.util.concurrent.RejectedExecutionException(mainHandler + " is shutting down");
            }
        };
        return new TaskExecutor(main);
    }
}
