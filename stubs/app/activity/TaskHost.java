// Stands in for the pending-task runner of androidx.activity's reporting executor as copied under a short package.
package app.activity;

import java.util.ArrayList;
import java.util.List;

public final class TaskHost {
    public final List<Runnable> pending = new ArrayList<>();

    public static void runPending(TaskHost host) {
        List<Runnable> tasks;
        synchronized (host.pending) {
            tasks = new ArrayList<>(host.pending);
            host.pending.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
