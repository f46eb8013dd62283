package util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class StringUtils {

    private StringUtils() {
    }

    public static String concat(StringBuilder builder, String value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    public static String appendAll(StringBuilder builder, String value, String end) {
        return concat(builder, value, end);
    }

    public static String appendAndBuild(StringBuilder builder, String value, String end) {
        return concat(builder, value, end);
    }

    public static String appendAndClose(StringBuilder builder, String value, String end) {
        return concat(builder, value, end);
    }

    public static String appendWith(StringBuilder builder, String value, String end) {
        return concat(builder, value, end);
    }

    public static String appendText(StringBuilder builder, String value, String end) {
        return concat(builder, value, end);
    }

    public static String appendToString(StringBuilder builder, String value, String end) {
        return concat(builder, value, end);
    }

    public static String build(StringBuilder builder, String value, String end) {
        return concat(builder, value, end);
    }

    public static String finishJson(StringBuilder builder, String value, String end) {
        return concat(builder, value, end);
    }

    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }
}
