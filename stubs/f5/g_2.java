// Stands in for a FirebaseMessaging intent handler, R8-renamed (f5.g_2): a(intent) finishes handling one broadcast.
package f5;

import android.content.Intent;
import android.util.Log;

public class g_2 {
    public final void a(Intent intent) {
        Log.d("FirebaseMessaging", "handled " + (intent != null ? intent.getAction() : null));
    }
}
