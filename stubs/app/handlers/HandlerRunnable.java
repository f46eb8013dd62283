// Stands in for a library lambda host copied under a short package that re-lays out a controller's view on its UI thread (kind 16).
package app.handlers;

import android.view.View;

import app.ui.ViewController;

public final class HandlerRunnable implements Runnable {
    public final ViewController controller;
    public final int kind;

    public HandlerRunnable(ViewController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 16:
                if (this.controller.view instanceof View) {
                    ((View) this.controller.view).requestLayout();
                }
                return;
            default:
                throw new IllegalStateException("Unknown handler kind " + this.kind);
        }
    }
}
