package callbacks;

import androidx.activity.result.ActivityResultCallback;

import app.callbacks.BooleanCallback;

public final class ApiCallbackHolder implements ActivityResultCallback<Boolean>, BooleanCallback {

    public final int kind;

    public boolean granted;

    public ApiCallbackHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Boolean result) {
        onResult(Boolean.TRUE.equals(result));
    }

    @Override
    public final void onResult(boolean accepted) {
        granted = accepted;
    }
}
