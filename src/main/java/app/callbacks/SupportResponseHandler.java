/*
 * Applies a support-feedback server reply to the activity as a Runnable, and the mode says which
 * reply it is. Mode 0 handles the list of feedback titles and subjects: it fills the activity's
 * value lists and both spinners. Any other mode handles a submission: it shows the tracking code
 * or an error, then clears the sending flag so another submission can start. In both modes,
 * success false shows a generic error string, and an "error" status with success true shows the
 * message from the reply.
 */
package app.callbacks;

import android.view.View;
import android.widget.ArrayAdapter;

import AppGlobals.AppUtils;

import java.util.ArrayList;

import telrano.ir.bidarz.activities.ActivitySupportFeedback;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SupportResponseHandler implements Runnable {
    public final int mode;
    public final ActivitySupportFeedback activity;
    public final boolean success;
    public final String status;
    public final String message;
    public final String body;

    public SupportResponseHandler(ActivitySupportFeedback activity, boolean success, String status, String message, String body, int i) {
        this.mode = i;
        this.activity = activity;
        this.success = success;
        this.status = status;
        this.message = message;
        this.body = body;
    }

    @Override
    public final void run() {
        String message = this.message;
        String status = this.status;
        boolean success = this.success;
        ActivitySupportFeedback activity = this.activity;
        String body = this.body;
        switch (this.mode) {
            case 0:
                if (success) {
                    if ("error".equals(status)) {
                        AppUtils.showMessage(activity.currentActivity, message, 1);
                    } else {
                        try {
                            JSONObject jSONObject = new JSONObject(body).getJSONObject("results");
                            JSONArray jSONArray = jSONObject.getJSONArray("titles");
                            JSONArray jSONArray2 = jSONObject.getJSONArray("subjects");
                            // Display titles go into local adapter lists, and the matching "value"
                            // strings go into the activity lists at the same index. A spinner
                            // position therefore maps directly to the value FeedbackClickListener
                            // sends.
                            ArrayList titles = new ArrayList();
                            ArrayList subjects = new ArrayList();
                            for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                                JSONObject object = jSONArray.getJSONObject(i2);
                                activity.feedbackItems.add(object.getString("value"));
                                titles.add(object.getString("title"));
                            }
                            for (int i3 = 0; i3 < jSONArray2.length(); i3++) {
                                JSONObject object2 = jSONArray2.getJSONObject(i3);
                                activity.departmentItems.add(object2.getString("value"));
                                subjects.add(object2.getString("title"));
                            }
                            // Titles feed departmentSpinner and subjects feed typeSpinner. The
                            // adapters are set only after both arrays have parsed. A malformed
                            // reply leaves the spinners unchanged, though values read before the
                            // failure stay in the activity lists.
                            ArrayAdapter departmentAdapter = new ArrayAdapter(activity, 2131558772, titles);
                            departmentAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            activity.departmentSpinner.setAdapter(departmentAdapter);
                            ArrayAdapter subjectAdapter = new ArrayAdapter(activity, 2131558772, subjects);
                            subjectAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            activity.typeSpinner.setAdapter(subjectAdapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    AppUtils.showMessage(activity.currentActivity, activity.getString(2131887388), 1);
                }
                return;
            default:
                // After an error status or a failed request, the result layout is animated back in
                // so the form can be used again. On success the tracking code is shown in
                // statusText instead, and FeedbackClickListener mode 2 copies it from there.
                if (success) {
                    if ("error".equals(status)) {
                        AppUtils.showMessage(activity.currentActivity, message, 1);
                        BaseActivity.animateIn(activity.resultLayout);
                    } else {
                        try {
                            // The code is read from results.tracking-code. If parsing fails,
                            // neither layout is animated in.
                            activity.statusText.setText(new JSONObject(body).getJSONObject("results").getString("tracking-code"));
                            BaseActivity.animateIn(activity.emptyLayout);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    AppUtils.showMessage(activity.currentActivity, activity.getString(2131887388), 1);
                    BaseActivity.animateIn(activity.resultLayout);
                }
                // These two steps run on every path of this mode, parse failures included, so the
                // sending guard is released after each reply.
                activity.errorLayout.setVisibility(View.GONE);
                activity.sending = false;
                return;
        }
    }
}
