// Stands in for appcompat's MenuBuilder.Callback as copied under a short package.
package menus;

import android.view.MenuItem;

public interface MenuCallback {
    boolean onMenuItemSelected(ActionMenu menu, MenuItem menuItem);

    void onPrepareMenu(ActionMenu menu);
}
