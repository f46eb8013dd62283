package models;

public final class MenuItem2 {
    public Integer actionId;
    public boolean editing;
    public int value;

    public MenuItem2(int actionId, boolean editing) {
        this.actionId = actionId;
        this.editing = editing;
    }
}
