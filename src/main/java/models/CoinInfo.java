package models;

public final class CoinInfo {
    public final String id;
    public final String name;
    public final String symbol;
    public final String iconUrl;
    public final Double balance;
    public final boolean active;
    public final String details;
    public String label;
    public boolean selected;

    public CoinInfo(String id, String name, String symbol, Double balance, boolean selected, boolean active, String details) {
        this.id = id;
        this.name = name;
        this.symbol = symbol;
        this.iconUrl = symbol + ".png";
        this.balance = balance;
        this.selected = selected;
        this.active = active;
        this.details = details;
    }
}
