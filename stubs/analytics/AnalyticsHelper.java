// Stands in for Firebase Analytics (not served): an event tracker that records nothing.
package analytics;

public final class AnalyticsHelper {
    public final int kind;

    public AnalyticsHelper(int kind) {
        this.kind = kind;
    }
}
