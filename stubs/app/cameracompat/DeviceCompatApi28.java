// Stand-in for CameraX CameraDeviceCompatApi28Impl.
package app.cameracompat;

import android.hardware.camera2.CameraDevice;

public class DeviceCompatApi28 extends DeviceCompatApi24 {
    public DeviceCompatApi28(CameraDevice cameraDevice, Object params) {
        super(cameraDevice, params);
    }
}
