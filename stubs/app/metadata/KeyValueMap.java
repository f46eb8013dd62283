// Stands in for Firebase Crashlytics' KeysMap as copied under a short package: custom keys kept up to a maximum count.
package app.metadata;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class KeyValueMap {
    public final int maxEntries;
    private final Map<String, String> keys = new HashMap<>();

    public KeyValueMap(int maxEntries) {
        this.maxEntries = maxEntries;
    }

    public synchronized Map<String, String> snapshot() {
        return Collections.unmodifiableMap(new HashMap<>(this.keys));
    }
}
