// Stands in for com.google.firebase.analytics.FirebaseAnalytics (firebase-analytics is not served): events are only written to the log, nothing is sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final Context context;

    private FirebaseAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public final void logEvent(String name, Bundle params) {
        Log.d("FA", "Logging event: " + name + (params != null ? " " + params : ""));
    }
}
