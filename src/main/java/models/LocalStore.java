package models;

public final class LocalStore {
    public String id;
    public String username;
    public String password;
    public String token;
    public String uid;
    public String refId;
    public String deviceId;

    public LocalStore(String username, String password, String token, String uid, String refId, String deviceId) {
        this.id = "1";
        this.username = username;
        this.password = password;
        this.token = token;
        this.uid = uid;
        this.refId = refId;
        this.deviceId = deviceId;
    }
}
