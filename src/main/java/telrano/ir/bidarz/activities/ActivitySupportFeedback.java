/*
 * Shows the support feedback screen and, on every resume, asks the server for suggestion info,
 * passing the reply to a SupportFeedbackCallback. onCreate binds the views and attaches
 * FeedbackClickListener modes 0 to 3 to the back button, email text, share icon and copy button.
 * It also hides the result, empty and error layouts, blanks the ticket text fields and creates the
 * two item lists empty. onResume shows the result layout and hides the empty layout before the
 * request is sent.
 */
package telrano.ir.bidarz.activities;

import android.view.View;
import util.StringUtils;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.callbacks.BaseActivity;
import app.callbacks.FeedbackClickListener;
import app.callbacks.SupportFeedbackCallback;
import app.camera.video.ApiCallback;
import app.viewmodel.RequestViewModel;

import java.util.ArrayList;

import session.ApiSession;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class ActivitySupportFeedback extends BaseActivity
{
    public static final int defaultFlag = 0;
    public ArrayList departmentItems;
    public ImageView shareIcon;
    public ViewGroup resultLayout;
    public ImageButton backButton;
    public ClipboardManager clipboardManager;
    public ArrayList feedbackItems;
    public Spinner departmentSpinner;
    public TextView subjectText;
    public Spinner typeSpinner;
    public ViewGroup emptyLayout;
    public TextView copyButton;
    public EditText messageInput;
    public TextView titleText;
    public TextView emailText;
    /**
     * Set to false in onCreate; onResume does not check it before sending.
     */
    public boolean sending;
    public TextView statusText;
    public TextView bodyText;
    public TextView ticketIdText;
    public ViewGroup errorLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(2131558482);
        this.titleText = (TextView)this.findViewById(2131363226);
        this.backButton = (ImageButton)this.findViewById(2131363209);
        this.ticketIdText = (TextView)this.findViewById(2131363441);
        this.subjectText = (TextView)this.findViewById(2131363439);
        this.bodyText = (TextView)this.findViewById(2131363422);
        this.statusText = (TextView)this.findViewById(2131363760);
        this.typeSpinner = (Spinner)this.findViewById(2131363105);
        this.departmentSpinner = (Spinner)this.findViewById(2131363106);
        this.messageInput = (EditText)this.findViewById(2131362306);
        this.shareIcon = (ImageView)this.findViewById(2131362041);
        this.copyButton = (TextView)this.findViewById(2131362028);
        this.emailText = (TextView)this.findViewById(2131362020);
        this.resultLayout = (ViewGroup)this.findViewById(2131363059);
        this.emptyLayout = (ViewGroup)this.findViewById(2131363060);
        this.errorLayout = (ViewGroup)this.findViewById(2131362689);
        this.clipboardManager = (ClipboardManager)this.getSystemService("clipboard");
        this.titleText.setText(2131887464);
        this.backButton.setOnClickListener(new FeedbackClickListener(this, 0));
        this.emailText.setOnClickListener(new FeedbackClickListener(this, 1));
        this.shareIcon.setOnClickListener(new FeedbackClickListener(this, 2));
        // All three state layouts start hidden, so nothing shows until onResume switches
        // resultLayout on.
        this.resultLayout.setVisibility(View.GONE);
        this.emptyLayout.setVisibility(View.GONE);
        this.errorLayout.setVisibility(View.GONE);
        this.sending = false;
        // Blanks the subject, ticket id and body fields so no layout text shows before the reply
        // fills them.
        this.subjectText.setText("");
        this.ticketIdText.setText("");
        this.bodyText.setText("");
        // Both lists start empty; nothing in this file adds to them.
        this.feedbackItems = new ArrayList();
        this.departmentItems = new ArrayList();
        this.copyButton.setOnClickListener(new FeedbackClickListener(this, 3));
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Shows the result area and hides the empty area before the request; errorLayout keeps
        // whatever state it had.
        this.resultLayout.setVisibility(View.VISIBLE);
        this.emptyLayout.setVisibility(View.GONE);
        RequestViewModel viewModel = this.viewModel;
        // The callback is created in mode 0 and bound to this activity.
        SupportFeedbackCallback callback = new SupportFeedbackCallback(this, 0);
        StringBuilder builder = new StringBuilder("{");
        ApiSession session = viewModel.session;
        ApiCallback apiCallback = new ApiCallback(19, session, callback, false);
        // The body is the session's auth fields wrapped between the "{" in the builder and the
        // closing "}".
        Call call = RetrofitClient.getV4Retrofit().create(ExchangeApi.class).getSuggestionInfo(RequestBody.create(StringUtils.appendAndBuild(builder, (String) session.authFields, "}"), MediaType.Companion.get("application/json")));
        try
        {
            // No guard applies, so each resume enqueues a new request even if an earlier one has
            // not yet answered.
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
