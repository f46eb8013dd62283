package models;

public final class ChatMessage {
    public final String id;
    public final String secondText;
    public final String body;
    public final String firstText;
    public final String attachment;
    public final Integer direction;
    public final boolean seen;
    public boolean loading;

    public ChatMessage(String id, String sender, String body, String time, String attachment, int direction, boolean seen) {
        this.id = id;
        this.secondText = sender;
        this.body = body;
        this.firstText = time;
        this.attachment = attachment;
        this.direction = direction;
        this.seen = seen;
    }
}
