package models;

public final class ClubDetailsItem {
    public final String id;
    public final String title;
    public final Double amount;
    public final String subtitle;
    public final String details;
    public final String description;
    public final String imageUrl;
    public final String time;
    public String label;

    public ClubDetailsItem(String id, String title, double amount, String subtitle, String details, String description, String time, String imageUrl) {
        this.id = id;
        this.title = title;
        this.amount = amount;
        this.subtitle = subtitle;
        this.details = details;
        this.description = description;
        this.imageUrl = imageUrl;
        this.time = time;
    }
}
