package app.dispatch;

public final class NumberFormatUtils {

    private NumberFormatUtils() {
    }

    public static String concat(StringBuilder builder, int value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    public static String appendIntAndBuild(StringBuilder builder, int value, String end) {
        return concat(builder, value, end);
    }

    public static String appendIntAndClose(StringBuilder builder, int value, String end) {
        return concat(builder, value, end);
    }

    public static String formatInto(StringBuilder builder, int value, String end) {
        return concat(builder, value, end);
    }

    public static String formatNumber(int value, String end) {
        return concat(new StringBuilder(), value, end);
    }

    public static String withSuffix(String value, String suffix) {
        return value + suffix;
    }
}
