// Stands in for kotlin.Unit, R8-renamed (s6.m_2.a).
package s6;

public final class m_2 {
    public static final Object a = kotlin.Unit.INSTANCE;

    private m_2() {
    }
}
