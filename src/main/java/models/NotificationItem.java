package models;

public final class NotificationItem {
    public String id;
    public String description;
    public String date;
    public Integer type;
    public Integer seenStatus;
}
