package models;

public final class SupportTicket {
    public final String ticketId;
    public final String department;
    public final String message;
    public final String date;
    public final Integer status;
    public final boolean isClosed;

    public SupportTicket(String ticketId, String department, String message, String date, int status, boolean isClosed) {
        this.ticketId = ticketId;
        this.department = department;
        this.message = message;
        this.date = date;
        this.status = status;
        this.isClosed = isClosed;
    }
}
