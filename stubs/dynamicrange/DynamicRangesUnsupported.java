// Stands in for CameraX's DynamicRangesCompat for cameras without dynamic-range profiles (standard range only).
package dynamicrange;

import app.callbacks.MultiCallback2;

public final class DynamicRangesUnsupported {
    public static final MultiCallback2 INSTANCE = new MultiCallback2(new DynamicRangesUnsupported(), 13);
}
