// Stands in for a CameraX safe-close image reader (d2.q_2, R8-renamed): an ImageReaderProxy with no frames.
package d2;

import E.h0_2;

public class q_2 implements h0_2 {
    public boolean closed;

    @Override
    public void close() {
        closed = true;
    }
}
