package models;

public final class GiftCoin {
    public final Integer id;
    public final String name;
    public final Double price;
    public final String image;
    public boolean selected;
    public String label;

    public GiftCoin(Integer id, String name, double price, String image) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.image = image;
    }
}
