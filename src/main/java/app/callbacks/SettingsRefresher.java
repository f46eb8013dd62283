package app.callbacks;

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
                if (varAttemptCount < 1) {
                    varSettings.runOnUiThread(new SettingsRefresher(varSettings, 1));
                    varSettings.statusPoller.stop();
                    return;
                }
                varSettings.attemptCount = varAttemptCount - 1;
                varSettings.runOnUiThread(new SettingsRefresher(varSettings, 2));
                return;
            case 1:
                varSettings.copyButtonView.setVisibility(0);
                varSettings.stepOneView.setVisibility(8);
                return;
            default:
                varSettings.stepOneView.setText(AppUtils.formatCountdown(varSettings.attemptCount));
                return;
        }
    }
}
