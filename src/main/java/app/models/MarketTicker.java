package app.models;

public final class MarketTicker {
    public String symbol;
    public String name;
    public String imageUrl;
    public Double price;
    public Double changePercent;
}
