package app.format;

import AppGlobals.AppUtils;

public final class DateFormatter {

    private DateFormatter() {
    }

    public static String formatTimestamp(int timestamp, boolean withTime) {
        return AppUtils.formatDate(timestamp, withTime);
    }
}
