package models;

public final class BannerItem {
    public String imageUrl;
    public String link;
}
