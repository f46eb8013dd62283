// Stands in for a Firebase Component, R8-renamed (x4.b_2): f is the factory that builds it.
package x4;

public class b_2 {
    public final d_2 f;

    public b_2(d_2 factory) {
        this.f = factory;
    }
}
