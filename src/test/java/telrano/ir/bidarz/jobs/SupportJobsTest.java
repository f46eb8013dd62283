package telrano.ir.bidarz.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import okhttp3.mockwebserver.RecordedRequest;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import app.ui.holder.BannerViewHolder;
import app.ui.holder.OrderItemHolder;
import app.ui.holder.ThumbnailHolder;

import telrano.ir.bidarz.ExchangeTest;
import telrano.ir.bidarz.activities.ActivitySupportContact;
import telrano.ir.bidarz.activities.ActivitySupportFaqs;
import telrano.ir.bidarz.activities.ActivitySupportFeedback;
import telrano.ir.bidarz.activities.ActivitySupportMessages;
import telrano.ir.bidarz.activities.ActivitySupportOnline;
import telrano.ir.bidarz.activities.ActivitySupportTickets;
import telrano.ir.bidarz.activities.ActivitySupportVIP;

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

        screen.searchInput.setText("fin");
        screen.searchInput.onEditorAction(3);
        until(() -> !screen.loading);
        assertEquals(1, screen.ticketAdapter.getItemCount());
        reply("{\"error\":false,\"results\":[]}");
        tap(screen.refreshButton);
        until(() -> !screen.loading);
        assertEquals("", screen.searchInput.getText().toString());
        assertEquals("/api_v4/tickets/all/", request().getPath());
        assertEquals(View.VISIBLE, screen.emptyLayout.getVisibility());
    }

    @Test
    public void vipSupportCallIsRequested() throws Exception {
        signIn();
        reply("{\"error\":false,\"results\":{\"status\":-1,\"supportNumber\":\"021-1\",\"content\":\"Ask for a call\"}}");
        ActivitySupportVIP screen = start(ActivitySupportVIP.class, new Intent());
        until(() -> screen.subtitleView.getText().length() > 0);
        assertEquals("/api_v4/vipSupport/init/", request().getPath());
        assertEquals(View.VISIBLE, screen.submitButton.getVisibility());

        reply("{\"error\":true,\"message\":\"Try again later\"}");
        screen.submitButton.performClick();
        until(() -> !screen.isRequesting);
        assertEquals("/api_v4/vipSupport/addRequest/", request().getPath());

        reply("{\"error\":false,\"results\":{\"supportNumber\":\"021-1\",\"content\":\"We will call you\"}}");
        assertEquals("Request a call", screen.submitButton.getText().toString());
        tap(screen.submitButton);
        until(() -> screen.pendingId == 0);
        RecordedRequest sent = request();
        assertEquals("/api_v4/vipSupport/addRequest/", sent.getPath());
        assertTrue(sent.getBody().readUtf8().contains("\"accessToken\":\"token-1\""));
        assertEquals("We will call you", screen.subtitleView.getText().toString());
        assertEquals(View.GONE, screen.submitButton.getVisibility());
    }

    @Test
    public void newTicketIsOpenedWithAMessage() throws Exception {
        signIn();
        reply("{\"error\":false,\"results\":[{\"question\":\"Hello, how can we help?\",\"answer\":\"\",\"type\":2},"
                + "{\"question\":\"Deposit\",\"answer\":\"Deposits take an hour\",\"type\":1}]}");
        ActivitySupportMessages screen = start(ActivitySupportMessages.class, new Intent());
        until(() -> screen.messages.size() == 1 && ShadowDialog.getLatestDialog() != null);
        assertEquals("/api_v4/tickets/init/", request().getPath());
        assertEquals(View.GONE, screen.inputLayout.getVisibility());

        // The ticket opens with the chosen category; the send control then shows.
        RecyclerView categories = ShadowDialog.getLatestDialog().findViewById(2131362259);
        until(() -> categories.findViewHolderForAdapterPosition(0) != null);
        reply("{\"error\":false,\"results\":{\"ticketId\":\"t9\"}}");
        tap(((ThumbnailHolder) categories.findViewHolderForAdapterPosition(0)).container);
        until(() -> "t9".equals(screen.ticketId));
        String body = sent("tickets/create/");
        assertTrue(body, body.contains("Deposit") && body.contains(screen.department));
        assertEquals(3, screen.messages.size());

        reply("{\"error\":false,\"results\":{\"ticketId\":\"t9\"}}");
        screen.messageInput.setText("My deposit is late");
        tap(screen.inputLayout);
        until(() -> screen.messages.size() == 4);
        body = sent("tickets/create/");
        assertTrue(body, body.contains("My deposit is late") && body.contains("t9"));
    }

    @Test
    public void ticketIsReadAndAMessageCopied() throws Exception {
        signIn();
        reply("{\"error\":false,\"results\":[]}");
        reply("{\"error\":false,\"results\":[{\"message\":\"We sent it\",\"attachment\":\"https://bidarz.ir/files/receipt.jpg\",\"role\":\"support\",\"seen\":1,"
                + "\"date\":\"1403/01/02\",\"time\":\"10:00\"},{\"message\":\"Where is my deposit?\",\"attachment\":\"null\",\"role\":\"user\","
                + "\"seen\":1,\"date\":\"1403/01/02\",\"time\":\"09:00\"}]}");
        ActivitySupportMessages screen = start(ActivitySupportMessages.class, new Intent().putExtra("extra_ticket_id", "t1")
                .putExtra("extra_department", "Finance").putExtra("extra_status", 2));
        until(() -> !screen.sending && screen.messages.size() == 2);
        assertEquals("/api_v4/tickets/init/", request().getPath());
        assertEquals("Answered", screen.statusText.getText().toString());
        RecordedRequest sent = request();
        assertEquals("/api_v4/tickets/find/", sent.getPath());
        assertTrue(sent.getBody().readUtf8().contains("\"ticketId\":\"t1\""));

        until(() -> screen.messageList.findViewHolderForAdapterPosition(1) != null);
        ((OrderItemHolder) screen.messageList.findViewHolderForAdapterPosition(1)).actionIcon.performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("We sent it", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The support's picture is opened from either control of its row.
        OrderItemHolder answer = (OrderItemHolder) screen.messageList.findViewHolderForAdapterPosition(1);
        for (TextView control : new TextView[] {answer.quantityView, answer.totalView}) {
            assertEquals("Open the attachment", control.getText().toString());
            tap(control);
            Intent view = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_VIEW + " https://bidarz.ir/files/receipt.jpg", view.getAction() + " " + view.getDataString());
        }

        File image = new File(context.getCacheDir(), "receipt.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        screen.attachIcon.performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertEquals(View.VISIBLE, screen.composeLayout.getVisibility());
        reply("{\"error\":false,\"results\":{\"ticketId\":\"t1\"}}");
        tap(screen.inputLayout);
        until(() -> !screen.sending && screen.messages.size() == 3);
        String upload = sent("tickets/create/");
        assertTrue(upload, upload.contains("filename=\"new_file_"));
        // The sent picture shows in the conversation, which keeps its room.
        until(() -> screen.messageList.findViewHolderForAdapterPosition(2) != null);
        assertEquals(View.GONE, screen.composeLayout.getVisibility());
    }

    @Test
    public void aClosedTicketTakesNoNewMessage() throws Exception {
        signIn();
        ActivitySupportMessages screen = start(ActivitySupportMessages.class, new Intent().putExtra("extra_ticket_id", "t1")
                .putExtra("extra_department", "Finance").putExtra("extra_is_closed", true).putExtra("extra_status", 5));
        assertTrue(screen.closedText.isShown());
        assertEquals("Closed", screen.closedText.getText().toString());
        assertEquals(View.GONE, screen.inputLayout.getVisibility());
    }

    @Test
    public void faqIsListedAndSearched() throws Exception {
        signIn();
        String faq = "{\"error\":false,\"results\":[{\"category\":\"Deposit\",\"items\":[{\"id\":\"q1\",\"title\":\"How long does a deposit take?\","
                + "\"description\":\"An hour\"},{\"id\":\"q2\",\"title\":\"Is there a fee?\",\"description\":\"No\"}]},{\"category\":\"Fees\",\"items\":[]}]}";
        serve(0, "tickets/faq/", faq);
        ActivitySupportFaqs screen = start(ActivitySupportFaqs.class, new Intent());
        // The filled category list selects "All", which loads the list again.
        until(() -> !screen.loading && server.getRequestCount() == 2 && screen.faqItems.size() > 0);
        RecordedRequest sent = request();
        assertEquals("/api_v4/tickets/faq/", sent.getPath());
        assertTrue(sent.getBody().readUtf8().contains("token-1"));
        assertEquals(4, screen.faqAdapter.getItemCount());
        assertEquals(3, screen.categorySpinner.getCount());
        BannerViewHolder row = (BannerViewHolder) screen.faqAdapter.createViewHolder(screen.faqList, 12);
        screen.faqAdapter.bindViewHolder(row, 1);
        screen.faqAdapter.bindViewHolder(row, 0);
        ((ViewGroup) screen.findViewById(android.R.id.content)).addView(row.itemView);
        assertTrue(row.titleText.isShown() && !row.subtitleText.isShown() && !row.valueText.isShown());

        screen.searchInput.setText("fee");
        tap(screen.closeButton);
        until(() -> !screen.loading && screen.faqItems.size() == 3);
        request(); // the category list's reload
        assertEquals("/api_v4/tickets/faq/", request().getPath());
        assertEquals("Is there a fee?", ((models.FaqItem) screen.faqItems.get(1)).question);

        // No question matches: the list is empty and the screen says so.
        screen.searchInput.setText("zzz");
        tap(screen.closeButton);
        until(() -> !screen.loading && screen.faqItems.isEmpty());
        assertEquals("/api_v4/tickets/faq/", request().getPath());
        assertEquals(0, screen.faqAdapter.getItemCount());
        assertNoData(screen.contentView);
    }

    @Test
    public void feedbackIsSentAndTracked() throws Exception {
        signIn();
        reply("{\"error\":false,\"results\":{\"titles\":[{\"value\":\"suggestion\",\"title\":\"Suggestion\"}],"
                + "\"subjects\":[{\"value\":\"app\",\"title\":\"The app\"}]}}");
        ActivitySupportFeedback screen = start(ActivitySupportFeedback.class, new Intent());
        until(() -> screen.departmentItems.size() == 1);
        assertEquals("/api_v4/suggestion/getInfo/", request().getPath());

        reply("{\"error\":false,\"results\":{\"tracking-code\":\"FB-12\"}}");
        screen.messageInput.setText("Add a \"dark\" theme");
        assertEquals("Submit", screen.copyButton.getText().toString());
        tap(screen.copyButton);
        until(() -> !screen.sending);
        RecordedRequest sent = request();
        assertEquals("/api_v5/suggestion/submit/", sent.getPath());
        String body = sent.getBody().readUtf8();
        assertTrue(body, body.contains("\"title\":\"suggestion\", \"subject\":\"app\", \"content\":\"Add a \\\"dark\\\" theme\""));
        assertEquals("FB-12", screen.statusText.getText().toString());
    }

    @Test
    public void supportContactsAreListedAndMailed() throws Exception {
        signIn();
        reply("{\"error\":false,\"results\":{\"list\":[{\"title\":\"Phone\",\"value\":\"021-1234\",\"type\":\"phone\"},"
                + "{\"title\":\"Email\",\"value\":\"help@bidarz.ir\",\"type\":\"email\"}]}}");
        ActivitySupportContact screen = start(ActivitySupportContact.class, new Intent());
        until(() -> screen.contactContainer.getChildCount() == 2);
        assertEquals("/api_v4/support/getContactInfo/", request().getPath());

        screen.contactContainer.getChildAt(1).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:help@bidarz.ir", mail.getDataString());
    }

    @Test
    public void liveChatOpensTheChatPageWhenTheMicrophoneIsAllowed() throws Exception {
        signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActivitySupportOnline screen = start(ActivitySupportOnline.class, new Intent());
        ShadowWebView page = shadowOf(screen.webView);
        assertEquals("https://www.goftino.com/c/WIDGET_ID", page.getLastLoadedUrl());
        assertEquals(View.VISIBLE, screen.loadingLayout.getVisibility());
        page.getWebViewClient().onPageFinished(screen.webView, page.getLastLoadedUrl());
        assertEquals(View.GONE, screen.loadingLayout.getVisibility());
    }
}
