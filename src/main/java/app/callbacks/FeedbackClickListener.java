/*
 * Handles clicks on the support feedback screen, and the mode set at construction picks the
 * action. Modes 0 and 1 close the screen, and mode 2 copies the text in statusText to the
 * clipboard. Any other mode submits feedback: it reads both spinner selections and the message,
 * builds a JSON body that begins with the session's auth fields, and enqueues it on the v5 API
 * client. The reply comes back through SupportFeedbackCallback mode 1. The activity's sending flag
 * keeps a second submission from starting while one is in flight.
 */
package app.callbacks;

import android.content.ClipData;
import android.view.View;
import android.widget.Toast;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;

import AppGlobals.AppUtils;

import app.camera.video.ApiCallback;

import telrano.ir.bidarz.activities.ActivitySupportFeedback;

import session.ApiSession;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

import text.StringConcat;

import app.viewmodel.RequestViewModel;

public final class FeedbackClickListener implements View.OnClickListener {
    public final int mode;
    public final ActivitySupportFeedback activity;

    public FeedbackClickListener(ActivitySupportFeedback activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivitySupportFeedback activitySupportFeedback = this.activity;
        switch (this.mode) {
            case 0: {
                activitySupportFeedback.finish();
                return;
            }
            case 1: {
                activitySupportFeedback.finish();
                return;
            }
            case 2: {
                activitySupportFeedback.clipboardManager.setPrimaryClip(ClipData.newPlainText(activitySupportFeedback.getString(2131887557), activitySupportFeedback.statusText.getText()));
                Toast.makeText(activitySupportFeedback, 2131886368, Toast.LENGTH_SHORT).show();
                return;
            }
            default:
                // The flag is set below before the request goes out, and SupportResponseHandler's
                // non-zero mode clears it. While it is true, further taps do nothing.
                if (activitySupportFeedback.sending) {
                    return;
                }
                // Each spinner position indexes a value list that SupportResponseHandler fills in
                // step with that spinner's titles. departmentSpinner shows the titles whose values
                // are in feedbackItems, and typeSpinner shows the subjects whose values are in
                // departmentItems.
                String title = (String) activitySupportFeedback.feedbackItems.get(activitySupportFeedback.departmentSpinner.getSelectedItemPosition());
                String subject = (String) activitySupportFeedback.departmentItems.get(activitySupportFeedback.typeSpinner.getSelectedItemPosition());
                String content = activitySupportFeedback.messageInput.getText().toString();
                // An empty subject or message shows an error string and returns before sending is
                // set, so the user can correct the input and tap again.
                if (subject.length() < 1) {
                    AppUtils.showMessage(activitySupportFeedback.currentActivity, activitySupportFeedback.getString(2131887459), 1);
                    return;
                } else if (content.length() < 1) {
                    AppUtils.showMessage(activitySupportFeedback.currentActivity, activitySupportFeedback.getString(2131887458), 1);
                    return;
                } else {
                    // The flag is raised and the result area is animated out before the request is
                    // built, so a quick second tap is already blocked.
                    activitySupportFeedback.sending = true;
                    activitySupportFeedback.animateOut(activitySupportFeedback.resultLayout);
                    RequestViewModel requestViewModel = activitySupportFeedback.viewModel;
                    SupportFeedbackCallback supportFeedbackCallback = new SupportFeedbackCallback(activitySupportFeedback, 1);
                    ApiSession apiSession = requestViewModel.session;
                    apiSession.getClass();
                    // Backslashes and quotes are escaped so the message stays a valid JSON string
                    String escapedContent = content.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n");
                    // The body takes the form {authFields"title":"…", "subject":"…",
                    // "content":"…"}. authFields sits right after the opening brace, so it must
                    // bring its own keys and trailing comma for the body to parse. A message of
                    // a"b followed by a line break is sent as a\"b\n.
                    StringBuilder builder = new StringBuilder("{");
                    StringConcat.append(builder, (String) apiSession.authFields, "\"title\":\"", title, "\", \"subject\":\"");
                    String json = StringConcat.appendAndBuild(builder, subject, "\", \"content\":\"", escapedContent, "\"}");
                    // ApiCallback wraps the session and the feedback callback, so the server reply
                    // reaches SupportFeedbackCallback mode 1.
                    ApiCallback apiCallback = new ApiCallback(19, apiSession, supportFeedbackCallback, false);
                    ExchangeApi api = RetrofitClient.getV5Retrofit().create(ExchangeApi.class);
                    Call call = api.submitSuggestion(RequestBody.create(json, MediaType.Companion.get("application/json")));
                    try {
                        // enqueue runs the call asynchronously. An exception thrown while
                        // enqueuing is only printed.
                        call.enqueue(apiCallback);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
        }
    }
}
