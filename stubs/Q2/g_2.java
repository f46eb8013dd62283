// Stands in for datatransport SQLiteEventStore.Metadata, R8-renamed (Q2.g_2): one name/value pair of an event.
package Q2;

public class g_2 {
    public final String a;
    public final String b;

    public g_2(String name, String value) {
        this.a = name;
        this.b = value;
    }
}
