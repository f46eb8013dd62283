package app.auth;

import android.content.Context;

public final class ActivityHost {

    public final Context context;

    public ActivityHost(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
