// Stands in for a library key/flag store written from a background task.
package app.sync;

public interface SyncSink {
    void write(String key, Boolean value);
}
