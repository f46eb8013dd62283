package ui;

import androidx.biometric.BiometricPrompt;

import telrano.ir.bidarz.activities.ActivityMainTabs;

public final class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {

    public final ActivityMainTabs activity;

    public BiometricAuthCallback(ActivityMainTabs activity) {
        this.activity = activity;
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        activity.biometricPending = false;
    }

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence message) {
        activity.finish();
    }
}
