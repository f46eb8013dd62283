// Stands in for CameraX camera2's Camera2ImplConfig.createCaptureRequestOption.
package capture;

import android.hardware.camera2.CaptureRequest;

import cameraconfig.OptionKey;

public final class CaptureOptions {

    private CaptureOptions() {
    }

    public static OptionKey keyFor(CaptureRequest.Key key) {
        return new OptionKey("camera2.captureRequest.option." + key.getName(), key);
    }
}
