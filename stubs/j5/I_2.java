// Stands in for Firebase Sessions SessionEvent, R8-renamed (j5.I_2): the event type and the session it belongs to.
package j5;

public class I_2 {
    public final String a;
    public final String b;
    public final long c;

    public I_2(String eventType, String sessionId, long timestampUs) {
        this.a = eventType;
        this.b = sessionId;
        this.c = timestampUs;
    }
}
