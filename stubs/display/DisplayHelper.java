// Stands in for CameraX's DisplayInfoManager copied under a short package: the displays of a context.
package display;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

public final class DisplayHelper {
    public final Context context;

    public DisplayHelper(Context context) {
        this.context = context;
    }

    public Display[] getDisplays() {
        return ((DisplayManager) this.context.getSystemService(Context.DISPLAY_SERVICE)).getDisplays();
    }
}
