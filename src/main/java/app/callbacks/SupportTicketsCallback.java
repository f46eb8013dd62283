package app.callbacks;

import app.network.ResponseCallback;
import app.refresh.RefreshListener;

import telrano.ir.bidarz.activities.ActivitySupportTickets;

public final class SupportTicketsCallback implements RefreshListener, ResponseCallback {
    public final ActivitySupportTickets tickets;

    public SupportTicketsCallback(ActivitySupportTickets tickets) {
        this.tickets = tickets;
    }

    @Override
    public void onResponse(String status, String message, String body, boolean success) {
        ActivitySupportTickets tickets = this.tickets;
        tickets.runOnUiThread(new ResponseTask3(tickets, success, status, message, body, 20));
    }

    @Override
    public void onRefresh() {
        ActivitySupportTickets tickets = this.tickets;
        tickets.loadTickets();
        tickets.refreshLayout.setRefreshing(false);
    }
}
