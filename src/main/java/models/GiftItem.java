package models;

public final class GiftItem {
    public Integer id;
    public String title;
    public int coinId;
    public int networkId;
    public double amount;
    public double price;
    public int status;
    public int orderId;
    public String orderNumber;
    public String address;
    public String memo;
    public String date;
    public int currency;
    public String code;
    public GiftCoin item;
}
