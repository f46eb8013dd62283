package app.callbacks;

import android.view.View;

import dialogs.AppDialog;
import widgets.AnimatedView;

public final class ViewEndAction implements Runnable {

    public final int kind;
    public final View view;
    public final AppDialog dialog;

    public ViewEndAction(int kind, View view, AppDialog dialog) {
        this.kind = kind;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                AnimatedView wheel = (AnimatedView) this.view;
                wheel.currentAngle = wheel.getRotation() % 360f;
                wheel.targetAngle = wheel.currentAngle;
                wheel.running = false;
                wheel.pendingResult = null;
                this.dialog.run();
                break;
            }
        }
    }
}
