// Stands in for the Firebase Messaging token store as copied under a short package: the SharedPreferences a stored value lives in.
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceStore {
    private final SharedPreferences preferences;

    public PreferenceStore(Context context, String name) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public SharedPreferences preferences() {
        return this.preferences;
    }
}
