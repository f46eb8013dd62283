// Stands in for CameraX CaptureConfig, R8-renamed (E.M_2): b holds its options; i and j are the rotation and JPEG-quality keys.
package E;

import java.util.HashMap;

public class M_2 {
    public static final String i = "camerax.core.captureConfig.rotation";
    public static final String j = "camerax.core.captureConfig.jpegQuality";

    public final Options b = new Options();

    public static class Options {
        public final HashMap<Object, Object> values = new HashMap<>();

        public final Object m(Object key) {
            if (!values.containsKey(key)) {
                throw new IllegalArgumentException("Option does not exist: " + key);
            }
            return values.get(key);
        }
    }
}
