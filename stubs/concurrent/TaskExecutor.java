// Stands in for the main-thread executors of CameraX (CameraXExecutors) and biometric (BiometricPrompt's default executor) as copied under a short package.
package concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class TaskExecutor implements Executor {
    public final int kind;
    public final Executor delegate;
    public final Handler handler;

    public TaskExecutor(Executor delegate) {
        this.kind = 0;
        this.delegate = delegate;
        this.handler = null;
    }

    public TaskExecutor(int kind) {
        this.kind = kind;
        this.delegate = null;
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void execute(Runnable command) {
        switch (kind) {
            case 0:
                delegate.execute(command);
                break;
            default:
                if (!handler.post(command)) {
                    throw new RejectedExecutionException(handler + " is shutting down");
                }
                break;
        }
    }
}
