package events;

public interface MessageListener {
    void onMessage(String message);
}
