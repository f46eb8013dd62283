package models;

public final class ClubCategory {
    public String id;
    public String title;
    public String summary;
    public String description;
    public String image;
    public Integer action;
}
