package models;

public final class BankTypeItem {
    public final Integer id;
    public final String title;
    public int iconRes;
    public String image;

    public BankTypeItem(Integer id, String title) {
        this(id, title, -1);
    }

    public BankTypeItem(Integer id, String title, int iconRes) {
        this.id = id;
        this.title = title;
        this.iconRes = iconRes;
    }
}
