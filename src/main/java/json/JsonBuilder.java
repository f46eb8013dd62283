package json;

public final class JsonBuilder {

    private JsonBuilder() {
    }

    public static String appendAll(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String append(StringBuilder builder, String... parts) {
        return appendAll(builder, parts);
    }

    public static String appendAndBuild(StringBuilder builder, String... parts) {
        return appendAll(builder, parts);
    }

    public static String appendFields(StringBuilder builder, String... parts) {
        return appendAll(builder, parts);
    }

    public static String appendJson(StringBuilder builder, String... parts) {
        return appendAll(builder, parts);
    }

    public static String appendParts(StringBuilder builder, String... parts) {
        return appendAll(builder, parts);
    }

    public static String build(StringBuilder builder, String... parts) {
        return appendAll(builder, parts);
    }

    public static String buildString(StringBuilder builder, String... parts) {
        return appendAll(builder, parts);
    }

    public static String concat(StringBuilder builder, String... parts) {
        return appendAll(builder, parts);
    }

    public static String finishFields(StringBuilder builder, String... parts) {
        return appendAll(builder, parts);
    }

    public static String finishParts(StringBuilder builder, String... parts) {
        return appendAll(builder, parts);
    }
}
