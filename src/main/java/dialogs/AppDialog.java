package dialogs;

import android.content.Context;

public class AppDialog extends CustomDialog {

    public AppDialog(Context context, int layoutId) {
        super(context, layoutId);
    }
}
