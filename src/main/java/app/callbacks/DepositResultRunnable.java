/*
 * Applies the result of a deposit-related request to the financial deposit screen and expects to
 * run on the UI thread. Kind 0 opens the address in "results.url", kind 1 shows "results.balance"
 * in the balance label, and any other kind rebuilds the deposit description from the "deposit"
 * section of "results". In every kind a failed request shows a fixed error string, and a status of
 * "error" shows the server's message instead. Only kind 0 hides the progress group and clears
 * requestInFlight, so the activity can send its next request.
 */
package app.callbacks;

import android.view.View;
import android.net.Uri;
import android.view.ViewGroup;

import telrano.ir.bidarz.activities.ActivityFinancialDeposit;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DepositResultRunnable
implements Runnable {
    public final boolean success;
    public final ActivityFinancialDeposit activity;
    public final String body;
    public final String status;
    public final String message;
    /**
     * Chooses the branch taken in run and is fixed at construction.
     */
    public final int kind;

    public DepositResultRunnable(ActivityFinancialDeposit activityFinancialDeposit, boolean success, String status, String message, String body, int kind) {
        this.kind = kind;
        this.activity = activityFinancialDeposit;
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
        ActivityFinancialDeposit activityFinancialDeposit = this.activity;
        String body = this.body;
        // Index into one section's content array; the method returns after the first matching
        // section, so only that section's items are walked with it.
        int contentIndex = 0;
        switch (this.kind) {
            case 0: {
                if (success) {
                    // A successful request can still carry an application-level error, whose
                    // message text is shown as is.
                    if ("error".equals(status)) {
                        AppGlobals.AppUtils.showMessage(activityFinancialDeposit.currentActivity, message, 1);
                    } else if ("level".equals(status)) {
                        activityFinancialDeposit.showInfoDialog(Integer.parseInt(message));
                    } else {
                        try {
                            // Expects a body shaped like {"results":{"url":...}}; a missing key or
                            // malformed JSON is caught and only printed, so nothing opens but the
                            // cleanup below still runs.
                            activityFinancialDeposit.openUriChooser(Uri.parse(new JSONObject(body).getJSONObject("results").getString("url")));
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                } else {
                    AppGlobals.AppUtils.showMessage(activityFinancialDeposit.currentActivity, activityFinancialDeposit.getString(2131887388), 1);
                }
                // Runs after every kind 0 outcome, parse failures included, so the spinner is
                // hidden and a new request is allowed.
                activityFinancialDeposit.progressGroup.setVisibility(View.GONE);
                activityFinancialDeposit.requestInFlight = false;
                return;
            }
            case 1: {
                if (success) {
                    if ("error".equals(status)) {
                        AppGlobals.AppUtils.showMessage(activityFinancialDeposit.currentActivity, message, 1);
                    } else {
                        try {
                            // The balance is formatted with the activity's decimal formatter and
                            // inserted into a format string resource.
                            Double balance = new JSONObject(body).getJSONObject("results").getDouble("balance");
                            activityFinancialDeposit.balanceLabel.setText(String.format(activityFinancialDeposit.getString(2131886645), activityFinancialDeposit.amountFormatter.formatDecimal(balance)));
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                } else {
                    AppGlobals.AppUtils.showMessage(activityFinancialDeposit.currentActivity, activityFinancialDeposit.getString(2131887388), 1);
                }
                return;
            }
            default: {
                if (success) {
                    if ("error".equals(status)) {
                        AppGlobals.AppUtils.showMessage(activityFinancialDeposit.currentActivity, message, 1);
                    } else {
                        try {
                            // Old views are removed before parsing, so a malformed body leaves the
                            // group empty while the message text is still updated.
                            activityFinancialDeposit.contentGroup.removeAllViews();
                            activityFinancialDeposit.messageText.setText(String.format(activityFinancialDeposit.getString(2131886624), activityFinancialDeposit.amountFormatter.formatAmount(activityFinancialDeposit.maximumAmount)));
                            JSONArray sections = new JSONObject(body).getJSONArray("results");
                            int sectionCount = sections.length();
                            // Sections are scanned in order; the first whose "section" is
                            // "deposit" is rendered and the method returns, so later matches are
                            // ignored, and if none matches nothing is added.
                            for (int sectionIndex = 0; sectionIndex < sectionCount; sectionIndex++) {
                                JSONObject section = sections.getJSONObject(sectionIndex);
                                if ("deposit".equals(section.getString("section"))) {
                                    JSONArray content = section.getJSONArray("content");
                                    int contentCount = content.length();
                                    for (; contentIndex < contentCount; contentIndex++) {
                                        JSONObject item = content.getJSONObject(contentIndex);
                                        // The first two entries go to the main group, the rest to the second group
                                        if (contentIndex < 2) {
                                            ViewGroup viewGroup = activityFinancialDeposit.contentGroup;
                                            viewGroup.addView(AppGlobals.AppUtils.createStyledText(activityFinancialDeposit.inflater, viewGroup, item.getString("text"),
                                                    item.getString("style")));
                                        } else {
                                            // Later items are inflated with contentGroup as parent
                                            // but added to emptyGroup; with five items, indices 0
                                            // and 1 go to contentGroup and 2 to 4 go to
                                            // emptyGroup.
                                            activityFinancialDeposit.emptyGroup.addView(AppGlobals.AppUtils.createStyledText(activityFinancialDeposit.inflater, activityFinancialDeposit.contentGroup, item.getString("text"),
                                                    item.getString("style")));
                                        }
                                    }
                                    return;
                                }
                            }
                            return;
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                } else {
                    AppGlobals.AppUtils.showMessage(activityFinancialDeposit.currentActivity, activityFinancialDeposit.getString(2131887388), 1);
                }
                return;
            }
        }
    }
}
