// Stands in for the Firebase datatransport runtime as copied into the app (the real TransportRuntime keeps its WorkScheduler private): nothing is uploaded from this host, the scheduler records what it is asked to schedule.
package app.transport;

import java.util.ArrayList;
import java.util.List;

public final class JobRuntime {
    private static final JobRuntime instance = new JobRuntime();

    public final Scheduler scheduler = new Scheduler();

    private JobRuntime() {
    }

    public static JobRuntime get() {
        return instance;
    }

    public static final class Scheduler {
        public final List<JobRequest> requests = new ArrayList<>();
        public final List<Integer> attempts = new ArrayList<>();

        public synchronized void schedule(JobRequest request, int attempt) {
            this.requests.add(request);
            this.attempts.add(attempt);
        }
    }
}
