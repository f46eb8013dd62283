package models;

public final class Compensation {
    public final String id;
    public final Double amount;
    public final String compensationTime;
    public final int typeCode;
    public int state;
    public final String status;
    public final String displayType;
    public final String description;
    public final int kind;
    public final String json;

    public Compensation(String id, double amount, String compensationTime, int typeCode, int state, String status, String displayType, String description, int kind, String json) {
        this.id = id;
        this.amount = amount;
        this.compensationTime = compensationTime;
        this.typeCode = typeCode;
        this.state = state;
        this.status = status;
        this.displayType = displayType;
        this.description = description;
        this.kind = kind;
        this.json = json;
    }
}
