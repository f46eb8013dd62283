// Stand-in for kotlinx.coroutines' Job (coroutine internals copied into BackgroundTask.kt).
package app.coroutines;

public class CancellableJob {
    public boolean cancelled;

    public void cancel(Throwable cause) {
        cancelled = true;
    }
}
