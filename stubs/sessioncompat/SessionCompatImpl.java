// Stands in for camera2 interop's CameraCaptureSessionCompat implementation (API 28+).
package sessioncompat;

import android.hardware.camera2.CameraCaptureSession;

public class SessionCompatImpl {
    public final CameraCaptureSession session;
    public final Object extra;

    public SessionCompatImpl(CameraCaptureSession session, Object extra) {
        this.session = session;
        this.extra = extra;
    }
}
