// Stands in for datatransport PersistedEvent, R8-renamed (Q2.b_2): row id a, transport context b and the event c with its metadata.
package Q2;

import java.util.HashMap;
import java.util.Map;

import J2.j_2;

public class b_2 {
    public final long a;
    public final j_2 b;
    public final Event c;

    public b_2(long id, j_2 transportContext, Event event) {
        this.a = id;
        this.b = transportContext;
        this.c = event;
    }

    public static class Event {
        public final String name;
        public final byte[] payload;
        public final Map<String, String> metadata;

        public Event(String name, byte[] payload, Map<String, String> metadata) {
            this.name = name;
            this.payload = payload;
            this.metadata = metadata;
        }

        public final Builder c() {
            return new Builder(this);
        }
    }

    public static class Builder {
        private final Event source;
        private final HashMap<String, String> metadata;

        Builder(Event source) {
            this.source = source;
            this.metadata = new HashMap<>(source.metadata);
        }

        public final Builder a(String name, String value) {
            metadata.put(name, value);
            return this;
        }

        public final Event b() {
            return new Event(source.name, source.payload, metadata);
        }
    }
}
