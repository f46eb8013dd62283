package app.models;

public final class P2POffer {
    public String title;
    public String subtitle;
    public String avatarUrl;
    public String statusImageUrl;
    public String statusLabel;
    public String date;
    public String label;
    public Integer tradeCount;
    public double priceDelta;
    public boolean verified;
    public boolean hasStatus;
    public boolean available;
    public Double price;
    public Double minAmount;
    public Double maxAmount;
    public float rating;
    public Integer badgeLevel;
}
