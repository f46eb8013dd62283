package ui;

import android.content.Context;

import AppGlobals.AppUtils;

import dialogs.AppDialog;

public final class UiUtils {

    private UiUtils() {
    }

    public static AppDialog createDialog(Context context, int layoutId) {
        AppDialog dialog = new AppDialog(context, layoutId);
        dialog.setCancelable(true);
        return dialog;
    }

    public static void showToast(Context context, String message, int kind) {
        AppUtils.showToast(context, message, kind);
    }

    public static String formatSeconds(int seconds) {
        return AppUtils.formatSeconds(seconds);
    }

    public static android.graphics.Bitmap decodeImage(int width, Context context, String key) {
        return AppUtils.loadBitmap(width, context, key);
    }
}
