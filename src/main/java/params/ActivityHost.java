package params;

import android.os.Bundle;

public final class ActivityHost {

    public final Bundle data;

    public ActivityHost(Bundle data) {
        this.data = new Bundle(data);
    }

    public static boolean isNotification(Bundle data) {
        return "1".equals(data.getString("gcm.n.e")) || "1".equals(data.getString("gcm.notification.e"));
    }

    public final String getString(String key) {
        String value = this.data.getString(key);
        if (value == null && key.startsWith("gcm.n.")) {
            value = this.data.getString("gcm.notification." + key.substring("gcm.n.".length()));
        }
        return value;
    }
}
