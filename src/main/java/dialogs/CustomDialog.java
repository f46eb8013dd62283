package dialogs;

import android.content.Context;
import android.view.View;

public class CustomDialog extends BaseDialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int layoutId) {
        super(context, layoutId);
    }

    public CustomDialog(Context context, View content) {
        super(context, content);
    }
}
