// Stands in for a named worker thread of a library executor as copied under a short package.
package app.threads;

public final class WorkerThread extends Thread {
    public WorkerThread(Runnable task, String name) {
        super(task, name);
    }
}
