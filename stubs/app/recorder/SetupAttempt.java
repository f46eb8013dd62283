// Stands in for CameraX Recorder's video setup attempt as copied under a short package.
package app.recorder;

public final class SetupAttempt {
    public boolean cancelled;
    public int retryCount;
    public Object recorder;
    public Object request;
    public Object spec;

    public SetupAttempt(Object recorder, Object request, Object spec) {
        this.recorder = recorder;
        this.request = request;
        this.spec = spec;
    }
}
