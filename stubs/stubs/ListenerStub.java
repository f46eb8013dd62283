// Stands in for a Play services internal listener binder stub that forwards service callbacks to its listener.
package stubs;

public final class ListenerStub {
    public final Object listener;
    public final int kind;

    public ListenerStub(Object listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }
}
