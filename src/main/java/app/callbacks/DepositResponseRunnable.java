/*
 * Applies a server response to the deposit-with-id screen. Mode 0 reads results.link and passes it
 * as a Uri to openUriChooser. Any other mode turns results.depositIds into DepositItem entries
 * appended to activity.items, then refreshes the adapter and sets contentGroup by whether the list
 * is empty. Both modes hide loadingGroup on every outcome. A server error shows the server's
 * message, and a failed request shows the generic HTTP error.
 */
package app.callbacks;

import android.net.Uri;
import android.view.View;

import java.util.ArrayList;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityFinancialDepositWithId;

import models.DepositItem;

import org.json.JSONArray;
import org.json.JSONObject;

import AppGlobals.AppUtils;

public final class DepositResponseRunnable implements Runnable {
    /**
     * 0 opens a returned link; every other value loads the deposit id list.
     */
    public final int mode;
    public final ActivityFinancialDepositWithId activity;
    public final boolean success;
    public final String status, message, body;
    public DepositResponseRunnable (ActivityFinancialDepositWithId activity, boolean success, String status, String message, String body, int mode) {
        this.activity = activity;
        this.mode = mode;
        this.success = success;
        this.status = status;
        this.message = message;
        this.body = body;
    }
    @Override
    public final void run() {
        switch (mode) {
            case 0:
                if (success) {
                    if ("error".equals(status))
                        AppUtils.showToast(activity.currentActivity, message, 1);
                    else {
                        try {
                            // A missing results object or link key throws JSONException, which is
                            // only printed, so nothing is opened.
                            activity.openUriChooser(Uri.parse(new JSONObject(body).getJSONObject("results").getString("link")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else
                    AppUtils.showToast(activity.currentActivity, activity.getString(R.string.error_message_http), 1);
                // Hidden on every mode-0 outcome, including errors.
                activity.loadingGroup.setVisibility(View.GONE);
                return;
            default:
                JSONArray items;
                int size;
                JSONObject obj;
                if (success) {
                    if ("error".equals(status))
                        AppUtils.showToast(activity.currentActivity, message, 1);
                    else {
                        try
                        {
                            // Entries are appended to activity.items without clearing it first.
                            items = new JSONObject(body).getJSONObject("results").getJSONArray("depositIds");
                            size = items.length();
                            for (int i = 0; i < size; i = i + 1) {
                                obj = items.getJSONObject(i);
                                ArrayList list = activity.items;
                                // The id is the entry's position in the array.
                                String id = "" + i;
                                int statusCode = obj.getInt("status");
                                // The server status maps to an item state: 2 gives 0, 3 gives 1,
                                // and any other value gives 2. For example, status 1 gives 2.
                                int state = 2;
                                if (statusCode == 2) {
                                    state = 0;
                                } else if (statusCode == 3) {
                                    state = 1;
                                }
                                Integer itemState = state;
                                String depositId = obj.getString("depositId");
                                String userIban = obj.getString("userIban");
                                String destIban = obj.getString("destIban");
                                String destDepositNumber = obj.getString("destDepositNumber");
                                String destOwnerName = obj.getString("destOwnerName");
                                String link = obj.getString("link");
                                String statusFa = obj.getString("statusFa");
                                DepositItem item = new DepositItem();
                                item.id = id;
                                item.state = itemState;
                                item.depositId = depositId;
                                item.userIban = userIban;
                                item.destIban = destIban;
                                item.destDepositNumber = destDepositNumber;
                                item.destOwnerName = destOwnerName;
                                item.link = link;
                                item.statusFa = statusFa;
                                // A missing field in any entry throws and ends the loop; the
                                // entries already added stay in the list.
                                list.add(item);
                            }
                        }
                        catch(Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                else
                    AppUtils.showToast(activity.currentActivity, activity.getString(R.string.error_message_http), 1);
                // The refresh runs even after an error or failed parse, so the adapter shows
                // whatever the list now holds.
                activity.itemsAdapter.refresh();
                activity.loadingGroup.setVisibility(View.GONE);
                // contentGroup is visible only when the list is empty.
                if(activity.items.size() > 0)
                    activity.contentGroup.setVisibility(View.GONE);
                else
                    activity.contentGroup.setVisibility(View.VISIBLE);
                // Cleared on every outcome of this mode.
                activity.loaded = false;
                return;
        }
    }
}
