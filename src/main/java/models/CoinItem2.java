package models;

public final class CoinItem2 {
    public String id;
    public String name;
    public String symbol;
    public String icon;
    public Double price;
    public Double change24h;
}
