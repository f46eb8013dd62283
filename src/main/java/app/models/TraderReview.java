package app.models;

public final class TraderReview {
    public int type;
    public String name;
    public String detail;
    public String subtitle;
    public Double rating;
}
