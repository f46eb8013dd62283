package theme;

import androidx.appcompat.app.AppCompatDelegate;

public final class NightModeHelper {

    private NightModeHelper() {
    }

    public static void apply(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
