// Stand-in for CameraX CameraDeviceCompatBaseImpl.
package app.cameracompat;

import android.hardware.camera2.CameraDevice;

public class DeviceCompatBase {
    public final CameraDevice cameraDevice;
    public final Object params;

    public DeviceCompatBase(CameraDevice cameraDevice, Object params) {
        this.cameraDevice = cameraDevice;
        this.params = params;
    }

    public CameraDevice unwrap() {
        return cameraDevice;
    }
}
