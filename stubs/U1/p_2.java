// Stands in for a WorkManager cancellation Runnable, R8-renamed (U1.p_2): marks the work as cancelled.
package U1;

import java.util.concurrent.atomic.AtomicBoolean;

public class p_2 implements Runnable {
    public final AtomicBoolean a;
    public final int b;

    public p_2(AtomicBoolean cancelled, int kind) {
        this.a = cancelled;
        this.b = kind;
    }

    @Override
    public void run() {
        a.set(true);
    }
}
