package models;

public final class BannerItem2 {
    public String title;
}
