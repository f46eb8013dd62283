// Stands in for the setup-retry listener of CameraX's Recorder as copied under a short package: it starts another setup attempt unless cancelled.
package app.pipeline;

import app.recorder.SetupAttempt;

public final class SetupRunnable implements Runnable {
    public final SetupAttempt attempt;
    public final Object request;
    public final Object spec;
    public final int kind;

    public SetupRunnable(SetupAttempt attempt, Object request, Object spec, int kind) {
        this.attempt = attempt;
        this.request = request;
        this.spec = spec;
        this.kind = kind;
    }

    @Override
    public void run() {
        SetupAttempt attempt = this.attempt;
        if (!attempt.cancelled) {
            attempt.retryCount = attempt.retryCount + 1;
            attempt.request = request;
            attempt.spec = spec;
        }
    }
}
