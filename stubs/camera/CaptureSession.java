// Stands in for CameraX camera2's internal CaptureSession (this host's camera delivers no frames).
package camera;

public class CaptureSession {
    public final Object sessionLock = new Object();
    public final Opener sessionOpener = new Opener();
    public int state;

    public void finishClose() {
        state = 5;
        sessionOpener.stop();
    }

    public static class Opener {
        public boolean stopped;

        public void stop() {
            stopped = true;
        }
    }
}
