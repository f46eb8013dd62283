// Stands in for an R8-merged CameraX holder (A4.a_2): b is what it holds (a pipeline part, or a function it applies).
package A4;

import I.m_2;
import com.google.common.util.concurrent.ListenableFuture;

public class a_2 implements I.a_2 {
    public final Object b;
    public final int a;

    public a_2(Object held, int kind) {
        this.b = held;
        this.a = kind;
    }

    @Override
    public ListenableFuture<Object> apply(Object input) {
        if (b instanceof I.a_2) {
            return ((I.a_2) b).apply(input);
        }
        return new m_2(b);
    }
}
