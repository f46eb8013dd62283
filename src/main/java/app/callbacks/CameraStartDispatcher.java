package app.callbacks;

import core.CallbackWrapper;

import telrano.ir.bidarz.activities.ActivityCamera;

public final class CameraStartDispatcher {
    public final ActivityCamera activity;
    public CallbackWrapper resultCallback;

    public CameraStartDispatcher(ActivityCamera activity) {
        this.activity = activity;
    }

    public final void register(CallbackWrapper wrapper) {
        this.resultCallback = wrapper;
        activity.lifecycleHolder = activity;
        activity.bindCameraUseCases();
    }
}
