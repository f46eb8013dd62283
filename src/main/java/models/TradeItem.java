package models;

public final class TradeItem {
    public String id;
    public Integer type;
    public boolean showAmount;
    public Double amount;
    public Integer status;
    public String title;
    public String description;
    public String note;
}
