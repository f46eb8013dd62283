// Stands in for an R8-merged CameraX init lambda (Q6.q_2): kind 2 gives the CameraX instance once its init step ran.
package Q6;

import I.a_2;
import I.m_2;
import com.google.common.util.concurrent.ListenableFuture;

public class q_2 implements a_2 {
    public final Object a;
    public final int b;

    public q_2(Object cameraX, int kind) {
        this.a = cameraX;
        this.b = kind;
    }

    @Override
    public ListenableFuture<Object> apply(Object input) {
        return new m_2(a);
    }
}
