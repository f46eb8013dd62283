// Stands in for CameraX Logger.d as copied under a short package.
package app.logging;

import android.util.Log;

public final class CameraLogger {

    private CameraLogger() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
