// Stands in for the R8-renamed state of androidx.lifecycle.ProcessLifecycleOwner (lifecycle-process is not served): started/resumed counters, pause/stop flags and the process lifecycle registry.
package androidx.lifecycle;

public class H_2 implements LifecycleOwner {
    public int a;
    public int b;
    public boolean c = true;
    public boolean d = true;
    public final LifecycleRegistry f;

    public H_2() {
        this.f = new LifecycleRegistry(this);
    }

    @Override
    public Lifecycle getLifecycle() {
        return f;
    }
}
