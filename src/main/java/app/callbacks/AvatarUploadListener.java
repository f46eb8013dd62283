package app.callbacks;

import telrano.ir.bidarz.activities.ActivitySettingsAuthentication;

public final class AvatarUploadListener {
    public final ActivitySettingsAuthentication activity;

    public AvatarUploadListener(ActivitySettingsAuthentication activity) {
        this.activity = activity;
    }
}
