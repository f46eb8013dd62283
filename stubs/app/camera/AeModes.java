// Stands in for CameraX camera2's supported auto-exposure mode lookup (Camera2CameraControlImpl.getSupportedAeMode).
package app.camera;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraMetadata;

public final class AeModes {

    private AeModes() {
    }

    public static int supportedAeMode(Object characteristics, int preferredMode) {
        if (!(characteristics instanceof CameraCharacteristics)) {
            return CameraMetadata.CONTROL_AE_MODE_OFF;
        }
        int[] modes = ((CameraCharacteristics) characteristics).get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES);
        if (modes == null) {
            return CameraMetadata.CONTROL_AE_MODE_OFF;
        }
        if (contains(modes, preferredMode)) {
            return preferredMode;
        }
        if (contains(modes, CameraMetadata.CONTROL_AE_MODE_ON)) {
            return CameraMetadata.CONTROL_AE_MODE_ON;
        }
        return CameraMetadata.CONTROL_AE_MODE_OFF;
    }

    private static boolean contains(int[] modes, int mode) {
        for (int m : modes) {
            if (m == mode) {
                return true;
            }
        }
        return false;
    }
}
