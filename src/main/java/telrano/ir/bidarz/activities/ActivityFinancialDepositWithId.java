/*
 * Screen for depositing by identifier: it starts a wire-transfer init request, loads bank accounts
 * from the v4 API and shows entries in a list with copy and history buttons. onCreate binds the
 * views, builds the list adapter over items and wires the back, copy and history listeners.
 * onResume sends the init request only on the first resume, guarded by loaded, but requests bank
 * accounts on every resume. showDepositDetails opens a list dialog when dialogItems has entries
 * and a plain message dialog when it is empty.
 */
package telrano.ir.bidarz.activities;

import AppGlobals.AppUtils;

import dialogs.CustomDialog;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.BaseActivity;
import app.callbacks.DepositWithIdClickListener;
import app.callbacks.DepositIdCallback;

import app.ui.holder.DiffCallback;
import app.ui.holder.MultiTypeAdapter;

import java.util.ArrayList;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.utils.CustomLinearLayoutManager;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;

import session.ApiSession;

import holders.ActivityHolder;
import app.camera.video.ApiCallback;
import app.camera.video.DepositPresenter;

import retrofit2.Call;

public class ActivityFinancialDepositWithId extends BaseActivity {
    public TextView titleView, copyButton, historyButton;
    public ImageButton backButton;
    public RecyclerView itemsList;
    public ViewGroup loadingGroup, contentGroup;
    /**
     * Set on the first resume, so the init request and the clearing of items happen once per
     * activity instance.
     */
    public boolean loaded;
    public MultiTypeAdapter itemsAdapter, dialogAdapter;
    public ArrayList items, dialogItems;
    public ClipboardManager clipboardManager;
    public static final int INITIAL_STATE = 0;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financial_deposit_with_id);
        
        titleView = findViewById(R.id.tv_header);
        backButton = findViewById(R.id.btn_header);
        loadingGroup = findViewById(R.id.group_progress);
        contentGroup = findViewById(R.id.group_wrapper);
        itemsList = findViewById(R.id.rv_financialDepositWithId_items);
        copyButton = findViewById(R.id.tv_financialDepositWithId_copy);
        historyButton = findViewById(R.id.tv_financialDepositWithId_history);
        // The clipboard service is fetched once in onCreate and kept for the life of the screen.
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        loaded = false;
        items = new ArrayList();
        dialogItems = new ArrayList();
        titleView.setText(R.string.deposite_withId_header);

        backButton.setOnClickListener(new DepositWithIdClickListener(this, 0));

        itemsAdapter = new MultiTypeAdapter(new DiffCallback(12), 9);
        // Row events from the list go to this listener, which is given the activity.
        itemsAdapter.listener = new DepositPresenter(this, 23);

        // The adapter is given the items field itself; onResume clears that same list before the
        // init request.
        itemsAdapter.setItems(items);
        itemsList.setAdapter(itemsAdapter);
        itemsList.setLayoutManager(new CustomLinearLayoutManager(LinearLayoutManager.VERTICAL));
        // A null item animator turns off RecyclerView's default add, change and move animations.
        itemsList.setItemAnimator(null);
        
        copyButton.setOnClickListener(new DepositWithIdClickListener(this, 1));
        historyButton.setOnClickListener(new DepositWithIdClickListener(this, 2));
    }
    @Override
    public final void onResume() {
        super.onResume();
        // Only the first resume clears items, shows the loading view and hides the content.
        if (!loaded) {
            loaded = true;
            items.clear();
            loadingGroup.setVisibility(View.VISIBLE);
            contentGroup.setVisibility(View.GONE);
            DepositIdCallback callback = new DepositIdCallback(this, 1);
            ApiSession session = viewModel.session;
            ApiCallback apiCallback = new ApiCallback(19, session, callback, false);
            // Init request; its response is handled by the deposit callback numbered 1.
            Call call = RetrofitClient.getV4Retrofit().create(ExchangeApi.class).initWireTransfer();
            try {
                call.enqueue(apiCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This is outside the loaded guard, so bank accounts are requested on every resume with
        // the callback numbered 2, even while the init request above is still pending.
        DepositIdCallback callback = new DepositIdCallback(this, 2);
        ApiSession session = viewModel.session;
        ApiCallback apiCallback = new ApiCallback(19, session, callback, false);
        Call call = RetrofitClient.getV4Retrofit().create(ExchangeApi.class).getWireTransferBankAccounts();
        try {
            call.enqueue(apiCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public final void showDepositDetails() {
        // With one or more entries in dialogItems a list dialog is shown; with none, a message
        // dialog with a confirm button is shown.
        if (dialogItems.size() > 0) {
            CustomDialog dialog = AppUtils.createDialog(currentActivity, R.layout.dialog_loader);
            ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText(R.string.tv_dialog_title_alert);
            // The loader layout's group_wrapper is hidden so that only the list appears.
            dialog.findViewById(R.id.group_wrapper).setVisibility(View.GONE);

            RecyclerView dialogList = dialog.findViewById(R.id.rv_dialog_list);

            // A new adapter is built on each call and replaces dialogAdapter; its holder receives
            // the activity and this dialog.
            dialogAdapter = new MultiTypeAdapter(new DiffCallback(14), new ActivityHolder(15, this, dialog, false), 11);

            dialogList.setAdapter(dialogAdapter);
            dialogList.setLayoutManager(new CustomLinearLayoutManager(LinearLayoutManager.VERTICAL));
            dialogList.setItemAnimator(null);

            dialogAdapter.setItems(dialogItems);
            dialog.show();
        } else {
            CustomDialog dialog = AppUtils.createDialog(currentActivity, R.layout.dialog_message);
            ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText(R.string.tv_dialog_title_alert);
            // The confirm button uses the listener numbered 3, the same class that handles back,
            // copy and history.
            dialog.findViewById(R.id.btn_dialog_confirm).setOnClickListener(new DepositWithIdClickListener(this, 3));
            dialog.show();
        }
    }
}
