// Stands in for a kotlin Function0 block, R8-renamed (G6.a_2).
package G6;

public interface a_2 {
    Object invoke();
}
