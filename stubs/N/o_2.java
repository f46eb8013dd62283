// Stands in for an R8-merged CameraX result listener (N.o_2): kind 5 completes the surface completer once the surface result arrives.
package N;

import m0.i;

public class o_2 {
    public final i a;
    public final int b;

    public o_2(i completer, int kind) {
        this.a = completer;
        this.b = kind;
    }

    public final void accept(Object result) {
        a.set(null);
    }
}
