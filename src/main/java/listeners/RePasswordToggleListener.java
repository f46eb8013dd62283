package listeners;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import telrano.ir.bidarz.activities.ActivityProfileSignup;

public final class RePasswordToggleListener implements View.OnClickListener {
    public final int kind;
    public final ActivityProfileSignup activity;

    public RePasswordToggleListener(ActivityProfileSignup activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityProfileSignup signup = this.activity;
        if ("on".equals(signup.rePasswordToggle.getTag())) {
            signup.rePasswordToggle.setTag("off");
            signup.rePasswordToggle.setImageResource(2131231230);
            signup.rePasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            signup.rePasswordToggle.setTag("on");
            signup.rePasswordToggle.setImageResource(2131231097);
            signup.rePasswordInput.setTransformationMethod(null);
        }
        signup.rePasswordInput.setSelection(signup.rePasswordInput.getText().length());
    }
}
