package app.models;

public final class FaqEntry {
    public boolean header;
    public String text;
    public boolean expanded;
    public String detail;
}
