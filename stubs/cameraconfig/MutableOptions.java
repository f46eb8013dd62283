// Stands in for CameraX's androidx.camera.core.impl.MutableOptionsBundle.
package cameraconfig;

import java.util.HashMap;
import java.util.Map;

public final class MutableOptions implements OptionsConfig {
    public final Map<OptionKey, Object> values = new HashMap<>();
    public final Map<OptionKey, OptionPriority> priorities = new HashMap<>();

    private MutableOptions() {
    }

    public static MutableOptions create() {
        return new MutableOptions();
    }

    public final void put(OptionKey key, OptionPriority priority, Object value) {
        OptionPriority existing = this.priorities.get(key);
        if (existing == OptionPriority.ALWAYS_OVERRIDE && priority != OptionPriority.ALWAYS_OVERRIDE) {
            return;
        }
        this.values.put(key, value);
        this.priorities.put(key, priority);
    }
}
