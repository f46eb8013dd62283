package dialogs;

import android.content.Context;

import app.callbacks.DispatchRunnable;

import models.ClubDetailsItem;

public class AppDialog extends CustomDialog implements Runnable {
    public int kind;
    public Object target;
    public Object arg;

    public AppDialog(Context context, int layoutId) {
        super(context, layoutId);
    }

    public AppDialog(int kind, Context context, ClubDetailsItem item) {
        super(context);
        this.kind = kind;
        this.target = context;
        this.arg = item;
    }

    @Override
    public void run() {
        new DispatchRunnable(kind, target, arg).run();
    }
}
