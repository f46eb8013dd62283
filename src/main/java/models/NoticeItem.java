package models;

public final class NoticeItem {
    public String id;
    public String message;
    public String hint;
    public String buttonText;
    public Integer type;
    public Integer style;
    public Double price;
    public Boolean active;
}
