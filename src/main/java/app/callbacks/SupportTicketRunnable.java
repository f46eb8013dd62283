/*
 * Handles a result on the UI thread, with its behavior fixed by which constructor built it. Kind 0
 * shows an image dialog on ActivityMainTabs, decoding the image file named by status only when
 * payload is true. Kind 1 completes a message send on ActivitySupportMessages. It hides the upload
 * progress, and on an accepted reply it clears the input, stores any ticket id, appends either the
 * sent text or an FAQ question and answer, and shows the open state. Kind 1 clears the attached
 * file and the sending flag whatever the outcome.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.view.View;

import androidx.lifecycle.a0;

import AppGlobals.AppUtils;
import models.ChatMessage;
import models.FaqItem;

import java.io.File;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityMainTabs;
import telrano.ir.bidarz.activities.ActivitySupportMessages;

import org.json.JSONObject;

public final class SupportTicketRunnable implements Runnable {

    public final Object target;
    public final int kind;
    public final String json;
    public final String status;
    public final String text;
    public final String title;
    public final boolean payload;
    /**
     * Holds a String for kind 0 and a possibly null FaqItem for kind 1, and run casts it according
     * to kind.
     */
    public final Object success;

    /**
     * In this kind, status carries the path of the image file, and success is passed to the dialog
     * as a plain string.
     */
    public SupportTicketRunnable(ActivityMainTabs target, boolean payload, String status, String title, String json, String text, String success) {
        this.kind = 0;
        this.target = target;
        this.payload = payload;
        this.status = status;
        this.title = title;
        this.json = json;
        this.text = text;
        this.success = success;
    }

    public SupportTicketRunnable(a0 target, boolean payload, String status, String title, String json, FaqItem success, String text) {
        this.kind = 1;
        this.target = target;
        this.payload = payload;
        this.status = status;
        this.title = title;
        this.json = json;
        this.success = success;
        this.text = text;
    }

    @Override
    public void run() {
        String code = this.status;
        boolean payload = this.payload;
        switch (this.kind) {
            case 0: {
                ActivityMainTabs activity = (ActivityMainTabs) this.target;
                Bitmap imageBitmap = null;
                // The target width is two thirds of the screen width, with integer division done
                // first: 1080 gives 360 * 2 = 720, and 1081 also gives 720.
                Bitmap bitmap = (!payload || code == null) ? null : AppUtils.decodeBitmap(AppUtils.getScreenSize(activity.appContext).x / 3 * 2, activity, code);
                if (payload && code != null) {
                    imageBitmap = bitmap;
                }
                // imageBitmap stays null when payload is false, when the path is null, or when
                // decoding yields null.
                activity.showImageDialog(this.title, imageBitmap, this.json, this.text, (String) this.success);
                return;
            }
            default: {
                String json = this.json;
                String text = this.text;
                // The a0 target's d field must hold an ActivitySupportMessages, or this cast
                // throws.
                ActivitySupportMessages activity = (ActivitySupportMessages) ((a0) this.target).d;
                activity.uploadProgress.setVisibility(View.GONE);
                if (payload) {
                    // On an "error" status, the title string is shown as the toast text.
                    if ("error".equals(code)) {
                        AppUtils.showToast(activity.currentActivity, this.title, 1);
                    } else {
                        activity.messageInput.setText("");
                        try {
                            // The reply must contain a "results" object. If parsing fails, the
                            // exception is printed and no message is added, but the input is
                            // already cleared and showOpenState still runs.
                            JSONObject results = new JSONObject(json).getJSONObject("results");
                            if (results.has("ticketId")) {
                                activity.ticketId = results.getString("ticketId");
                            }
                            // A non-null FaqItem adds two entries, the question and then its
                            // answer, both stamped with the current time. Otherwise the typed text
                            // is added.
                            if (((FaqItem) this.success) != null) {
                                FaqItem faq = (FaqItem) this.success;
                                ChatMessage questionMessage = new ChatMessage("", "", faq.question, AppUtils.formatTimestamp(AppUtils.getTimestamp(0, true)), null, 2, true);
                                activity.addMessage(questionMessage);
                                ChatMessage answerMessage = new ChatMessage("", "", faq.answer, AppUtils.formatTimestamp(AppUtils.getTimestamp(0, true)), null, 1, false);
                                activity.addMessage(answerMessage);
                            } else {
                                File selectedFile = activity.attachedFile;
                                // With no attached file, the new message carries a null path.
                                String filePath = (selectedFile != null)
                                    ? selectedFile.getAbsolutePath() : null;
                                ChatMessage newMessage = new ChatMessage("", "", text,
                                    AppUtils.formatTimestamp(AppUtils.getTimestamp(0, true)),
                                    filePath, 2, false);
                                activity.addMessage(newMessage);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        activity.showOpenState();
                    }
                } else {
                    AppUtils.showToast(activity.currentActivity, activity.getString(R.string.failed_to_get_data), 1);
                }
                // Reset on every outcome, including failures, so the next send starts with no
                // attachment.
                activity.attachedFile = null;
                activity.sending = false;
                return;
            }
        }
    }
}
