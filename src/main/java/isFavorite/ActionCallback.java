package isFavorite;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.io.File;

import AppGlobals.AppUtils;
import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.callbacks.DispatchRunnable;
import app.callbacks.UiUpdateTask;
import app.dialog.ItemListener;
import app.network.ImageCallback;
import app.ui.holder.OfferActionCallbacks;
import events.MessageListener;
import ir.hamsaa.persiandatepicker.PersianPickerDate;
import ir.hamsaa.persiandatepicker.PersianPickerListener;
import models.BankAccount;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityAuthenticationInfo;
import telrano.ir.bidarz.activities.ActivityFinancialAccount;
import telrano.ir.bidarz.activities.ActivityFinancialAccounts;
import telrano.ir.bidarz.activities.ActivityOTCSell;
import telrano.ir.bidarz.activities.ActivityP2PHistorySellSub;
import telrano.ir.bidarz.activities.ActivityPicker;

public final class ActionCallback implements PersianPickerListener, MessageListener, OfferActionCallbacks, ItemListener, ActivityResultCallback<ActivityResult> {
    public final Object target;
    public final int kind;

    public ActionCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onDateSelected(PersianPickerDate date) {
        ActivityAuthenticationInfo activity = (ActivityAuthenticationInfo) this.target;
        String text = String.format(java.util.Locale.US, "%04d/%02d/%02d", date.getPersianYear(), date.getPersianMonth(), date.getPersianDay());
        activity.birthDate = text;
        activity.birthDateInput.setText(text);
        activity.birthDateError.setText("");
    }

    @Override
    public final void onDismissed() {
        ActivityAuthenticationInfo activity = (ActivityAuthenticationInfo) this.target;
        activity.birthDateInput.clearFocus();
    }

    @Override
    public final void onMessage(String message) {
        Activity activity = (Activity) this.target;
        activity.runOnUiThread(new DispatchRunnable(this.kind == 23 ? 9 : 10, this, message));
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        ActivityPicker picker = (ActivityPicker) this.target;
        Intent data = result.getData();
        if (result.getResultCode() == Activity.RESULT_OK && data != null && data.getData() != null) {
            String name = picker.filePath != null ? new File(picker.filePath).getName() : "picker_image";
            picker.filePath = AppUtils.saveUriToFile(picker, data, name);
            picker.finishWithResult(true);
        } else if (picker.usingSystemPicker) {
            picker.finishWithResult(false);
        }
    }

    @Override
    public final void onOptionSelected(final int position, BankAccount item) {
        final ActivityFinancialAccounts activity = (ActivityFinancialAccounts) this.target;
        String path = item.iconUrl;
        if (path == null || path.length() == 0) {
            return;
        }
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        activity.viewModel.loadImage(path, 100, new ImageCallback() {
            @Override
            public void onImageLoaded(String key, boolean success) {
                if (success) {
                    activity.runOnUiThread(new UiUpdateTask(ActionCallback.this, position, key, 4));
                }
            }
        });
    }

    @Override
    public final void onOfferChosen(int position, BankAccount item) {
        ActivityFinancialAccounts activity = (ActivityFinancialAccounts) this.target;
        item.expanded = !item.expanded;
        activity.accountAdapter.notifyItemChanged(position);
    }

    @Override
    public final void onAccept(BankAccount item) {
        ((ActivityFinancialAccounts) this.target).copyToClipboard(item.cardNumber);
    }

    @Override
    public final void onConfirm(BankAccount item) {
        ((ActivityFinancialAccounts) this.target).copyToClipboard(item.accountNumber);
    }

    @Override
    public final void onCancel(BankAccount item) {
        String iban = item.iban;
        if (iban != null && iban.length() > 0 && !iban.startsWith("IR")) {
            iban = "IR".concat(iban);
        }
        ((ActivityFinancialAccounts) this.target).copyToClipboard(iban);
    }

    @Override
    public final void onRelease(BankAccount item) {
        ActivityFinancialAccounts activity = (ActivityFinancialAccounts) this.target;
        Intent intent = new Intent(activity, ActivityFinancialAccount.class);
        intent.putExtra("extra_account_id", item.id);
        intent.putExtra("extra_card_number", item.cardNumber);
        activity.startActivity(intent);
    }

    @Override
    public final void onPageSelected(int position) {
        ActivityFinancialAccounts activity = (ActivityFinancialAccounts) this.target;
        if (position >= 0 && position < activity.accounts.size()) {
            onDisputeClicked((BankAccount) activity.accounts.get(position));
        }
    }

    @Override
    public final void onDisputeClicked(final BankAccount item) {
        final ActivityFinancialAccounts activity = (ActivityFinancialAccounts) this.target;
        AppUtils.buildDialog(activity.currentActivity, 0, activity.getString(R.string.app_update_v53_account_remove), item.cardNumber, true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String body = "{" + activity.viewModel.session.authFields + "\"accountId\":" + JSONObject.quote(item.id) + "}";
                post(activity, RetrofitClient.getV4Retrofit().create(ExchangeApi.class).removeBankAccount(RequestBody.create(body, MediaType.Companion.get("application/json"))), item);
            }
        }).show();
    }

    @Override
    public final void onDialogShown(Dialog dialog) {
        dialog.setCanceledOnTouchOutside(this.kind != 25);
    }

    @Override
    public final void onDialogDismissed() {
        if (this.kind == 25) {
            ActivityOTCSell activity = (ActivityOTCSell) this.target;
            activity.dialog = null;
            activity.resetForm();
            activity.showStep(0, false);
        }
    }

    @Override
    public final void onDialogError(String value) {
        if (this.kind == 27) {
            ActivityP2PHistorySellSub activity = (ActivityP2PHistorySellSub) this.target;
            String body = "{" + activity.viewModel.session.authFields + "\"productId\":" + JSONObject.quote(activity.orderId) + "}";
            post(activity, RetrofitClient.getV4Retrofit().create(ExchangeApi.class).cancelP2pProduct(RequestBody.create(body, MediaType.Companion.get("application/json"))), null);
        }
    }

    public final void post(final Activity activity, Call<String> call, final BankAccount item) {
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String message = "";
                boolean done = false;
                try {
                    JSONObject result = new JSONObject(response.body());
                    message = result.optString("message");
                    done = response.isSuccessful() && !result.optBoolean("error");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish(activity, done, message, item);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                finish(activity, false, activity.getString(R.string.message_error_network), item);
            }
        });
    }

    public final void finish(final Activity activity, final boolean done, final String message, final BankAccount item) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppUtils.showMessage(activity, message, done ? 2 : 1);
                if (!done) {
                    return;
                }
                if (item != null) {
                    ActivityFinancialAccounts accounts = (ActivityFinancialAccounts) activity;
                    int index = accounts.accounts.indexOf(item);
                    if (index >= 0) {
                        accounts.accounts.remove(index);
                        accounts.accountAdapter.notifyItemRemoved(index);
                    }
                } else {
                    activity.finish();
                }
            }
        });
    }
}
