// Stands in for CameraX's ImageCapture TakePictureRequest listener: the pending capture it reports to.
package app.camera.capture;

public final class SessionHolder2 {
    public final PendingCapture session;

    public SessionHolder2(PendingCapture session) {
        this.session = session;
    }
}
