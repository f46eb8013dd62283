package listeners;

import android.view.View;

import telrano.ir.bidarz.activities.ActivityProfileSignup;

public final class ContinueClickListener implements View.OnClickListener {
    public final int kind;
    public final ActivityProfileSignup activity;

    public ContinueClickListener(ActivityProfileSignup activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.submit();
    }
}
