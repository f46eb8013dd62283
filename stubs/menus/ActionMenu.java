// Stands in for appcompat's MenuBuilder as copied under a short package.
package menus;

import android.content.Context;

public class ActionMenu {
    public final Context context;

    public ActionMenu(Context context) {
        this.context = context;
    }
}
