// Stands in for kotlin.text.Charsets, R8-renamed (M6.a_2): a is UTF-8.
package M6;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class a_2 {
    public static final Charset a = StandardCharsets.UTF_8;

    private a_2() {
    }
}
