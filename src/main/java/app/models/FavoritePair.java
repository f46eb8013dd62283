package app.models;

public final class FavoritePair {
    public String name;
    public String symbol;
    public String baseIcon;
    public String quoteIcon;
    public Boolean favorite;
}
