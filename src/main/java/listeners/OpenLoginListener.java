package listeners;

import android.content.Intent;
import android.view.View;

import telrano.ir.bidarz.activities.ActivityProfileLogin;
import telrano.ir.bidarz.activities.ActivityProfileSignup;

public final class OpenLoginListener implements View.OnClickListener {
    public final int kind;
    public final ActivityProfileSignup activity;

    public OpenLoginListener(ActivityProfileSignup activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, ActivityProfileLogin.class));
        this.activity.finish();
    }
}
