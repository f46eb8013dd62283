/*
 * Handles every click on the withdrawal request screen, with the integer mode picking the action.
 * Modes 0 to 4 close the screen, open the accounts or withdrawal-history screens, fill in the full
 * amount, or reveal the second step. Mode 5 shows an account picker, or an add-account prompt when
 * the list is empty. Mode 6 checks the amount and the chosen account, then posts a new withdrawal
 * as JSON through Retrofit, using activity.isLoading so that only one request is sent at a time.
 * Any other mode opens the main tabs screen on tab 2.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import AppGlobals.AppUtils;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.bindings.CallbackDispatcher;
import app.camera.video.ApiCallback;
import app.camera.video.CompensateItemListener;
import dialogs.CustomDialog;
import session.ApiSession;
import util.StringUtils;
import json.JsonBuilder;
import app.ui.holder.DiffCallback;
import app.ui.holder.MultiTypeAdapter;
import app.viewmodel.RequestViewModel;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityFinancialAccount;
import telrano.ir.bidarz.activities.ActivityFinancialCompensate;
import telrano.ir.bidarz.activities.ActivityFinancialCompensations;
import telrano.ir.bidarz.utils.CustomLinearLayoutManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public final class FinancialCompensateClickListener implements View.OnClickListener {
    public final int mode;
    public final ActivityFinancialCompensate activity;
    public FinancialCompensateClickListener(ActivityFinancialCompensate activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityFinancialCompensate activity = this.activity;
        switch (mode){
            case 0:
                activity.finish();
                break;
            case 1:
                Intent intent = new Intent(activity, ActivityFinancialAccount.class);
                activity.startActivity(intent);
                break;
            case 2:
                // Writes the activity's amount into the input through its formatter, so the field
                // shows the formatted amount.
                activity.amountInput.setText(activity.numberFormatter.formatAmount(activity.amount));
                break;
            case 3:
                intent = new Intent(activity, ActivityFinancialCompensations.class);
                activity.startActivity(intent);
                break;
            case 4:
                // Hides the rules button and shows the second step, so the form is only reachable
                // once this button is pressed.
                activity.rulesButton.setVisibility(View.GONE);
                activity.secondStepLayout.setVisibility(View.VISIBLE);
                break;
            case 5:
                // pick a destination account, or offer to add one when none exist
                if (activity.bankAccounts.size() > 0) {
                    Activity activity1 = activity.currentActivity;
                    CustomDialog dialog = AppUtils.createDialog(activity1, R.layout.item_dialog_compensate_select_account);
                    TextView textView = dialog.findViewById(R.id.addAccount);
                    textView.setText(R.string.add_bank_account_account);
                    dialog.findViewById(R.id.dialogClose).setVisibility(View.GONE);
                    RecyclerView recyclerView = dialog.findViewById(R.id.accountsList);
                    // Picking an item is handled by a CompensateItemListener in mode 15 that holds
                    // both the activity and this dialog.
                    MultiTypeAdapter adapter = new MultiTypeAdapter(new DiffCallback(14), new CompensateItemListener(15, activity, dialog), 11);
                    // The adapter is stored on the activity, so each time the picker opens the
                    // activity's adapter is replaced by a new one.
                    activity.accountAdapter = adapter;
                    recyclerView.setAdapter(adapter);
                    recyclerView.setLayoutManager(new CustomLinearLayoutManager(1));
                    // Setting the item animator to null turns off the default item change
                    // animations.
                    recyclerView.setItemAnimator(null);
                    // submitList receives the activity's own bankAccounts list.
                    activity.accountAdapter.submitList(activity.bankAccounts);
                    dialog.show();
                } else {
                    CustomDialog dialog = AppUtils.createDialog(activity.currentActivity, R.layout.item_dialog_add_new_account);
                    TextView addAccount = dialog.findViewById(R.id.addAccount);
                    addAccount.setText(R.string.add_bank_account_account);
                    // The add button reuses this listener in mode 1, which opens
                    // ActivityFinancialAccount.
                    dialog.findViewById(R.id.buttonSubmit).setOnClickListener(new FinancialCompensateClickListener(activity, 1));
                    dialog.show();
                }
                break;
            case 6:
                // Clicks are ignored while a withdrawal request is in flight; this code sets the
                // flag to true but does not clear it.
                if (!activity.isLoading) {
                    String inputText = activity.amountInput.getText().toString();
                    // Grouping commas are stripped, so "1,250,000" becomes "1250000"; the original
                    // text with commas still goes to the dispatcher below.
                    String amountString = inputText.replace(",", "");
                    if (amountString.length() < 1) {
                        AppUtils.showMessage(activity.currentActivity, activity.getString(R.string.amount_required), 2);
                    } else if ("0".equals(amountString)) {
                        AppUtils.showMessage(activity.currentActivity, activity.getString(R.string.amount_wrong), 2);
                    } else if (activity.selectedAccount == null) {
                        AppUtils.showMessage(activity.currentActivity, activity.getString(R.string.account_required), 2);
                    } else {
                        // The flag and the progress container are set before the request is built,
                        // so a second tap during the call does nothing.
                        activity.isLoading = true;
                        activity.thirdContainer.setVisibility(View.VISIBLE);
                        String id = activity.selectedAccount.id;
                        CallbackDispatcher themeListener = new CallbackDispatcher(23, activity, inputText);
                        RequestViewModel viewModel = activity.viewModel;
                        StringBuilder jsonBuilder = new StringBuilder();
                        jsonBuilder.append("{");
                        ApiSession session = viewModel.session;
                        // The amount goes into the JSON without quotes, so it is sent as a number;
                        // for 1250000 the body reads "amount":1250000, "destinationId":" followed
                        // by the account id and "}.
                        JsonBuilder.appendAll(jsonBuilder, (String) session.authFields, "\"amount\":", amountString, ", \"destinationId\":\"");
                        String body = StringUtils.build(jsonBuilder, id, "\"}");
                        // The reply goes through ApiCallback to the CallbackDispatcher in mode 23,
                        // which holds the activity and the raw input text.
                        ApiCallback apiCallback = new ApiCallback(19, session, themeListener, false);
                        ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
                        RequestBody requestBody = RequestBody.create(body, MediaType.Companion.get("application/json"));
                        Call call = api.newWithdrawal(requestBody);
                        try {
                            // The call runs asynchronously; a failure while queueing is only
                            // printed.
                            call.enqueue(apiCallback);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            default:
                activity.openMainTab(activity, 2);
        }

    }
}
