package compat;

import android.content.pm.PackageInfo;

import androidx.core.content.pm.PackageInfoCompat;

public final class VersionCompat {

    private VersionCompat() {
    }

    public static long getLongVersionCode(PackageInfo packageInfo) {
        return PackageInfoCompat.getLongVersionCode(packageInfo);
    }
}
