package androidx.lifecycle;

public final class P_2 {

    public final int kind;

    public P_2(int kind) {
        this.kind = kind;
    }
}
