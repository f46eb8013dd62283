// Stands in for datatransport Priority, R8-renamed (G2.e_2).
package G2;

public enum e_2 {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
