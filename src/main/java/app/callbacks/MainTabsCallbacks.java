/*
 * Receives biometric prompt results for the main tabs activity. An error closes the activity held
 * by its biometricCallback controller. A failed match shows the prompt again with the same
 * controller, and success changes nothing here.
 */
package app.callbacks;

import androidx.biometric.BiometricPrompt;

import telrano.ir.bidarz.activities.ActivityMainTabs;

public final class MainTabsCallbacks extends BiometricPrompt.AuthenticationCallback {

    public final ActivityMainTabs tabs;

    public MainTabsCallbacks(ActivityMainTabs activityMainTabs) {
        this.tabs = activityMainTabs;
    }


    @Override
    public final void onAuthenticationError(int errorCode, CharSequence errString) {

        MainTabsCallback controller = tabs.biometricCallback;

        controller.getClass();


        controller.activity.finish();

    }


    @Override
    public final void onAuthenticationFailed() {

        ActivityMainTabs activitytabs = tabs;

        // Every failed attempt calls showBiometricPrompt again, so the prompt keeps coming back
        // until it succeeds or errors.
        activitytabs.showBiometricPrompt(activitytabs.biometricCallback);

    }


    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {

        MainTabsCallback controller = tabs.biometricCallback;

        controller.getClass();


        controller.activity.getClass();

    }


}
