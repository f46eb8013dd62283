// Stands in for CameraX Logger.w as copied under a short package.
package app.logging;

import android.util.Log;

public final class AppLog {

    private AppLog() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
