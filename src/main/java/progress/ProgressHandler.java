package progress;

import app.callbacks.AvatarUploadListener;

import telrano.ir.bidarz.activities.ActivitySettingsAuthentication;

public final class ProgressHandler implements StepListener {
    public final Object target;
    public final int kind;

    public ProgressHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onStep(final int step) {
        switch (this.kind) {
            case 29: {
                final ActivitySettingsAuthentication activity = ((AvatarUploadListener) this.target).activity;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.progressUpload.setProgress(Math.max(step, 5));
                    }
                });
                return;
            }
            default:
                throw new IllegalStateException("Unknown progress kind " + this.kind);
        }
    }
}
