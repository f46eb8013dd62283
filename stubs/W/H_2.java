// Stands in for the CameraX VideoCapture stream-update listener, R8-renamed (W.H_2): completes its completer on the first stream update.
package W;

import java.util.concurrent.atomic.AtomicBoolean;

import E.J0_2;
import m0.i;

public class H_2 {
    public final AtomicBoolean a;
    public final i b;
    public final J0_2 c;

    public H_2(AtomicBoolean completed, i completer, J0_2 streamInfo) {
        this.a = completed;
        this.b = completer;
        this.c = streamInfo;
    }

    public final void a(Object streamState) {
        if (!a.getAndSet(true)) {
            b.set(null);
            c.b.c(this);
        }
    }
}
