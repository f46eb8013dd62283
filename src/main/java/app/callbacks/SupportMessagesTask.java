/*
 * Applies a support API response to ActivitySupportMessages. In mode 0 it rebuilds the FAQ list,
 * then loads the conversation when a ticket id exists or opens the message dialog otherwise. In
 * other modes it parses the conversation into the message list and refreshes the chat view. Both
 * paths show the server's message for an "error" status and the incorrect-URL string when the
 * request failed.
 */
package app.callbacks;

import android.view.View;
import models.ChatMessage;
import models.FaqItem;
import AppGlobals.AppUtils;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivitySupportMessages;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SupportMessagesTask implements Runnable {
    public final ActivitySupportMessages activity;
    /**
     * When false, the request itself failed; status, message and response are then not read.
     */
    public final boolean success;
    public final String status;
    public final String message;
    public final String response;
    public final int mode;

    public SupportMessagesTask(
            ActivitySupportMessages activity,
            boolean success,
            String status,
            String message,
            String response,
            final int mode) {
        this.mode = mode;
        this.activity = activity;
        this.success = success;
        this.status = status;
        this.message = message;
        this.response = response;
    }

    // Mode 0 loads the FAQ entries, any other mode loads the conversation.
    @Override
    public final void run() {
        switch (this.mode) {
			default:
		        int defaultFlag = ActivitySupportMessages.defaultFlag;
		        if (this.success) {
		            if ("error".equals(this.status)) {
		                AppUtils.showMessage(this.activity.currentActivity, this.message, 1);
		            } else {
		                try {
		                    JSONObject obj = new JSONObject(this.response);
		                    JSONArray jArr = obj.getJSONArray("results");
		                    int length = jArr.length();
		                    // Each entry is inserted at index 0, on top of messages already
		                    // present, so server order is reversed: results A, B give B, A.
		                    for (int i = 0; i < length; i++) {
		                        JSONObject result = jArr.getJSONObject(i);
		                        String attachment = result.getString("attachment");
		                        boolean questionType = false;
		                        // Entries with questionType 2 are FAQ questions. Their answer is
		                        // found by exact question text, with the last matching FAQ item
		                        // winning, and it is inserted before the question, which leaves it
		                        // directly below the question.
		                        questionType = result.has("questionType") && 2 == result.getInt("questionType");
		                        if (questionType) {
		                            String question = result.getString("message");
		                            String answer = null;
		                            for (FaqItem item : this.activity.pendingItems) {
		                                if (question.equals(item.question)) {
		                                    answer = item.answer;
		                                }
		                            }
		                            if (answer != null) {
		                                this.activity.messages.add(0, new ChatMessage("", "", answer, result.getString("date") + " " + result.getString("time"), null, 1, false));
		                            }
		                        }
		                        // The support role maps to 1 and any other role to 2. An
		                        // attachment of "null" means none, and question entries always
		                        // count as seen.
		                        this.activity.messages.add(0, new ChatMessage(String.valueOf(i), "", result.getString("message"), result.getString("date") + " " + result.getString("time"), "null".equals(attachment) ? null : attachment, "support".equals(result.getString("role")) ? 1 : 2, questionType || 1 == result.getInt("seen")));
		                    }
		                    // The first entry with a type below 1 is shown as the greeting.
		                    String answer = null;
		                    for (FaqItem item : this.activity.pendingItems) {
		                        if (item.type < 1) {
		                            answer = item.answer;
		                            break;
		                        }
		                    }
		                    // FAQ type 2 is stored as 0, so this picks the first FAQ entry the
		                    // server typed 2. It is inserted last, so it sits at position 0 with
		                    // the current time.
		                    if (answer != null) {
		                        this.activity.messages.add(0, new ChatMessage("", "", answer, AppUtils.formatDate(AppUtils.getTimestamp(0, true)), null, 1, false));
		                    }
		                } catch (Exception e) {
		                    e.printStackTrace();
		                }
		            }
		        } else {
		            AppUtils.showMessage(this.activity.currentActivity, this.activity.getString(R.string.incorrect_url), 1);
		        }
		        this.activity.messageAdapter.notifyDataSetChanged();
		        this.activity.messageList.scrollToPosition(this.activity.messages.size() - 1);
		        this.activity.loadingLayout.setVisibility(View.GONE);
		        // The adapter refresh, loader hiding and sending reset run on every outcome of
		        // this mode, errors included.
		        this.activity.sending = false;

		    break;
		
			case 0:
		        if (this.success) {
		            if ("error".equals(this.status)) {
		                AppUtils.showMessage(this.activity.currentActivity, this.message, 2);
		            } else {
		                // The FAQ list is rebuilt from scratch; server type 2 is stored as 0 and
		                // every other type as 1.
		                this.activity.pendingItems.clear();
		                try {
		                    JSONObject obj = new JSONObject(this.response);
		                    JSONArray jArr = obj.getJSONArray("results");
		                    int length = jArr.length();
		                    for (int i = 0; i < length; i++) {
		                        JSONObject result = jArr.getJSONObject(i);
		                        this.activity.pendingItems.add(new FaqItem(String.valueOf(i), result.getString("question"), result.getString("answer"), (2 == result.getInt("type")) ? 0 : 1, false));
		                    }
		                } catch (Exception e) {
		                    e.printStackTrace();
		                }
		                this.activity.pendingItems.size();
		                // A non-empty ticket id leads to loading the conversation.
		                if (0 < this.activity.ticketId.length()) {
		                    this.activity.loadMessages();
		                } else {
		                    this.activity.showMessageDialog();
		                }
		            }
		        } else {
		            AppUtils.showMessage(this.activity.currentActivity, this.activity.getString(R.string.incorrect_url), 2);
		        }

		    break;
		}
    }
}
