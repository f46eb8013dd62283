// Stands in for the string concatenation helper of library internals.
package util;

public final class StringUtil {

    public static String concat(String prefix, long value) {
        return prefix + value;
    }
}
