package models;

public final class FaqItem {
    public final String id;
    public final String question;
    public final String answer;
    public final Integer type;
    public Boolean expanded;

    public FaqItem(String id, String question, String answer, int type, Boolean expanded) {
        this.id = id;
        this.question = question;
        this.answer = answer;
        this.type = type;
        this.expanded = expanded;
    }
}
