// Stands in for a Firebase datatransport scheduling worker: its configuration builds the upload request to schedule.
package app.jobs;

import com.google.android.datatransport.Priority;

import app.transport.JobRequest;

public class JobWorker {
    public final Config config;

    public JobWorker(Config config) {
        this.config = config;
    }

    public interface RequestBuilder {
        JobRequest build(Priority priority);
    }

    public static final class Config {
        public final RequestBuilder builder;

        public Config(RequestBuilder builder) {
            this.builder = builder;
        }
    }
}
