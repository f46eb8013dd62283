package app.models;

public final class ClubSummary {
    public String imageUrl;
    public String title;
    public String subtitle;
    public String label;
}
