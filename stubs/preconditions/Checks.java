// Stands in for androidx.core.util.Preconditions.checkState as copied under a short package.
package preconditions;

public final class Checks {

    private Checks() {
    }

    public static void checkState(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
