package app.models;

public final class BalanceItem {
    public Double amount;
    public String title;
    public String detail;
    public int kind;
}
