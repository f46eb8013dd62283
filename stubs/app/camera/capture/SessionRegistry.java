// Stands in for CameraX's TakePictureManager: the capture requests still in flight.
package app.camera.capture;

import java.util.ArrayList;
import java.util.List;

public final class SessionRegistry {
    public final List<PendingCapture> sessions = new ArrayList<>();
}
