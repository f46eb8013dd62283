package models;

public final class FeedbackItem {
    public String id;
    public String writer;
    public Integer side;
    public Double star;
    public String date;
    public String text;
}
