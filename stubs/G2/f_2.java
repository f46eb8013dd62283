// Stands in for datatransport Transformer, R8-renamed (G2.f_2): turns an event into its payload.
package G2;

public interface f_2<T, U> {
    U apply_2(T value);
}
