package models;

public final class StakeHistoryItem {
    public String id;
    public Double amount;
    public Double received;
    public Double fine;
    public String symbol;
    public String date;
    public Integer status;
    public Integer months;
    public Integer count;
    public String description;
}
