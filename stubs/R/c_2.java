// Stands in for a CameraX image-capture pipeline part, R8-renamed (R.c_2): s holds the post-processor when one is bound.
package R;

public class c_2 {
    public Holder s;

    public static class Holder {
        public final Object b;

        public Holder(Object processor) {
            this.b = processor;
        }
    }
}
