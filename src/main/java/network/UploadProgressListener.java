package network;

import progress.StepListener;

import hosts.CurrencyHost;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityAuthenticationVideo;

public final class UploadProgressListener implements StepListener {
    public final Object target;
    public final int kind;

    public UploadProgressListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onStep(int step) {
        switch (kind) {
            default: {
                ActivityAuthenticationVideo activity = (ActivityAuthenticationVideo) ((CurrencyHost) target).activity;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.progressBar.setProgress(step);
                        activity.progressText.setText(String.format(activity.getString(R.string.text_progress), String.valueOf(step)));
                    }
                });
                break;
            }
        }
    }
}
