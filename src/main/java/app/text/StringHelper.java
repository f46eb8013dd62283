package app.text;

public final class StringHelper {

    private StringHelper() {
    }

    public static String concat(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String appendAll(StringBuilder builder, String... parts) {
        return concat(builder, parts);
    }

    public static String appendAndBuild(StringBuilder builder, String... parts) {
        return concat(builder, parts);
    }
}
