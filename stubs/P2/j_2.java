// Stands in for datatransport Uploader, R8-renamed (P2.j_2): c and i are its event store.
package P2;

import Q2.h_2;

public class j_2 {
    public final h_2 c;
    public final h_2 i;

    public j_2(h_2 eventStore) {
        this.c = eventStore;
        this.i = eventStore;
    }
}
