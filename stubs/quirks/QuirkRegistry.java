// Stands in for CameraX's DeviceQuirks: each device quirk applies only to the phone models it names, and this host is none of them.
package quirks;

import java.util.ArrayList;

public final class QuirkRegistry {
    public static final CameraQuirks all = new CameraQuirks(new ArrayList<>());

    private QuirkRegistry() {
    }
}
