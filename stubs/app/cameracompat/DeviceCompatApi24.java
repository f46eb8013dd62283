// Stand-in for CameraX CameraDeviceCompatApi24Impl.
package app.cameracompat;

import android.hardware.camera2.CameraDevice;

public class DeviceCompatApi24 extends DeviceCompatBase {
    public DeviceCompatApi24(CameraDevice cameraDevice, Object params) {
        super(cameraDevice, params);
    }
}
