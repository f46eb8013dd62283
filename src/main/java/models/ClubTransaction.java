package models;

public final class ClubTransaction {
    public String id;
    public String useType;
    public Double score;
    public String receive;
    public String reference;
    public Integer action;
    public String date;
    public String description;
}
