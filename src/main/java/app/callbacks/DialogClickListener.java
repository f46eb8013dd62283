/*
 * Handles clicks for the bank-accounts form in BankAccountsFragment, and the action number chooses
 * the behaviour. Actions 0 to 2 open a picker dialog over accounts, destinations or payment types,
 * 3 opens a date picker, 4 opens a time picker and 5 validates and posts the form. Any other
 * action dismisses the current dialog. The list and time pickers share the single fragment.dialog
 * slot and close whatever it holds before replacing it. Selections go to SelectionListener,
 * OptionListener, DateListener or TimeClickListener, each given the fragment. Submitting reads the
 * ids, date and time from the fragment and uses fragment.submitting to block repeat posts.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import AppGlobals.AppUtils;
import app.camera.video.ApiCallback;
import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import session.ApiSession;
import recycler.BaseRecyclerAdapter;
import app.ui.holder.DiffCallback;
import app.ui.holder.MultiTypeAdapter;
import app.ui.holder.RowAdapter;
import app.viewmodel.RequestViewModel;
import telrano.ir.bidarz.activities.ActivityFinancialTabs;
import telrano.ir.bidarz.utils.CustomLinearLayoutManager;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;

public final class DialogClickListener implements View.OnClickListener {
    public final BankAccountsFragment dialogState;
    public final int action;

    public DialogClickListener(BankAccountsFragment dialogState, int action) {
        this.action = action;
        this.dialogState = dialogState;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // Nothing is shown while the fragment has no activity. A dialog still on screen is
            // dismissed before fragment.dialog is overwritten with the new one.
            case 0 -> {
                BankAccountsFragment fragment = this.dialogState;
                if (fragment.activity != null) {
                    Dialog current = fragment.dialog;
                    if (current != null && current.isShowing()) {
                        fragment.dialog.dismiss();
                    }
                    ((TextView) (fragment.dialog = AppUtils.createDialog(fragment.activity, 2131558589)).findViewById(2131362264)).setText(2131887369);
                    // The empty-state view is visible only when accounts is empty; the list is set
                    // up either way.
                    fragment.dialog.findViewById(2131362650).setVisibility(fragment.accounts.isEmpty() ? View.VISIBLE : View.GONE);
                    RecyclerView list = (RecyclerView) fragment.dialog.findViewById(2131362259);
                    // The adapter is kept in accountsAdapter, and its row clicks go to
                    // SelectionListener mode 0.
                    list.setAdapter(fragment.accountsAdapter = new MultiTypeAdapter(new DiffCallback(14), new SelectionListener(fragment, 0), 11));
                    list.setLayoutManager(new CustomLinearLayoutManager(1));
                    // With the item animator removed, list updates appear without change
                    // animations.
                    list.setItemAnimator(null);
                    fragment.accountsAdapter.submitList(fragment.accounts);
                    fragment.dialog.show();
                }
            }
            // Same flow as action 0, but over destinations, with the adapter kept in
            // destinationsAdapter and clicks routed to SelectionListener mode 5.
            case 1 -> {
                BankAccountsFragment fragment = this.dialogState;
                if (fragment.activity != null) {
                    Dialog current = fragment.dialog;
                    if (current != null && current.isShowing()) {
                        fragment.dialog.dismiss();
                    }
                    ((TextView) (fragment.dialog = AppUtils.createDialog(fragment.activity, 2131558589)).findViewById(2131362264)).setText(2131887369);
                    fragment.dialog.findViewById(2131362650).setVisibility(fragment.destinations.isEmpty() ? View.VISIBLE : View.GONE);
                    RecyclerView list = (RecyclerView) fragment.dialog.findViewById(2131362259);
                    list.setAdapter(fragment.destinationsAdapter = new MultiTypeAdapter(new DiffCallback(14), new SelectionListener(fragment, 5), 11));
                    list.setLayoutManager(new CustomLinearLayoutManager(1));
                    list.setItemAnimator(null);
                    fragment.destinationsAdapter.submitList(fragment.destinations);
                    fragment.dialog.show();
                }
            }
            case 2 -> {
                BankAccountsFragment fragment = this.dialogState;
                if (fragment.activity != null) {
                    Dialog current = fragment.dialog;
                    if (current != null && current.isShowing()) {
                        fragment.dialog.dismiss();
                    }
                    ((TextView) (fragment.dialog = AppUtils.createDialog(fragment.activity, 2131558589)).findViewById(2131362264)).setText(2131887376);
                    fragment.dialog.findViewById(2131362650).setVisibility(fragment.paymentTypes.isEmpty() ? View.VISIBLE : View.GONE);
                    RecyclerView list = (RecyclerView) fragment.dialog.findViewById(2131362259);
                    // Payment types use a RowAdapter with OptionListener mode 5. Unlike actions 0
                    // and 1, this adapter is held only in this local variable.
                    BaseRecyclerAdapter adapter = new RowAdapter(new DiffCallback(6), new OptionListener(fragment, 5));
                    list.setAdapter(adapter);
                    list.setLayoutManager(new CustomLinearLayoutManager(1));
                    list.setItemAnimator(null);
                    adapter.submitList(fragment.paymentTypes);
                    fragment.dialog.show();
                }
            }
            // This branch builds a date picker object instead of using fragment.dialog, so any
            // open dialog is left as is.
            case 3 -> {
                BankAccountsFragment fragment = this.dialogState;
                ActivityFinancialTabs tabs = fragment.activity;
                if (tabs != null) {
                    // Each color is read once and assigned to two picker fields.
                    int accentColor = ContextCompat.getColor(tabs, 2131100475);
                    int secondaryColor = ContextCompat.getColor(fragment.activity, 2131099683);
                    ir.hamsaa.persiandatepicker.i datePicker = new ir.hamsaa.persiandatepicker.i(fragment.activity);
                    datePicker.b = fragment.getString(2131886958);
                    datePicker.c = fragment.getString(2131886249);
                    datePicker.j = fragment.getString(2131887548);
                    datePicker.k = true;
                    datePicker.h = 1400;
                    datePicker.e = -1;
                    ir.hamsaa.persiandatepicker.i.w = ResourcesCompat.getFont(fragment.activity, 2131296261);
                    datePicker.u = 2;
                    datePicker.q = accentColor;
                    datePicker.l = accentColor;
                    datePicker.p = secondaryColor;
                    datePicker.t = secondaryColor;
                    datePicker.v = true;
                    // The result goes to a DateListener in mode 3 bound to this fragment; it is
                    // set before the final a() call.
                    datePicker.d = new DateListener(fragment, 3);
                    datePicker.a();
                }
            }
            case 4 -> {
                BankAccountsFragment fragment = this.dialogState;
                if (fragment.activity != null) {
                    Dialog current = fragment.dialog;
                    if (current != null && current.isShowing()) {
                        fragment.dialog.dismiss();
                    }
                    // The time dialog reuses fragment.dialog, and its picker is forced into
                    // 24-hour mode.
                    TimePicker picker = (TimePicker) (fragment.dialog = AppUtils.createDialog(fragment.activity, 2131558616)).findViewById(2131362261);
                    picker.setIs24HourView(Boolean.TRUE);
                    View confirmView = (TextView) fragment.dialog.findViewById(2131362263);
                    View cancelView = (TextView) fragment.dialog.findViewById(2131362262);
                    // Confirm hands the picker to TimeClickListener mode 12. Cancel uses a new
                    // DialogClickListener with action 6, which falls to the default branch and
                    // dismisses fragment.dialog.
                    confirmView.setOnClickListener(new TimeClickListener(12, fragment, picker));
                    cancelView.setOnClickListener(new DialogClickListener(fragment, 6));
                    fragment.dialog.show();
                }
            }
            case 5 -> {
                BankAccountsFragment fragment = this.dialogState;
                // While submitting is true the click does nothing, so a second tap cannot post the
                // form twice.
                if (!fragment.submitting) {
                    String amount = fragment.amountInput.getText().toString();
                    // Checks run in a fixed order, and only the first failing one shows its toast:
                    // amount text, then the account, destination and type ids (each must be 1 or
                    // more), then the date and time text.
                    if (amount.length() < 1) {
                        AppUtils.showToast(fragment.activity, fragment.getString(2131886494), 1);
                    } else if (fragment.accountId < 1) {
                        AppUtils.showToast(fragment.activity, fragment.getString(2131886497), 1);
                    } else if (fragment.destinationId < 1) {
                        AppUtils.showToast(fragment.activity, fragment.getString(2131886496), 1);
                    } else if (fragment.typeId < 1) {
                        AppUtils.showToast(fragment.activity, fragment.getString(2131886499), 1);
                    } else if (fragment.payDate.length() < 1) {
                        AppUtils.showToast(fragment.activity, fragment.getString(2131886495), 1);
                    } else if (fragment.payTime.length() < 1) {
                        AppUtils.showToast(fragment.activity, fragment.getString(2131886498), 1);
                    } else {
                        // The flag and the progress view are set before the request, so the guard
                        // above holds while it is in flight.
                        fragment.submitting = true;
                        fragment.progressView.setVisibility(View.VISIBLE);
                        RequestViewModel viewModel = fragment.activity.viewModel;
                        double doubleValue = androidx.lifecycle.a0.w(amount);
                        int accountId = fragment.accountId;
                        int destinationId = fragment.destinationId;
                        int typeId = fragment.typeId;
                        // Date and time are joined with a hyphen: a payDate of D and a payTime of
                        // T send payTime D-T.
                        String payTime = fragment.payDate + "-" + fragment.payTime;
                        PaymentResponseListener listener = new PaymentResponseListener(fragment, 0);
                        ApiSession session = viewModel.session;
                        // The JSON is concatenated by hand, with session.authFields placed
                        // straight after the opening brace. For account 3, destination 7 and type
                        // 2, the tail reads "accountId":3, "destination":7, "type":2 followed by
                        // payTime.
                        String json = "{" + (String) session.authFields + "\"amount\":" + doubleValue + ", \"accountId\":" + accountId
                                + ", \"destination\":" + destinationId + ", \"type\":" + typeId + ", \"payTime\":\"" + payTime + "\"}";
                        // The response is routed through ApiCallback, built with 19 and the
                        // session, to PaymentResponseListener mode 0.
                        ApiCallback callback = new ApiCallback(19, session, listener, false);
                        ExchangeApi service = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
                        Call call = service.createOfflinePayment(RequestBody.create(json, MediaType.Companion.get("application/json")));
                        try {
                            call.enqueue(callback);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Reached by action 6, which is set on the time dialog's cancel button, and by any
            // other unhandled action.
            default -> this.dialogState.dialog.dismiss();
        }
    }
}
