package listeners;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import telrano.ir.bidarz.activities.ActivityProfileSignup;

public final class PasswordToggleListener implements View.OnClickListener {
    public final int kind;
    public final ActivityProfileSignup activity;

    public PasswordToggleListener(ActivityProfileSignup activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityProfileSignup signup = this.activity;
        if ("on".equals(signup.passwordToggle.getTag())) {
            signup.passwordToggle.setTag("off");
            signup.passwordToggle.setImageResource(2131231230);
            signup.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            signup.passwordToggle.setTag("on");
            signup.passwordToggle.setImageResource(2131231097);
            signup.passwordInput.setTransformationMethod(null);
        }
        signup.passwordInput.setSelection(signup.passwordInput.getText().length());
    }
}
