package models;

public final class TradeVipOrder {
    public final Integer id;
    public final String side;
    public final double price;
    public final double amount;
    public final double total;
    public final int status;
    public final String date;

    public TradeVipOrder(int id, String side, double price, double amount, double total, int status, String date) {
        this.id = id;
        this.side = side;
        this.price = price;
        this.amount = amount;
        this.total = total;
        this.status = status;
        this.date = date;
    }
}
