package app.helpers;

import android.app.Activity;

public class EventSubscription {
    public final Activity activity;
    public final String channel;

    public EventSubscription(Activity activity, String channel) {
        this.activity = activity;
        this.channel = channel;
    }
}
