/*
 * Runnable that applies a support request reply to the VIP support screen on the UI thread. In
 * both modes, status "error" shows the server message and a failed request shows a generic toast.
 * Otherwise the code reads "results", puts its content into the subtitle, and shows the submit
 * button only while pendingId is below 0. Mode 0 takes pendingId from the reply's status. Other
 * modes set it to 0 and also clear isRequesting at the end.
 */
package app.callbacks;

import android.view.View;

import AppGlobals.AppUtils;
import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivitySupportVIP;

import org.json.JSONObject;

public final class SupportInfoTask implements Runnable
{
    public final int mode;
    public final ActivitySupportVIP activity;
    public final boolean success;
    public final String status;
    public final String message;
    public final String body;

    public SupportInfoTask(final ActivitySupportVIP activity, final boolean success, final String status, final String message, final String body, final int mode) {
        this.mode = mode;
        this.activity = activity;
        this.success = success;
        this.status = status;
        this.message = message;
        this.body = body;
    }

    @Override
    public final void run() {
        final String message = this.message;
        final String status = this.status;
        final boolean success = this.success;
        final ActivitySupportVIP activity = this.activity;
        final String body = this.body;
        switch (this.mode)
        {
            case 0:
            {
                if (success) {
                    if ("error".equals(status)) {
                        AppUtils.showToast(activity.currentActivity, message, 2);
                    }
                    else {
                        try {
                            // If a key is missing, the exception is caught and printed. pendingId
                            // may already be updated while the subtitle and button stay as they
                            // were.
                            final JSONObject jsonObject = new JSONObject(body).getJSONObject("results");
                            activity.pendingId = jsonObject.getInt("status");
                            jsonObject.getString("supportNumber");
                            final String content = jsonObject.getString("content");
                            activity.subtitleView.setText(content);
                            // For example, status -1 keeps the submit button visible, while 0 or 2
                            // hides it.
                            if (activity.pendingId > -1) {
                                activity.submitButton.setVisibility(View.GONE);
                            }
                            else {
                                activity.submitButton.setVisibility(View.VISIBLE);
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                else {
                    AppUtils.showToast(activity.currentActivity, activity.getString(R.string.invalid_pid), 2);
                }
                return;
            }
            default:
            {
                if (success) {
                    if ("error".equals(status)) {
                        AppUtils.showToast(activity.currentActivity, message, 2);
                    }
                    else {
                        try {
                            final JSONObject jsonObject = new JSONObject(body).getJSONObject("results");
                            // pendingId is fixed at 0 here, so the check below hides the submit
                            // button whenever parsing succeeds.
                            activity.pendingId = 0;
                            jsonObject.getString("supportNumber");
                            final String content = jsonObject.getString("content");
                            activity.subtitleView.setText(content);
                            if (activity.pendingId > -1) {
                                activity.submitButton.setVisibility(View.GONE);
                            }
                            else {
                                activity.submitButton.setVisibility(View.VISIBLE);
                            }
                        }
                        catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
                else {
                    AppUtils.showToast(activity.currentActivity, activity.getString(R.string.invalid_pid), 2);
                }
                // Only this mode clears isRequesting, and it does so after every outcome, failures
                // included.
                activity.isRequesting = false;
                return;
            }
        }
    }
}
