// Stands in for the retry runnable of CameraX's Recorder as copied under a short package: it carries the setup attempt to retry.
package app.shared;

public final class RetryTask {
    public Object attempt;

    public RetryTask(Object attempt) {
        this.attempt = attempt;
    }
}
