/*
 * Applies the outcome of a network request to the screen it came from, with the mode choosing how
 * target and extra are cast and used. Every mode runs the same checks: a false success flag shows
 * a generic string resource, and a status of "error" shows the server message. Otherwise the JSON
 * body is parsed, and any parse error is only printed. Mode 0 opens a club details dialog, and
 * mode 1 appends a sent chat message. Any other mode appends gift coin search results to a
 * ClearButtonHolder and clears its loading flag.
 */
package app.callbacks;

import android.view.View;

import java.util.ArrayList;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityClubDetails;
import telrano.ir.bidarz.activities.ActivityP2PMessages;

import org.json.JSONArray;
import org.json.JSONObject;

import AppGlobals.AppUtils;
import models.ChatMessage;
import models.ClubDetailsItem;
import models.GiftCoin;
import popups.ClearButtonHolder;

public final class ResultUpdater implements Runnable {

    /**
     * The object to update; its expected class depends on mode: ActivityClubDetails for 0,
     * ActivityP2PMessages for 1 and ClearButtonHolder otherwise, and a mismatch throws
     * ClassCastException in run.
     */
    public final Object target;
    public final boolean success;
    public final String status;
    public final String message;
    public final String body;
    /**
     * Mode-specific payload: the ClubDetailsItem for 0, the sent text for 1 and the search string
     * otherwise.
     */
    public final Object extra;
    public final int mode;

    public ResultUpdater(
            Object target,
            boolean success,
            String status,
            String message,
            String body,
            Object extra,
            int mode
    ) {
        this.target = target;
        this.success = success;
        this.status = status;
        this.message = message;
        this.body = body;
        this.extra = extra;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {

                final Object tag = target;
                final boolean success = this.success;
                final String status = this.status;
                final String message = this.message;
                final String body = this.body;
                final Object extra = this.extra;
                ActivityClubDetails activity = ((ActivityClubDetails) tag);
                ClubDetailsItem item = (ClubDetailsItem) extra;
                if (success) {

                    // Comparing with the constant first keeps a null status from throwing; null is
                    // treated as a non-error and goes to parsing.
                    if ("error".equals(status)) {
                        AppUtils.showMessage(activity.currentActivity, message, 1);
                    } else {

                        try {

                            JSONObject response = new JSONObject(body);
                            JSONObject result = response.getJSONObject("results");

                            JSONObject item_json = result.getJSONObject("item");
                            // The body must hold results.item.reference; a missing key throws
                            // JSONException, which is caught below, and then no dialog is shown.
                            String reference = item_json.getString("reference");

                            activity.showDetailsDialog(item, reference);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                } else {
                    AppUtils.showMessage(activity.currentActivity, activity.getString(R.string.string_2131887388), 1);
                }

                break;
            }
            case 1: {

                final Object tag = target;
                final boolean success = this.success;
                final String status = this.status;
                final String message = this.message;
                final String body = this.body;
                final Object extra = this.extra;
                ActivityP2PMessages activity = ((ActivityP2PMessages) tag);
                String message_text = (String) extra;
                if (success) {

                    if ("error".equals(status)) {
                        AppUtils.showMessage(activity.currentActivity, message, 1);
                    } else {

                        // The input is cleared before parsing, so it is emptied even if the body
                        // turns out malformed.
                        activity.messageInput.setText("");

                        try {

                            JSONObject response = new JSONObject(body);
                            JSONObject result = response.getJSONObject("results");

                            // The new message uses the server-assigned messageId, the text that
                            // was sent and the current timestamp formatted for display.
                            activity.messages.add(
                                    new ChatMessage(
                                            result.getString("messageId"),
                                            "",
                                            message_text,
                                            AppUtils.formatDate(AppUtils.getTimestamp(0, true)),
                                            null,
                                            2,
                                            false
                                    )
                            );

                            // Notifies only the last index, which is the row just added, then
                            // scrolls to it.
                            activity.messagesAdapter.notifyItemInserted(activity.messages.size() - 1);
                            activity.messagesList.scrollToPosition(activity.messages.size() - 1);

                            activity.emptyView.setVisibility(View.GONE);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                } else {
                    AppUtils.showMessage(activity.currentActivity, activity.getString(R.string.string_2131887388), 1);
                }

                // isLoading is cleared on every path, including failures, so another send can
                // start.
                activity.isLoading = false;

                break;
            }
            default: {

                final Object tag = target;
                final boolean success = this.success;
                final String status = this.status;
                final String message = this.message;
                final String body = this.body;
                final Object extra = this.extra;
                ClearButtonHolder vh = (ClearButtonHolder) tag;
                String search = (String) extra;
                // The list size before appending marks where new rows start for the range
                // notification below.
                int old_size = vh.items.size();
                int result_size = 0;

                if (success) {

                    if ("error".equals(status)) {
                        AppUtils.showMessage(vh.activity, message, 1);
                    } else {

                        try {

                            JSONObject response = new JSONObject(body);
                            JSONObject result = response.getJSONObject("results");

                            // page is reset to 1 only once the body parses as an object with
                            // results.
                            vh.page = 1;

                            JSONArray items = result.getJSONArray("items");
                            result_size = items.length();

                            for (int i = 0; i < result_size; i++) {
                                JSONObject item = items.getJSONObject(i);
                                String name = item.getString("name");
                                // Only the name is lowercased, so a match needs a lowercase
                                // search; for example name Bitcoin matches bit but not Bit, and an
                                // empty search matches every item.
                                if (name.toLowerCase().contains(search)) {
                                    Integer id = item.getInt("id");
                                    // getString throws if description is absent, which ends the
                                    // loop and keeps the items added before it.
                                    item.getString("description");
                                    vh.items.add(
                                            new GiftCoin(
                                                    id,
                                                    name,
                                                    item.getDouble("priceDollar"),
                                                    item.getString("icon")
                                            )
                                    );
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                } else {
                    AppUtils.showMessage(vh.activity, vh.activity.getString(R.string.string_2131887388), 1);
                }

                // result_size is recomputed as the rows actually added: with 5 old items and 3
                // matches it becomes 3, and rows 5 to 7 are announced.
                result_size = vh.items.size() - old_size;
                if (result_size > 0) {
                    vh.adapter.notifyItemRangeInserted(old_size, result_size);
                } else {
                    // When nothing was added to a list that was already empty, a full refresh lets
                    // the adapter show the empty state.
                    if (old_size == 0) {
                        vh.adapter.notifyDataSetChanged();
                    }
                }

                vh.progressLayout.setVisibility(View.GONE);

                if (vh.items.size() > 0) {
                    vh.blankLayout.setVisibility(View.GONE);
                } else {
                    vh.blankLayout.setVisibility(View.VISIBLE);
                }

                // loading is cleared after the views are updated, on every path.
                vh.loading = false;

                break;
            }
        }
    }
}
