// Stands in for a sequential executor's task wrapper: it runs one queued task, then lets the executor start the next.
package app.ops;

import app.tasks.TaskExecutor;

public final class SerialRunnable implements Runnable {
    public final int kind;
    public final Runnable task;
    public final TaskExecutor executor;

    public SerialRunnable(int kind, Runnable task, TaskExecutor executor) {
        this.kind = kind;
        this.task = task;
        this.executor = executor;
    }

    @Override
    public void run() {
        try {
            this.task.run();
        } finally {
            this.executor.drain();
        }
    }
}
