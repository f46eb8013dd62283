// Stand-in for CameraX's AudioSource (camera-video internals copied into app/bindings/BackgroundTask.kt).
package app.audio;

public class AudioInput {
    public int state;
    public boolean silenced;

    public void updateState(int state) {
        this.state = state;
    }

    public void stopCapture() {
    }

    public void refreshSilence() {
    }
}
