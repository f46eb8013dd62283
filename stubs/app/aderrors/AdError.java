// Stands in for an ad SDK's load/show error (code and message) as copied into the app.
package app.aderrors;

public class AdError extends Exception {
    public final int code;

    public AdError(int code, String message) {
        super(message);
        this.code = code;
    }
}
