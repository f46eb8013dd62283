package app.handlers;

import android.window.OnBackInvokedCallback;

import app.callbacks.BackPressHandler;
import app.callbacks.BaseActivity;

public final class RegisterBackInvokedCallbackRunnable implements OnBackInvokedCallback {

    public final BaseActivity activity;

    public final int kind;

    public RegisterBackInvokedCallbackRunnable(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onBackInvoked() {
        BackPressHandler guard = this.activity.backPressGuard;
        if (guard == null || guard.handleBackPress()) {
            this.activity.finish();
        }
    }
}
