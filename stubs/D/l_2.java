// Stands in for Firebase ComponentContainer, R8-renamed (D.l_2): looks a dependency up by its class.
package D;

public interface l_2 {
    Object a(Class<?> type);
}
