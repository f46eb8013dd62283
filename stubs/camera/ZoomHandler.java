// Stands in for CameraX's internal Camera2 zoom implementation interface (ZoomImpl).
package camera;

import android.hardware.camera2.TotalCaptureResult;

public interface ZoomHandler {

    float getMaxDigitalZoom();

    float getDefaultZoom();

    void onCaptureCompleted(TotalCaptureResult result);

    void onReset();
}
