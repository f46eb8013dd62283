package app.network;

import app.realtime.SocketEvent;

public interface EventListener {
    void onEvent(String channel, SocketEvent event);
}
