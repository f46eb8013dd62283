// Stands in for FirebaseMessaging RequestDeduplicator, R8-renamed (f5.i): b maps a request key to its pending task.
package f5;

public class i {
    public final k0.e_2 b = new k0.e_2();
}
