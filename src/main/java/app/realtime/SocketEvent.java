package app.realtime;

public class SocketEvent {
    public final String name;
    public final String data;

    public SocketEvent(String name, String data) {
        this.name = name;
        this.data = data;
    }

    public String eventName() {
        return name;
    }

    public String payload() {
        return data;
    }
}
