/*
 * Runs on the UI thread to append a page of chat rows to ActivityP2PChats and update its loading,
 * empty and list views. Mode 0 reads "results" as an array of users, making rows with an empty
 * first field and a fixed string resource as text. Any other mode reads "results" as an object
 * with paging meta and a "messages" array. Both modes notify the adapter only for the rows
 * actually added and always end with loading set to false, so another load can start.
 */
package app.callbacks;

import android.view.View;
import telrano.ir.bidarz.activities.ActivityP2PChats;

import models.ChatItem;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ChatLoadTask implements Runnable {

	public final int mode;
    public final ActivityP2PChats chats;
    public final boolean success;
    public final String error;
    public final String message;
    public final String body;

    public ChatLoadTask(ActivityP2PChats activityP2PChats, boolean z, String str, String str2, String str3, int i) {
		this.mode=i;
        this.chats = activityP2PChats;
        this.success = z;
        this.error = str;
        this.message = str2;
        this.body = str3;
    }

    @Override
    public final void run() {
		
		String responseBody = this.body;
		ActivityP2PChats chatsActivity = this.chats;
		// Row count before appending, used as the start of the inserted range; e.g. 20 existing
		// rows and 10 parsed gives notifyRangeInserted(20, 10).
		int size = chatsActivity.items.size();

		int length=0;
		
		if (mode == 0) {
			if (success) {
				if (!"error".equals(error)) {
					try {
						JSONArray jSONArray = new JSONObject(responseBody).getJSONArray("results");
						length = jSONArray.length();
						for (int i = 0; i < length; ++i) {
							JSONObject jSONObject = jSONArray.getJSONObject(i);
							chatsActivity.items.add(new ChatItem("", jSONObject.getString("id"), jSONObject.getString("username"), chatsActivity.getString(2131886271), "", Integer.valueOf(0), false, false));
						}
					} catch (Exception e) {
						e.printStackTrace();
						// If a row fails part way, length becomes the number of rows already
						// added, so the adapter is told about exactly those; 20 before and 24
						// after gives 4.
						length = chatsActivity.items.size() - size;
					}
				} else {
					AppGlobals.AppUtils.showMessage(chatsActivity.currentActivity, message, 1);
				}
			} else {
				AppGlobals.AppUtils.showMessage(chatsActivity.currentActivity, chatsActivity.getString(2131887388), 2);
			}
			// With nothing added, a full refresh happens only when the list started empty;
			// otherwise the adapter is left as is.
			if (length > 0) {
				chatsActivity.chatsAdapter.notifyRangeInserted(size, length);
			} else if (size == 0) {
				chatsActivity.chatsAdapter.notifyAllChanged();
			}
			chatsActivity.loadingLayout.setVisibility(View.GONE);
			if (chatsActivity.items.size() > 0) {
				chatsActivity.emptyLayout.setVisibility(View.GONE);
			} else {
				chatsActivity.emptyLayout.setVisibility(View.VISIBLE);
			}
			chatsActivity.loading = false;
		} else {
			if (success) {
				if (!"error".equals(error)) {
					try {
						JSONObject jsonObject = new JSONObject(responseBody).getJSONObject("results");

						// totalPage from meta is stored in the activity's pageSize field.
						int totalPage = jsonObject.getJSONObject("meta").getInt("totalPage");
						chatsActivity.pageSize = totalPage;

						JSONArray jSONArray = jsonObject.getJSONArray("messages");

						length = jSONArray.length();
						for (int i = 0; i < length; ++i) {
							JSONObject jSONObject = jSONArray.getJSONObject(i);
							// The first ChatItem field is the index within this response, so it
							// restarts at 0 for each page; date and time are joined with a space.
							chatsActivity.items.add(new ChatItem(String.valueOf(i), jSONObject.getString("contactUserId"), jSONObject.getString("contactUser"), jSONObject.getString("mainText"), jSONObject.getString("date") + " " + jSONObject.getString("time"), Integer.valueOf(jSONObject.getInt("newCount")), jSONObject.getBoolean("isBlocked"), jSONObject.getBoolean("isPinned")));
						}
					} catch (Exception e) {
						e.printStackTrace();
						length = chatsActivity.items.size() - size;
					}
				} else {
					AppGlobals.AppUtils.showMessage(chatsActivity.currentActivity, message, 1);
				}
			} else {
				AppGlobals.AppUtils.showMessage(chatsActivity.currentActivity, chatsActivity.getString(2131887388), 2);
			}
			if (length > 0) {
				chatsActivity.chatsAdapter.notifyRangeInserted(size, length);
			} else if (size == 0) {
				chatsActivity.chatsAdapter.notifyAllChanged();
			}
			chatsActivity.loadingLayout.setVisibility(View.GONE);
			// Only this mode hides firstPageLayout.
			chatsActivity.firstPageLayout.setVisibility(View.GONE);
			if (chatsActivity.items.size() > 0) {
				chatsActivity.emptyLayout.setVisibility(View.GONE);
			} else {
				chatsActivity.emptyLayout.setVisibility(View.VISIBLE);
			}
			chatsActivity.loading = false;
		}
	}
}
