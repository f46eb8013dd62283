package app.text;

public final class BuilderUtils {

    private BuilderUtils() {
    }

    public static String appendAndBuild(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
