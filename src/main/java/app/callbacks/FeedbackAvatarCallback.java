package app.callbacks;

import app.network.ResponseCallback;

import telrano.ir.bidarz.activities.ActivityP2PProfile;

public final class FeedbackAvatarCallback implements ResponseCallback {
    public final ActivityP2PProfile activity;

    public FeedbackAvatarCallback(ActivityP2PProfile activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(String status, String message, String body, boolean success) {
        activity.runOnUiThread(new ResponseTask3(activity, success, status, message, body, 13));
    }
}
