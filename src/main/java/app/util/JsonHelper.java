package app.util;

public final class JsonHelper {

    private JsonHelper() {
    }

    public static String buildJson(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String appendFields(StringBuilder builder, String... parts) {
        return buildJson(builder, parts);
    }
}
