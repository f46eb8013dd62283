package app.callbacks;

import android.app.Activity;

public final class ChartsHolder {
    public final Activity activity;

    public ChartsHolder(Activity activity) {
        this.activity = activity;
    }
}
