// Stands in for the Firebase Sessions event encoder, R8-renamed (j5.J_2): b.b0(event) writes the event as JSON.
package j5;

import org.json.JSONObject;

public class J_2 {
    public static final J_2 b = new J_2();

    public final String b0(Object value) {
        I_2 event = (I_2) value;
        JSONObject json = new JSONObject();
        try {
            json.put("event_type", event.a);
            json.put("session_id", event.b);
            json.put("event_timestamp_us", event.c);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
