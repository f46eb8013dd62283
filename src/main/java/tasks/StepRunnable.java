package tasks;

import actions.ActivityHost;

import androidx.lifecycle.a0;

import telrano.ir.bidarz.activities.ActivityAuthenticationDocs;
import telrano.ir.bidarz.activities.ActivitySettingsAuthentication;
import telrano.ir.bidarz.activities.ActivitySupportMessages;

public final class StepRunnable implements Runnable {
    public final Object target;
    public final int step;
    public final int kind;

    public StepRunnable(Object target, int step, int kind) {
        this.target = target;
        this.step = step;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4: {
                ActivityAuthenticationDocs activity = (ActivityAuthenticationDocs) ((ActivityHost) target).activity;
                activity.progressBar.setProgress(step);
                break;
            }
            case 6: {
                ActivitySettingsAuthentication activity = (ActivitySettingsAuthentication) ((ActivityHost) target).activity;
                activity.progressUpload.setProgress(step);
                break;
            }
            default: {
                ActivitySupportMessages activity = (ActivitySupportMessages) ((a0) target).d;
                activity.uploadProgress.setProgress(step);
                break;
            }
        }
    }
}
