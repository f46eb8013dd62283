/*
 * Adapts one object to many unrelated callback interfaces. Each callback casts the shared target
 * field to the type it needs and forwards to it, so an instance only works for the callbacks that
 * match what target holds. The handlers cover bank-account selection, a biometric cancel, a remote
 * service call, a token continuation, camera request options, toolbar menu events, list layout
 * measurements, trade selection, realtime order-book and ticker updates, and authentication
 * results. The realtime handler parses JSON into fields of the trades screen and then posts a
 * refresh through runOnUiThread.
 */
package app.callbacks;

import android.content.Intent;
import android.hardware.camera2.CaptureRequest;
import android.os.Parcel;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;

import com.google.android.gms.internal.base.zac;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.CopyOnWriteArrayList;

import telrano.ir.bidarz.activities.ActivitySettingsAuthentication;
import telrano.ir.bidarz.activities.ActivityTrades;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ui.holder.ItemActionListener;
import app.ui.holder.ItemSelectionCallback;
import app.ads.ApiListener;
import authflow.RecaptchaCall;
import cameraconfig.MutableOptions;
import cameraconfig.OptionKey;
import cameraconfig.OptionPriority;
import cameraconfig.OptionsConfig;
import capture.CaptureOptions;
import configbuilder.ConfigBuilder;
import com.pusher.client.channel.PusherEvent;
import biometric.BiometricFragment;
import biometric.BiometricViewModel;
import holders.ActivityHolder;
import loaders.LoaderCallback;
import androidx.appcompat.view.menu.MenuBuilder;
import models.BankAccount;
import models.SelectedItem;
import playservices.RemoteService;
import playservices.ServiceClient;
import playservices.ServiceRequest;
import playservices.TaskCallback;
import quirks.QuirkRegistry;
import app.ads.EventType;
import realtime.ResultCallback;
import recycler.BoundsCallback;
import recycler.ItemLayoutParams;
import recycler.LayoutManagerBase;

/**
 * The only state is target. Which interface methods work depends on the runtime type stored there,
 * and a mismatch shows up as a ClassCastException at the cast.
 */
public class CallbackAdapter implements ApiListener, ResultCallback, ItemActionListener, ItemSelectionCallback,
        com.google.android.gms.common.api.internal.RemoteCall, MenuBuilder.Callback, androidx.lifecycle.Observer, ConfigBuilder,
        Continuation, BoundsCallback {

    /**
     * This field is public and mutable, so it can be set after construction. Handlers read it at
     * call time rather than caching it.
     */
    public Object target;

    public CallbackAdapter(Object obj) {
        this.target = obj;
    }

    /**
     * Code 17 fills target with the ExtraCroppingQuirk from the registry. Any other code creates a
     * new MutableOptions, which setRequestValue then fills.
     */
    public CallbackAdapter(int i) {
        switch (i) {
            case 17:
                this.target = (ExtraCroppingQuirk) QuirkRegistry.all.get(ExtraCroppingQuirk.class);
                break;
            default:
                this.target = MutableOptions.create();
                break;
        }
    }

    /**
     * This constructor leaves target null. Handlers that dereference it throw NullPointerException
     * until target is assigned.
     */
    public CallbackAdapter() {
    }

    @Override
    public void onSelect(BankAccount bankAccount) {
        BankAccountsFragment bankAccountsFragment = (BankAccountsFragment) this.target;
        // With bankName "A" and accountNumber "42" the field shows "A - 42". Gravity 17 centers
        // the text.
        bankAccountsFragment.bankInput.setText(bankAccount.bankName + " - " + bankAccount.accountNumber);
        bankAccountsFragment.bankInput.setGravity(17);
        // parseInt throws NumberFormatException on a non-numeric id. That happens before dismiss,
        // so the dialog stays open.
        bankAccountsFragment.selectedBankIndex = Integer.parseInt(bankAccount.id);
        bankAccountsFragment.dialog.dismiss();
    }

    @Override
    public void onChanged(Object obj) {
        // Unboxing throws NullPointerException if a null value is posted. A false value does
        // nothing.
        if (((Boolean) obj).booleanValue()) {
            BiometricFragment fragment = (BiometricFragment) this.target;
            fragment.cancel(1);
            fragment.close();
            BiometricViewModel model = fragment.mViewModel;
            // cancelPending is created lazily, so the first cancel creates the LiveData before
            // setting it to FALSE.
            if (model.cancelPending == null) {
                model.cancelPending = new androidx.lifecycle.MutableLiveData();
            }
            BiometricViewModel.updateValue(model.cancelPending, Boolean.FALSE);
        }
    }

    /**
     * The framework supplies the client and a TaskCompletionSource. The completion source is
     * wrapped in a TaskCallback with mode 1, and the ServiceRequest held in target is the payload.
     */
    @Override
    public void accept(Object obj, Object obj2) {
        ServiceClient client = (ServiceClient) obj;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        TaskCallback callback = new TaskCallback(taskCompletionSource, 1);
        RemoteService service = (RemoteService) client.getService();
        ServiceRequest request = (ServiceRequest) this.target;
        // The parcel gets the callback, then the request, then null, in that order, and is sent
        // with code 2. Parcels are read sequentially, so this order must match what the receiving
        // side expects.
        Parcel parcel = service.zaa();
        zac.zad(parcel, callback);
        zac.zac(parcel, request);
        zac.zad(parcel, null);
        service.zac(2, parcel);
    }

    /**
     * Both branches turn the task into a RecaptchaCall, so later continuations receive a call
     * object rather than a failed task.
     */
    @Override
    public Object then(Task task) {
        boolean isSuccessful = task.isSuccessful();
        RecaptchaCall recaptchaCall = (RecaptchaCall) this.target;
        if (!isSuccessful) {
            Throwable exception = task.getException();
            // checkNotNull throws if a failed task carries no exception, instead of logging a null
            // message.
            com.google.android.gms.common.internal.Preconditions.checkNotNull(exception);
            Log.e("RecaptchaCallWrapper", "Failed to get Recaptcha token, error - " + exception.getMessage() + "\n\n Failing open with a fake token.");
            // A failed task yields recaptchaCall.withToken("NO_RECAPTCHA"). A successful one
            // passes its result, which must be a String or the cast fails.
            return recaptchaCall.withToken("NO_RECAPTCHA");
        }
        return recaptchaCall.withToken((String) task.getResult());
    }

    /**
     * Every value is stored at REQUIRED priority, under the option key that CaptureOptions maps
     * from the platform CaptureRequest key. target must hold a MutableOptions, such as the one the
     * int constructor makes.
     */
    public void setRequestValue(CaptureRequest.Key key, Object value) {
        OptionPriority priority = OptionPriority.REQUIRED;
        OptionKey resultKey = CaptureOptions.keyFor(key);
        MutableOptions repeatingRequestOptions = (MutableOptions) this.target;

        repeatingRequestOptions.put(resultKey, priority, value);
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        ((Toolbar) target).getClass();
        // Returning false reports the menu item click as not handled here.
        return false;
    }

    @Override
    public void onAction(int action, BankAccount bankAccount) {
        String cleanPath = bankAccount.imageUrl;
        // A single leading slash is stripped, so "/img/a.png" becomes "img/a.png", while "//x"
        // loses only its first slash.
        if (cleanPath.startsWith("/")) {
            cleanPath = cleanPath.substring(1);
        }

        // The image is requested with code 100. The LoaderCallback receives this adapter, the row
        // action and the code 20.
        int requestCode = 100;
        ((BankAccountsFragment) target).activity.viewModel.loadImage(
                cleanPath,
                requestCode,
                new LoaderCallback(this, action, 20)
        );
    }

    @Override
    public int getScrollRange() {
        LayoutManagerBase manager = (LayoutManagerBase) this.target;
        int height = manager.height;
        // For example, a height of 800 and a bottom padding of 40 give a scroll range of 760.
        return height - manager.getBottomPadding();
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        Toolbar toolbar = (Toolbar) this.target;
        // While the overflow menu is open the options menu is left alone. Otherwise an Activity
        // context has its options menu invalidated so that it is rebuilt, and any other context
        // type is skipped.
        if (toolbar.isOverflowMenuShowing()) {
            return;
        }
        if (toolbar.getContext() instanceof android.app.Activity) {
            ((android.app.Activity) toolbar.getContext()).invalidateOptionsMenu();
        }
    }

    @Override
    public OptionsConfig getCameraCharacteristics() {
        throw null;
    }

    @Override
    public View getChildAt(int i) {
        // Delegates to the layout manager's childAt with the same index.
        return ((LayoutManagerBase) this.target).childAt(i);
    }

    @Override
    public int getChildCount() {
        return ((LayoutManagerBase) this.target).getTopPadding();
    }

    @Override
    public int getDecoratedTop(View view) {
        ItemLayoutParams params = (ItemLayoutParams) view.getLayoutParams();
        LayoutManagerBase manager = (LayoutManagerBase) this.target;
        manager.getClass();
        // Subtracts the child's top margin from its top edge: topOf 120 with a margin of 8 gives
        // 112. The view's layout params must be ItemLayoutParams.
        return LayoutManagerBase.topOf(view) - params.topMargin;
    }

    @Override
    public void onSelected(SelectedItem trade) {

        Intent resultIntent = new Intent();

        resultIntent.putExtra("trade_side", trade.side);

        resultIntent.putExtra("trade_price", trade.price);


        TradesChartsFragment2 fragment = (TradesChartsFragment2) target;

        // -1 is Activity.RESULT_OK. The result is set before finish so that trade_side and
        // trade_price reach the activity that started this one for a result.
        fragment.activity.setResult(-1, resultIntent);

        fragment.activity.finish();

    }

    @Override
    public int getDecoratedBottom(View view) {
        ItemLayoutParams params = (ItemLayoutParams) view.getLayoutParams();
        LayoutManagerBase manager = (LayoutManagerBase) this.target;
        manager.getClass();
        // Mirrors getDecoratedTop: bottomOf 300 plus a bottom margin of 8 gives 308.
        return LayoutManagerBase.bottomOf(view) + params.bottomMargin;
    }

    @Override
    public void onMessageReceived(String type, PusherEvent event) {
        // Runnable code 0 is posted before any parsing. The event name then selects an order-book
        // or ticker update, and any other name does nothing further.
        ActivityHolder holder = (ActivityHolder) target;

        ((ActivityTrades) holder.owner).runOnUiThread(
                new TradesUpdateRunnable(this, 0)
        );

        String eventType = event.getEventName();
        String dataStr = event.getData();
        boolean isOrders = EventType.ORDERS.equals(eventType);
        ActivityTrades trades = (ActivityTrades) holder.owner;

        if (isOrders) {
            // Both lists are cleared before parsing. A parse failure therefore leaves only the
            // entries added before the failing field.
            trades.buyOrders.clear();
            trades.sellOrders.clear();

            try {
                JSONObject jSONObject = new JSONObject(dataStr);
                JSONArray jSONArraySell = jSONObject.getJSONArray("sell");
                JSONArray jSONArrayBuy = jSONObject.getJSONArray("buy");
                jSONArraySell.length();
                jSONArrayBuy.length();

                // only the last six sell entries are kept
                for (int i = Math.max(0, jSONArraySell.length() - 6); i < jSONArraySell.length(); i++) {
                    // With 10 sell entries, i runs from 4 to 9, so the ids are "4" to "9" and keep
                    // each entry's index in the array.
                    JSONObject jSONObjectSell = jSONArraySell.getJSONObject(i);
                    // Each getDouble throws JSONException if its field is missing or not numeric,
                    // which jumps to the catch and stops the rest of the parse. complete_percent
                    // is truncated to an int, so 57.9 becomes 57.
                    Integer completePercent = (int) jSONObjectSell.getDouble("complete_percent");
                    Double price = jSONObjectSell.getDouble("price");
                    Double totalAmount = jSONObjectSell.getDouble("total_amount");
                    jSONObjectSell.getDouble("total_complete");
                    trades.sellOrders.add(new SelectedItem(String.valueOf(i), "SELL", completePercent, price, totalAmount));
                }

                // Buy entries are taken from the front instead: with 3 entries j runs from 0 to 2,
                // and with 10 it stops at 5.
                int min = Math.min(6, jSONArrayBuy.length());
                for (int j = 0; j < min; j++) {
                    JSONObject jSONObjectBuy = jSONArrayBuy.getJSONObject(j);
                    Integer completePercent = (int) jSONObjectBuy.getDouble("complete_percent");
                    Double price = jSONObjectBuy.getDouble("price");
                    Double totalAmount = jSONObjectBuy.getDouble("total_amount");
                    jSONObjectBuy.getDouble("total_complete");
                    trades.buyOrders.add(new SelectedItem(String.valueOf(j), "BUY", completePercent, price, totalAmount));
                }

                // priceLimit takes the price of the first buy entry. An empty buy array resets it
                // to 0.0.
                if (jSONArrayBuy.length() > 0) {
                    trades.priceLimit = jSONArrayBuy.getJSONObject(0).getDouble("price");
                } else {
                    trades.priceLimit = 0.0d;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // This is posted after the catch, so refresh code 1 runs whether or not parsing
            // succeeded.
            trades.runOnUiThread(new TradesUpdateRunnable(this, 1));

        } else if (EventType.TICKER.equals(eventType)) {
            try {
                JSONObject jSONObject = new JSONObject(dataStr);
                trades.dayMaxPrice = jSONObject.getDouble("day_max_price");
                trades.dayMinPrice = jSONObject.getDouble("day_min_price");
                trades.priceChange = jSONObject.getDouble("last24_price_changes");
                // pendingSync is true for a zero or positive change: 0.0 gives true and -1.5 gives
                // false.
                trades.pendingSync = trades.priceChange >= 0.0d;
                jSONObject.getDouble("min_amount");
                trades.minPrice = jSONObject.getDouble("min_price");
                trades.lastPrice = jSONObject.getDouble("price");
                // The refresh is posted only when every ticker field parsed. On failure, fields
                // assigned before the error keep their new values and no refresh runs.
                trades.runOnUiThread(new TradesUpdateRunnable(this, 2));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResult(String str, String str2, String str3, boolean z) {
        // Builds a ResponseTask2 from this adapter, the flag, the first two strings and the code
        // 9, then runs it on the authentication activity's UI thread.
        ResponseTask2 responseTask2 = new ResponseTask2(this, z, str, str2, 9);
        ActivitySettingsAuthentication activity = (ActivitySettingsAuthentication) this.target;
        activity.runOnUiThread(responseTask2);
    }

}
