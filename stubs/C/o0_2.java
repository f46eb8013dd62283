// Stands in for CameraX ImageProxy, R8-renamed (C.o0_2): one camera frame; close() releases it.
package C;

public class o0_2 implements AutoCloseable {
    public boolean closed;

    @Override
    public void close() {
        closed = true;
    }
}
