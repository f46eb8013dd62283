// Stands in for datatransport TransportContext, R8-renamed (J2.j_2): a backend name and a priority; b(priority) is withPriority.
package J2;

import com.google.android.datatransport.Priority;

public class j_2 {
    public final String a;
    public final byte[] b_extras;
    public final Priority c;

    public j_2(String backendName, byte[] extras, Priority priority) {
        this.a = backendName;
        this.b_extras = extras;
        this.c = priority;
    }

    public final j_2 b(Priority priority) {
        return new j_2(a, b_extras, priority);
    }
}
