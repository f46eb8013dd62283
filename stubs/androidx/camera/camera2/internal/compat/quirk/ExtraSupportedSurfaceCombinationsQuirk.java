// Stands in for androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk (camera-camera2 is not served): a device-quirk marker; no device here has it.
package androidx.camera.camera2.internal.compat.quirk;

public class ExtraSupportedSurfaceCombinationsQuirk {
    public ExtraSupportedSurfaceCombinationsQuirk() {
    }
}
