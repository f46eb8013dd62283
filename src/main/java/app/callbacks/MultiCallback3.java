package app.callbacks;

public final class MultiCallback3 {

    public final Object target;

    public final Object picker;

    public MultiCallback3(Object target) {
        this.target = target;
        this.picker = target;
    }
}
