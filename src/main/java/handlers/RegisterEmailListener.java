package handlers;

import android.content.Intent;

import AppGlobals.AppUtils;
import app.network.ResponseCallback;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityProfileLogin;
import telrano.ir.bidarz.activities.ActivityProfileSignup;

public final class RegisterEmailListener implements ResponseCallback, Runnable {
    public final int kind;
    public final ActivityProfileSignup activity;
    public String status;
    public String message;
    public boolean success;

    public RegisterEmailListener(ActivityProfileSignup activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResponse(String status, String message, String body, boolean success) {
        this.status = status;
        this.message = message;
        this.success = success;
        this.activity.runOnUiThread(this);
    }

    @Override
    public final void run() {
        ActivityProfileSignup signup = this.activity;
        signup.isSubmitting = false;
        boolean accepted = this.success && !"error".equals(this.status);
        if (!accepted) {
            String text = this.success && this.message != null && this.message.length() > 0 ? this.message : signup.getString(R.string.error_connection);
            AppUtils.showToast(signup, text, 1);
            if (this.kind == 23) {
                signup.showSection(signup.sectionA);
            }
            return;
        }
        if (this.kind == 23) {
            signup.step = 2;
            signup.showSection(signup.sectionB);
            return;
        }
        if (this.message != null && this.message.length() > 0) {
            AppUtils.showToast(signup, this.message, 3);
        }
        signup.startActivity(new Intent(signup, ActivityProfileLogin.class));
        signup.finish();
    }
}
