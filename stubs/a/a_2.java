// Stands in for CameraX Logger, R8-renamed (a.a_2): p(tag, message) logs at debug level.
package a;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    public static void p(String tag, String message) {
        Log.d(tag, message);
    }
}
