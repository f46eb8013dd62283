// Stands in for a dialog show/dismiss listener copied under a short package.
package listeners;

import android.app.Dialog;

public interface SelectionListener {
    void onDialogShown(Dialog dialog);

    void onDialogDismissed();
}
