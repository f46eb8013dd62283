// Stands in for a library view copied under a short package that runs work on its UI thread.
package app.view;

import android.content.Context;
import android.view.View;

public class HostView extends View {

    public HostView(Context context) {
        super(context);
    }

    public final void runOnUi(Runnable task) {
        post(task);
    }
}
