// Stands in for WorkManager's SerialExecutor task wrapper: it runs one queued task, then lets the executor start the next.
package app.work;

import app.tasks.TaskExecutor;

public final class WorkRunnable implements Runnable {
    public final int kind;
    public final TaskExecutor executor;
    public final Runnable task;

    public WorkRunnable(int kind, TaskExecutor executor, Runnable task) {
        this.kind = kind;
        this.executor = executor;
        this.task = task;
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
