package models;

public final class ChatItem {
    public final String id;
    public final String peerId;
    public final String name;
    public final String subtitle;
    public final String time;
    public final Integer unreadCount;
    public boolean blocked;
    public boolean pinned;

    public ChatItem(String id, String peerId, String name, String subtitle, String time, Integer unreadCount, boolean blocked, boolean pinned) {
        this.id = id;
        this.peerId = peerId;
        this.name = name;
        this.subtitle = subtitle;
        this.time = time;
        this.unreadCount = unreadCount;
        this.blocked = blocked;
        this.pinned = pinned;
    }
}
