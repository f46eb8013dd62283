// Stands in for the datatransport SQLiteEventStore.Function, R8-renamed (Q2.f_2): a step run on the event database.
package Q2;

public interface f_2 {
    Object apply_2(Object input);
}
