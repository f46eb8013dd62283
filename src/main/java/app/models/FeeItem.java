package app.models;

public final class FeeItem {
    public String title;
    public String value;
    public Double discount;
}
