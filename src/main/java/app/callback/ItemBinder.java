package app.callback;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import app.ads.RetrofitClient;
import app.callbacks.BooleanCallback;
import app.callbacks.Refreshable;
import app.network.ResponseCallback;

public final class ItemBinder implements OnCompleteListener, OnFailureListener, BooleanCallback, Refreshable, ResponseCallback {

    public final int kind;

    public ItemBinder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 0:
            case 21:
                if (task.isSuccessful() && task.getResult() != null) {
                    RetrofitClient.deviceId = String.valueOf(task.getResult());
                } else {
                    Log.w("Bidarz", "installation id unavailable", task.getException());
                }
                return;
            default:
                if (!task.isSuccessful()) {
                    Log.w("Bidarz", "topic subscription failed", task.getException());
                }
                return;
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        Log.w("Bidarz", "reCAPTCHA client unavailable", exception);
    }

    @Override
    public final void onResult(boolean accepted) {
        if (!accepted) {
            Log.i("Bidarz", "storage access refused");
        }
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void onResponse(String status, String message, String body, boolean success) {
        if (!success || "error".equals(status)) {
            Log.w("Bidarz", "request not accepted: " + message);
        }
    }
}
