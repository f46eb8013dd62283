/*
 * Countdown for the settings screen. Kind 0 runs on each tick of statusPoller. While attemptCount
 * is at least 1, it decrements the count and posts kind 2, which shows the formatted remaining
 * count. Once the count is below 1, it posts kind 1, which shows the copy button and hides the
 * step-one text, and it stops the poller.
 */
package app.callbacks;

import android.view.View;
import AppGlobals.AppUtils;

import telrano.ir.bidarz.activities.ActivitySettingsGoogle;

public final class SettingsRefresher implements Runnable {
    public final int kind;
    public final ActivitySettingsGoogle settings;

    public SettingsRefresher(ActivitySettingsGoogle varSettings, int varKind) {
        this.kind = varKind;
        this.settings = varSettings;
    }

    @Override
    public final void run() {
        ActivitySettingsGoogle varSettings = this.settings;
        switch (this.kind) {
            case 0:
                int varAttemptCount = varSettings.attemptCount;
                // e.g. starting at 2, two ticks show 1 and then 0; the third tick finds 0, swaps
                // the views and stops polling.
                if (varAttemptCount < 1) {
                    varSettings.runOnUiThread(new SettingsRefresher(varSettings, 1));
                    varSettings.statusPoller.stop();
                    return;
                }
                varSettings.attemptCount = varAttemptCount - 1;
                varSettings.runOnUiThread(new SettingsRefresher(varSettings, 2));
                return;
            case 1:
                varSettings.copyButtonView.setVisibility(View.VISIBLE);
                varSettings.stepOneView.setVisibility(View.GONE);
                return;
            default:
                varSettings.stepOneView.setText(AppUtils.formatCountdown(varSettings.attemptCount));
                return;
        }
    }
}
