// Stands in for kotlin.collections listOf(element), R8-renamed (M6.g_2.n).
package M6;

import java.util.Collections;
import java.util.List;

public final class g_2 {
    private g_2() {
    }

    public static List<Object> n(Object element) {
        return Collections.singletonList(element);
    }
}
