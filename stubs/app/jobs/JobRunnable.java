// Stands in for a serial executor's task wrapper (as copied from WorkManager's SerialExecutor): it runs one queued task, then lets the executor start the next.
package app.jobs;

import app.tasks.TaskExecutor;

public final class JobRunnable implements Runnable {
    public final int kind;
    public final TaskExecutor executor;
    public final Runnable task;

    public JobRunnable(int kind, TaskExecutor executor, Runnable task) {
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
