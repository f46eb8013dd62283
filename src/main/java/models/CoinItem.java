package models;

public final class CoinItem {
    public String id;
    public String symbol;
    public String name;
    public String icon;
    public Double availableBalance;
    public Double dollarPrice;
    public Double price;
}
