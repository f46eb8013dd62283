// Stands in for the Firebase datatransport upload request built by a scheduling worker: which backend, at which priority.
package app.transport;

import com.google.android.datatransport.Priority;

public final class JobRequest {
    public final String backendName;
    public final Priority priority;

    public JobRequest(String backendName, Priority priority) {
        this.backendName = backendName;
        this.priority = priority;
    }
}
