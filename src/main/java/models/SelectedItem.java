package models;

public final class SelectedItem {
    public final int kind;
    public final boolean checked;
    public String id;
    public String side;
    public Integer percent;
    public Double price;
    public Double amount;
    public Object key;
    public Object label;

    public SelectedItem(int kind, boolean checked) {
        this.kind = kind;
        this.checked = checked;
    }

    public SelectedItem(String id, String side, Integer percent, Double price, Double amount) {
        this.kind = 0;
        this.checked = false;
        this.id = id;
        this.side = side;
        this.percent = percent;
        this.price = price;
        this.amount = amount;
    }
}
