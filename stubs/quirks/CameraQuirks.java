// Stands in for CameraX's androidx.camera.core.impl.Quirks: the quirks that apply to a device or camera.
package quirks;

import java.util.ArrayList;
import java.util.List;

public final class CameraQuirks {
    public final List<Object> quirks;

    public CameraQuirks(List<Object> quirks) {
        this.quirks = new ArrayList<>(quirks);
    }

    public final Object get(Class<?> quirkClass) {
        for (Object quirk : this.quirks) {
            if (quirk.getClass() == quirkClass) {
                return quirk;
            }
        }
        return null;
    }
}
