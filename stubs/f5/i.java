// Stands in for FirebaseMessaging RequestDeduplicator, R8-renamed (f5.i): b maps a request key to its pending task.
package f5;

public class i {
    public final androidx.collection.ArrayMap<Object, Object> b = new androidx.collection.ArrayMap<>();
}
