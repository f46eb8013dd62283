package app.model;

public final class TradeRequest {
    public String id;
}
