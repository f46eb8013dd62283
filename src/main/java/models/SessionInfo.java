package models;

public final class SessionInfo {
    public String id;
    public String platform;
    public String agent;
    public String ip;
    public String sessionType;
    public boolean isCurrent;
}
