package app.handlers;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.messaging.FirebaseMessaging;

public final class SwitchHandler implements EventHandler<Object> {
    public final int kind;

    public SwitchHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void handle(Event<Object> event) {
        switch (kind) {
            default: {
                FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                if (messaging.isAutoInitEnabled()) {
                    messaging.getToken();
                }
                break;
            }
        }
    }
}
