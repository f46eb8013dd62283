/*
 * Runs one support ticket conversation. onCreate reads the ticket id, department, closed flag and
 * status from the intent extras and picks one of three layouts: closed, open ticket, or new ticket
 * with the status and input hidden. loadMessages clears the messages and posts the ticket id with
 * the auth fields to findTickets. sendMessage posts a multipart form with the type, ticket id,
 * department, message and an optional image file with upload progress to createTicket.
 * onMessageSent then resets the compose area, adopts any ticket id from the reply and reloads.
 * Loading and sending share the sending flag, so only one of them can run at a time. Pressing send
 * with no text and no file runs showMessageDialog instead.
 */
package telrano.ir.bidarz.activities;

import android.view.View;
import AppGlobals.AppUtils;

import dialogs.CustomDialog;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.a0;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bindings.CallbackDispatcher;
import app.callback.SwitchingCallback;
import app.callbacks.BaseActivity;
import app.callbacks.MultiCallback2;
import app.callbacks.MultiCallback;
import app.callbacks.OpenOrderClickListener;
import app.callbacks.SupportMessagesCallback;
import callbacks.SupportMessagesClickListener;
import app.ads.ExchangeApi;
import network.ProgressRequestBody;
import app.ads.RetrofitClient;
import app.camera.video.ApiCallback;
import app.ui.holder.DiffCallback;
import app.ui.holder.ItemDiffCallback;
import app.ui.holder.MultiViewTypeAdapter;
import app.ui.holder.RowAdapter;
import app.viewmodel.RequestViewModel;

import androidx.activity.result.ActivityResultLauncher;

import contract.FileContract;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import telrano.ir.bidarz.utils.CustomLinearLayoutManager;

import session.ApiSession;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import models.ChatMessage;
import models.FaqItem;

import json.JsonBuilder;

import retrofit2.Call;

public class ActivitySupportMessages extends BaseActivity
{
    public static final int defaultFlag = 0;
    public TextView statusText;
    /**
     * Defaults to "department_" followed by the current time in milliseconds, unless the intent
     * supplies one.
     */
    public String department;
    public EditText messageInput;
    public ImageView removeIcon;
    public RecyclerView messageList;
    public SwipeRefreshLayout refreshLayout;
    public ClipboardManager clipboardManager;
    public ImageView cameraIcon;
    /**
     * Drives updateStatus. Values 1, 2 and 3 each select their own icon and text, and any other
     * value falls through to the default pair.
     */
    public int ticketStatus;
    public ViewGroup emptyLayout;
    /**
     * Read by showMessageDialog. Items of type 0 can become the opening message, and items of
     * other types are offered in a dialog.
     */
    public ArrayList<FaqItem> pendingItems;
    public TextView closedText;
    public ImageButton backButton;
    public ViewGroup loadingLayout;
    public boolean closed;
    public ImageView statusIcon;
    public ProgressBar uploadProgress;
    public ViewGroup inputLayout;
    public RowAdapter messageAdapter;
    public ArrayList messages;
    public String ticketId;
    public TextView titleText;
    /**
     * Shared lock for loadMessages and sendMessage. Both return early while it is true, and
     * onMessageSent clears it before reloading.
     */
    public boolean sending;
    public ImageView attachIcon;
    public ImageView galleryIcon;
    /**
     * Optional image sent with the next message; onMessageSent resets it to null.
     */
    public File attachedFile;
    public ViewGroup composeLayout;
    public ActivityResultLauncher pickImageLauncher;

    /**
     * Maps ticketStatus to an icon and text. For example, a status of 0 or 4 matches none of the
     * three checks and gets the last pair.
     */
    public final void updateStatus()
    {
        if (this.ticketStatus == 1)
        {
            this.statusIcon.setImageResource(2131230894);
            this.statusText.setText(2131887543);
            return;
        }

        if (this.ticketStatus == 2)
        {
            this.statusIcon.setImageResource(2131230892);
            this.statusText.setText(2131887541);
            return;
        }

        if (this.ticketStatus == 3)
        {
            this.statusIcon.setImageResource(2131230893);
            this.statusText.setText(2131887542);
            return;
        }

        this.statusIcon.setImageResource(2131230891);
        this.statusText.setText(2131887540);
    }

    /**
     * Appends to the list backing the adapter, notifies the adapter of the insert at the new last
     * index, and scrolls there. With three messages the new one goes to index 2. This must run on
     * the main thread, since RecyclerView adapter notifications require it.
     */
    public final void addMessage(ChatMessage message)
    {
        this.messages.add(message);
        this.messageAdapter.notifyItemInserted(this.messages.size() - 1);
        this.messageList.scrollToPosition(this.messages.size() - 1);
    }

    /**
     * Called with the raw createTicket response.
     */
    public final void onMessageSent(String response)
    {
        // Clearing sending first matters: loadMessages at the end returns early while it is true.
        this.sending = false;
        this.uploadProgress.setVisibility(View.GONE);
        this.composeLayout.setVisibility(View.VISIBLE);
        this.messageInput.setText("");
        this.attachedFile = null;
        try
        {
            // Reads results.ticketId when present, so a first message on a new ticket can carry
            // over the server-assigned id. A numeric id such as 42 becomes "42". A reply without
            // "results" or with invalid JSON is only logged, ticketId stays as it was, and the
            // reload still runs.
            org.json.JSONObject results = new org.json.JSONObject(response).getJSONObject("results");
            if (results.has("ticketId"))
            {
                this.ticketId = String.valueOf(results.get("ticketId"));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        this.loadMessages();
    }

    /**
     * Does nothing when pendingItems is empty.
     */
    public final void showMessageDialog()
    {
        if (this.pendingItems.size() > 0)
        {
            ArrayList items = new ArrayList();
            Iterator iterator = this.pendingItems.iterator();
            while (iterator.hasNext())
            {
                Object item = iterator.next();
                if (((FaqItem)item).type.intValue() == 0)
                {
                    // Only the first type 0 item can become a message, and only while the list is
                    // empty. Once one is added the size is at least 1, so later type 0 items are
                    // skipped.
                    if (this.messages.size() < 1)
                    {
                        ChatMessage message = new ChatMessage("", "", ((FaqItem)item).question, AppUtils.formatDate(AppUtils.getTimestamp(0, true)), null, 1, false);
                        this.addMessage(message);
                    }
                }
                else
                {
                    items.add(item);
                }
            }

            // The dialog appears only when at least one item has a type other than 0. For example,
            // pending items of types 0, 1 and 2 give at most one opening message and a dialog of
            // three rows: the type 1 and type 2 items plus the extra type 0 row appended below.
            if (items.size() > 0)
            {
                items.add(new FaqItem("", this.getString(2131887546), "", 0, Boolean.FALSE));
                CustomDialog dialog = AppUtils.createDialog(this, 2131558589);
                ((TextView)dialog.findViewById(2131362251)).setText(2131887535);
                dialog.findViewById(2131362650).setVisibility(View.GONE);
                RecyclerView faqView = (RecyclerView)dialog.findViewById(2131362259);
                MultiViewTypeAdapter adapter = new MultiViewTypeAdapter(new ItemDiffCallback(7), 2);
                // The dispatcher gets both this activity and the dialog, so item handling can
                // reach either.
                adapter.listener = new CallbackDispatcher(28, this, dialog);
                faqView.setAdapter(adapter);
                faqView.setLayoutManager(new CustomLinearLayoutManager(1));
                faqView.setItemAnimator(null);
                adapter.submitList(items);
                try
                {
                    // show is wrapped so an exception while showing the dialog is only logged.
                    dialog.show();
                    return;
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Switches to the open-ticket layout, with status and input visible, and refreshes the status
     * icon and text.
     */
    public final void showOpenState()
    {
        this.closedText.setVisibility(View.GONE);
        this.statusIcon.setVisibility(View.VISIBLE);
        this.statusText.setVisibility(View.VISIBLE);
        this.inputLayout.setVisibility(View.VISIBLE);
        this.closed = false;
        this.updateStatus();
    }

    /**
     * Skipped while sending is true. Otherwise it claims the flag, empties the list so the reply
     * can fill it fresh, and shows the loading layout.
     */
    public final void loadMessages()
    {
        if (!this.sending)
        {
            this.sending = true;
            this.messages.clear();
            this.loadingLayout.setVisibility(View.VISIBLE);
            RequestViewModel viewModel = this.viewModel;
            String ticketId = this.ticketId;
            SupportMessagesCallback callback = new SupportMessagesCallback(this, 2);
            StringBuilder builder = new StringBuilder("{");
            ApiSession session = viewModel.session;
            ApiCallback apiCallback = new ApiCallback(19, session, callback, false);
            // The body starts with "{" and continues with the auth fields, then "ticketId":"<id>"
            // and the closing brace.
            Call call = RetrofitClient.getV4Retrofit().create(ExchangeApi.class).findTickets(RequestBody.create(JsonBuilder.appendFields(builder, (String) session.authFields, "\"ticketId\":\"", ticketId, "\"}"), MediaType.Companion.get("application/json")));
            try
            {
                call.enqueue(apiCallback);
                return;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * A non-null faqItem sends its question with type "2". A null faqItem sends the typed input
     * with type "1".
     */
    public final void sendMessage(FaqItem faqItem)
    {
        String text;
        String type;
        if (faqItem != null)
        {
            type = "2";
            text = faqItem.question;
        }
        else
        {
            type = "1";
            text = this.messageInput.getText().toString();
        }

        // While a load or send is in flight the call returns without effect, even though type and
        // text were already worked out.
        if (!this.sending)
        {
            // Blank text with no attached file does not send; it opens the FAQ dialog instead.
            if (text.length() <= 0 && this.attachedFile == null)
            {
                this.showMessageDialog();
                return;
            }

            // Hides the compose area and resets the progress bar to 0 before showing it, so upload
            // progress starts from empty.
            this.composeLayout.setVisibility(View.GONE);
            this.uploadProgress.setProgress(0);
            this.uploadProgress.setVisibility(View.VISIBLE);
            this.sending = true;
            String ticketId = this.ticketId;
            String department = this.department;
            File file = this.attachedFile;
            a0 resultHandler = new a0(this, faqItem, text, 7);
            // Turns each newline into a backslash followed by n. For example, "a", newline, "b" (3
            // chars) becomes "a", "\", "n", "b" (4 chars).
            String message = text.replace("\n", "\\n");
            SwitchingCallback progressCallback = new SwitchingCallback(resultHandler, 27);
            MultiCallback responseCallback = new MultiCallback(resultHandler, 9);
            ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            // Type is always added, so the built body has at least one part. Null or empty ticket
            // id, department and message are left out.
            builder.addFormDataPart("type", type);
            if (ticketId != null && ticketId.length() > 0)
            {
                builder.addFormDataPart("ticketId", ticketId);
            }
            if (department != null && department.length() > 0)
            {
                builder.addFormDataPart("department", department);
            }
            if (message != null && message.length() > 0)
            {
                builder.addFormDataPart("message", message);
            }
            // Copies the parts out of a built body so the file part can be appended. Building
            // succeeds because the type part is always present.
            ArrayList parts = new ArrayList(builder.build().parts());
            // A file is attached only if it still exists on disk; otherwise the message goes
            // without it.
            if (file != null && file.exists())
            {
                String name = file.getName();
                ProgressRequestBody fileBody = new ProgressRequestBody(file, "image/*", progressCallback);
                parts.add(MultipartBody.Part.Companion.createFormData("file", name, fileBody));
            }
            // the multipart body is assembled by hand, so its emptiness check is repeated here
            if (parts.isEmpty())
            {
                throw new IllegalStateException("Multipart body must have at least one part.");
            }
            // A MultipartBody.Builder picks its boundary once, so calling build() again returns
            // the same boundary the copied parts were built with.
            Call call = api.createTicket(new MultipartBody(okio.ByteString.encodeUtf8(builder.build().boundary()), MultipartBody.FORM, Util.toImmutableList(parts)));
            try
            {
                call.enqueue(responseCallback);
                return;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(2131558483);
        this.titleText = (TextView)this.findViewById(2131363226);
        this.backButton = (ImageButton)this.findViewById(2131363209);
        this.loadingLayout = (ViewGroup)this.findViewById(2131362994);
        this.emptyLayout = (ViewGroup)this.findViewById(2131362650);
        this.messageList = (RecyclerView)this.findViewById(2131363148);
        this.statusText = (TextView)this.findViewById(2131363149);
        this.closedText = (TextView)this.findViewById(2131363141);
        ViewGroup statusLayout = (ViewGroup)this.findViewById(2131363142);
        this.statusIcon = (ImageView)this.findViewById(2131363147);
        this.inputLayout = (ViewGroup)this.findViewById(2131363145);
        this.attachIcon = (ImageView)this.findViewById(2131363144);
        this.galleryIcon = (ImageView)this.findViewById(2131363143);
        this.messageInput = (EditText)this.findViewById(2131363146);
        this.uploadProgress = (ProgressBar)this.findViewById(2131362984);
        this.composeLayout = (ViewGroup)this.findViewById(2131362623);
        this.cameraIcon = (ImageView)this.findViewById(2131362449);
        this.removeIcon = (ImageView)this.findViewById(2131361934);
        this.refreshLayout = (SwipeRefreshLayout)this.findViewById(2131363158);
        this.clipboardManager = (ClipboardManager)this.getSystemService("clipboard");
        this.backButton.setOnClickListener(new SupportMessagesClickListener(this, 0));
        this.loadingLayout.setVisibility(View.GONE);
        this.emptyLayout.setVisibility(View.GONE);
        this.sending = false;
        this.closed = false;
        this.ticketId = "";
        this.ticketStatus = 1;
        // Ticket id "", status 1 and this department are defaults; the intent extras below can
        // override them.
        this.department = "department_" + System.currentTimeMillis();
        this.messages = new ArrayList();
        this.pendingItems = new ArrayList();
        this.messageAdapter = new RowAdapter(new DiffCallback(25), new OpenOrderClickListener(this, 1), 1, 4);
        this.messageAdapter.submitList(this.messages);
        this.messageList.setAdapter(this.messageAdapter);
        LinearLayoutManager layoutManager = new CustomLinearLayoutManager(1);
        // Stacking from the end keeps the list anchored at the bottom, where addMessage places new
        // messages.
        layoutManager.setStackFromEnd(true);
        this.messageList.setLayoutManager(layoutManager);
        this.refreshLayout.setOnRefreshListener(new SupportMessagesCallback(this, 0));
        this.inputLayout.setOnClickListener(new SupportMessagesClickListener(this, 1));
        this.attachIcon.setOnClickListener(new SupportMessagesClickListener(this, 2));
        this.galleryIcon.setOnClickListener(new SupportMessagesClickListener(this, 3));
        this.removeIcon.setOnClickListener(new SupportMessagesClickListener(this, 4));
        // Registered in onCreate because activity result launchers must be registered before the
        // activity is started.
        this.pickImageLauncher = this.registerForActivityResult(new FileContract(2), new MultiCallback2(this, 0));
        // Each getString or getInt keeps the current default when its key is absent, so any subset
        // of the four extras works.
        Bundle extras = this.getIntent().getExtras();
        if (extras != null)
        {
            this.ticketId = extras.getString("extra_ticket_id", this.ticketId);
            this.department = extras.getString("extra_department", this.department);
            this.closed = extras.getBoolean("extra_is_closed", this.closed);
            this.ticketStatus = extras.getInt("extra_status", this.ticketStatus);
        }

        this.titleText.setText(2131886226);
        this.updateStatus();
        // A closed ticket hides the status and input and shows only closedText, so no reply can be
        // typed.
        if (this.closed)
        {
            this.closedText.setVisibility(View.VISIBLE);
            this.statusIcon.setVisibility(View.GONE);
            this.statusText.setVisibility(View.GONE);
            this.inputLayout.setVisibility(View.GONE);
            this.closed = true;
            return;
        }

        // A known ticket id without the closed flag opens the normal conversation layout.
        if (this.ticketId.length() > 0)
        {
            this.showOpenState();
            return;
        }

        // New ticket with no id: status, closedText and input all stay hidden.
        this.closedText.setVisibility(View.GONE);
        this.statusIcon.setVisibility(View.GONE);
        this.statusText.setVisibility(View.GONE);
        this.inputLayout.setVisibility(View.GONE);
        this.closed = false;
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Requests storage access each time the screen resumes. A SupportMessagesCallback in mode
        // 1 carries what happens next.
        this.requestStorageAccess(new SupportMessagesCallback(this, 1));
    }
}
