// Stands in for androidx.room.RoomOpenHelper.ValidationResult as copied under a short package.
package validation;

public final class ValidationResult {
    public final String message;
    public final int kind;
    public final boolean isValid;

    public ValidationResult(String message, int kind, boolean isValid) {
        this.message = message;
        this.kind = kind;
        this.isValid = isValid;
    }
}
