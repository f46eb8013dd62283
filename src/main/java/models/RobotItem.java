package models;

public final class RobotItem {
    public Integer id;
    public String side;
    public double priceRatio;
    public double price;
    public double minAmount;
    public double maxAmount;
    public int count;
    public Integer status;
}
