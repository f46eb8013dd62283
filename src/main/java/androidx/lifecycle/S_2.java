package androidx.lifecycle;

public final class S_2 {

    public final int kind;

    public S_2(int kind) {
        this.kind = kind;
    }
}
