// Stands in for Firebase's sequential-executor task wrapper (firebase internals copied into app/tasks/MessagingState.kt): runs the task, then the next queued one.
package app.dispatch;

import app.tasks.MessagingState;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final MessagingState owner;
    public final Runnable runnable;

    public DispatchRunnable(int kind, MessagingState owner, Runnable runnable) {
        this.kind = kind;
        this.owner = owner;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        try {
            this.runnable.run();
        } finally {
            this.owner.runNext();
        }
    }
}
