// Stands in for CameraX MutableTagBundle, R8-renamed (E.p0_2): a holds the tags.
package E;

import java.util.HashMap;

public class p0_2 {
    public final HashMap<String, Object> a = new HashMap<>();
}
