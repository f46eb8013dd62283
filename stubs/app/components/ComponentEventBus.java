// Stands in for Firebase's component EventBus (firebase-common internals copied into app/tasks/MessagingState.kt): handlers kept per event channel.
package app.components;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComponentEventBus {
    public Object defaultChannel;
    public final Map<Object, List<Object>> handlers = new HashMap<>();

    public synchronized void subscribe(Object channel, Object handler) {
        List<Object> list = handlers.get(channel);
        if (list == null) {
            list = new ArrayList<>();
            handlers.put(channel, list);
        }
        list.add(handler);
    }
}
