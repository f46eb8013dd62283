package h6;

import android.util.Log;

import app.network.ResponseCallback;

public class a_2 implements ResponseCallback {
    public final int a;

    public a_2(int kind) {
        this.a = kind;
    }

    @Override
    public void onResponse(String status, String message, String body, boolean success) {
        if (success && !"error".equals(status)) {
            Log.d("PushId", "push id registered");
        } else {
            Log.w("PushId", "push id not registered: " + message);
        }
    }
}
