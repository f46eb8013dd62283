package telrano.ir.bidarz.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;

import telrano.ir.bidarz.ExchangeTest;
import telrano.ir.bidarz.activities.ActivitySupportTickets;

/** Support: tickets, new ticket and messages, FAQ, feedback, VIP call. */
public class SupportJobsTest extends ExchangeTest {

    @Test
    public void myTicketsAreListed() throws Exception {
        signIn();
        reply("{\"error\":false,\"results\":[{\"ticketId\":\"t1\",\"ticketNumber\":11,\"department\":\"Finance\","
                + "\"message\":\"Where is my deposit?\",\"date\":\"1403/01/02\",\"time\":\"10:00\",\"closed\":false}]}");
        ActivitySupportTickets screen = start(ActivitySupportTickets.class, new Intent());
        until(() -> !screen.loading);

        RecordedRequest sent = request();
        assertEquals("/api_v4/tickets/all/", sent.getPath());
        assertTrue(sent.getBody().readUtf8().contains("\"accessToken\":\"token-1\""));
        assertEquals(1, screen.ticketAdapter.getItemCount());
        assertEquals(View.GONE, screen.emptyLayout.getVisibility());
    }
}
