// Stands in for a CameraX image reader (C.n0_2, R8-renamed): an ImageReaderProxy with no frames.
package C;

import E.h0_2;

public class n0_2 implements h0_2 {
    public boolean closed;

    @Override
    public void close() {
        closed = true;
    }
}
