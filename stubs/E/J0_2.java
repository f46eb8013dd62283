// Stands in for CameraX VideoCapture stream state, R8-renamed (E.J0_2): b is the session config with its tag bundle g and stream listeners.
package E;

import java.util.ArrayList;

public class J0_2 {
    public final Config b = new Config();

    public static class Config {
        public final p0_2 g = new p0_2();
        public final ArrayList<Object> listeners = new ArrayList<>();

        public final void b(Object listener) {
            listeners.add(listener);
        }

        public final void c(Object listener) {
            listeners.remove(listener);
        }
    }
}
