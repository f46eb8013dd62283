/*
 * Bundles many callback interfaces into one class. Every method casts the single shared target to
 * the type that callback needs: a bank-account list fragment, trades and chart activities, a
 * custom list layout, a camera characteristics reader, a Gson Type, a token manager, a biometric
 * fragment or a diff task. The constructor used therefore decides which methods may be called, and
 * a method whose cast does not match the target throws ClassCastException. Several interface
 * methods have empty bodies. The class holds no state besides target; every change lands on the
 * target or on objects reached through it.
 */
package app.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;

import com.google.android.gms.internal.base.zac;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.List;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityTrades;
import telrano.ir.bidarz.activities.ActivityTradesCharts;

public final class ActivityHolder2 implements app.dialog.ItemListener, stream.DataCallback, app.ui.holder.OfferActionCallbacks, app.ui.holder.ItemSelectionCallback, com.google.android.gms.common.api.internal.RemoteCall, com.google.gson.internal.ObjectConstructor, connection.ConnectionListener, androidx.lifecycle.Observer, camera.ZoomHandler, OnFailureListener, recycler.BoundsCallback {
    /**
     * The one object every method works on; being final, it fixes for the instance's lifetime
     * which callbacks can run without a ClassCastException.
     */
    public final Object target;

    @Override
    public void onOfferChosen(int position, models.BankAccount account) {
        // Every other account that is currently expanded is collapsed and its row redrawn, so
        // after the toggle below at most one row stays open.
        FinancialTabsFragment tabsFragment = (FinancialTabsFragment) target;
        for (int i = 0; i < tabsFragment.items.size(); i++) {
            if (i != position) {
                if (((models.BankAccount) tabsFragment.items.get(i)).expanded) {
                    ((models.BankAccount) tabsFragment.items.get(i)).expanded = false;
                    tabsFragment.adapter.notifyItemChanged(i);
                }
            }
        }
        account.expanded = !account.expanded;
        tabsFragment.adapter.notifyItemChanged(position);
        // The loading flag makes the height change happen once: the first choice grows the list to
        // 500 pixels past its measured height, e.g. 800 becomes 1300, and later choices leave it
        // alone while loading stays true.
        if (!tabsFragment.loading) {
            tabsFragment.loading = true;
            ViewGroup.LayoutParams layoutParams = tabsFragment.recyclerView.getLayoutParams();
            layoutParams.height = tabsFragment.recyclerView.getMeasuredHeight() + 500;
            tabsFragment.recyclerView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onRelease(models.BankAccount account) {
    }

    /**
     * The api argument is not kept; the request becomes the target, which accept later writes into
     * the parcel.
     */
    public ActivityHolder2(remote.RemoteApi api, playservices.ServiceRequest request) {
        target = request;
    }

    @Override
    public void onDialogShown(Dialog dialog) {
        TextView textView = dialog.findViewById(R.id.text);
        ActivityTrades mainActivity = (ActivityTrades) target;
        // Each of the day's min and max prices is formatted with the quote currency through
        // temp_price, then both go into hint_confirm, min first and max second.
        textView.setText(String.format(mainActivity.getString(R.string.hint_confirm), String.format(mainActivity.getString(R.string.temp_price), mainActivity.numberFormatter.format(mainActivity.dayMinPrice), mainActivity.quoteCurrency), String.format(mainActivity.getString(R.string.temp_price), mainActivity.numberFormatter.format(mainActivity.dayMaxPrice), mainActivity.quoteCurrency)));
    }

    @Override
    public void onReset() {

    }

    @Override
    public void onCaptureCompleted(TotalCaptureResult result) {
    }

    @Override
    public void accept(Object request, Object tcs) {
        playservices.ServiceClient client = (playservices.ServiceClient) request;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) tcs;
        playservices.TaskCallback callback = new playservices.TaskCallback(taskCompletionSource, 0);
        playservices.RemoteService service = (playservices.RemoteService) client.getService();
        // The parcel is filled in a fixed order, callback first and the target request second,
        // then sent with code 1; a Parcel is read back in write order, so swapping these writes
        // changes what the receiving side reads.
        Parcel parcel = service.zaa();
        zac.zad(parcel, callback);
        zac.zac(parcel, (playservices.ServiceRequest) target);
        service.zac(1, parcel);
    }

    @Override
    public void onRequestChanged(CallbackAdapter request) {
    }

    @Override
    public void onDisputeClicked(models.BankAccount account) {
    }

    @Override
    public void onOptionSelected(int option, models.BankAccount account) {
        // Only one leading slash is removed: /img/a.png becomes img/a.png while //a keeps one
        // slash. The trimmed path is loaded through the host activity's view model with a loader
        // callback wrapping this holder and the chosen option.
        String path = account.imageUrl;
        if (path.startsWith("/")) path = path.substring(1);
        ((FinancialTabsFragment) target).activity.viewModel.loadImage(path, 100, new loaders.LoaderCallback(this, option, 19));
    }

    @Override
    public void refreshCharts() {
        // Posts a UI-thread task built on this holder, then subscribes a new chart listener under
        // the pair key base, dash, quote, so base A and quote B listen on A-B.
        com.google.android.material.timepicker.e_2 viewListener = new com.google.android.material.timepicker.e_2(this, 28);
        ((ActivityTradesCharts) target).runOnUiThread(viewListener);
        app.ads.EventType.getInstance().subscribe(((ActivityTradesCharts) target).baseCurrency + "-" + ((ActivityTradesCharts) target).quoteCurrency, new TradesChartsEventListener((ActivityTradesCharts) target));
    }

    @Override
    public int getScrollRange() {
        // Width less right padding, e.g. width 1080 with right padding 40 gives 1040.
        recycler.ListLayout layout = (recycler.ListLayout) target;
        return layout.width - layout.getPaddingRight();
    }

    @Override
    public void onDialogDismissed() {

    }

    @Override
    public void onAccept(models.BankAccount account) {
        ((FinancialTabsFragment) target).copyToClipboard(account.accountNumber);
    }

    @Override
    public void onCancel(models.BankAccount account) {
        ((FinancialTabsFragment) target).copyToClipboard(account.cardNumber);
    }

    @Override
    public int getDecoratedTop(View view) {
        // Decorated left edge minus the left margin, giving the child's outer left edge; the
        // discarded getClass call throws NullPointerException if the layout reference is null.
        recycler.ItemLayoutParams layoutParams = (recycler.ItemLayoutParams) view.getLayoutParams();
        recycler.ListLayout layout = (recycler.ListLayout) target;
        layout.getClass();
        return recycler.ListLayout.getDecoratedLeft(view) - layoutParams.leftMargin;
    }

    @Override
    public float getMaxDigitalZoom() {
        // A missing or below-one limit is clamped to 1, so null or 0.5 gives 1 and 4.0 stays 4.0;
        // the result is never below the default zoom returned by getDefaultZoom.
        Float f = (Float) ((characteristics.CharacteristicsReader) target).get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        return f == null ? 1 : f < 1 ? 1 : f;
    }

    @Override
    public void onConfirm(models.BankAccount account) {
        ((FinancialTabsFragment) target).copyToClipboard(account.iban);
    }

    @Override
    public void onSelected(models.SelectedItem selectedItem) {
        // The chosen side and price are returned to the starter of the host activity under
        // trade_side and trade_price with RESULT_OK; setResult comes before finish so the result
        // is attached when the activity closes.
        Intent result = new Intent();
        result.putExtra("trade_side", selectedItem.side);
        result.putExtra("trade_price", selectedItem.price);
        ((TradesChartsFragment2) target).activity.setResult(Activity.RESULT_OK, result);
        ((TradesChartsFragment2) target).activity.finish();
    }

    @Override
    public View getChildAt(int index) {
        return ((recycler.ListLayout) target).getChildAt(index);
    }

    @Override
    public int getChildCount() {
        return ((recycler.ListLayout) target).getPaddingLeft();
    }

    @Override
    public void onDialogError(String value) {
        // The dialog's error text is ignored; the host's loading flag is cleared and its open
        // orders are requested again.
        ActivityTrades mainActivity = (ActivityTrades) target;
        mainActivity.loading = false;
        mainActivity.loadOpenOrders();
    }

    @Override
    public void onFailure(Exception exception) {
        // Only ServiceException failures reschedule; any other exception leaves no retry posted
        // here.
        if ((exception instanceof errors.ServiceException)) {
            logging.Logger logger = tokens.TokenRefresher.LOGGER;
            logger.log("Failure to refresh token; scheduling refresh after failure");
            tokens.TokenRefresher refreshTask = (tokens.TokenRefresher) ((session.TokenManager) target).refresher;
            // On failure, backoff the next attempt
            long delay = (int) refreshTask.delaySeconds;
            // Backoff doubles up to a cap of 960 seconds: 30, 60, 120, 240 and 480 double, so 480
            // becomes 960; 960 stays; any other value, e.g. 0 or 45, restarts at 30.
            switch ((int) delay) {
                case 30:
                case 60:
                case 120:
                case 240:
                case 480:
                    delay = 2L * refreshTask.delaySeconds;
                    break;
                case 960:
                    break;
                default:
                    delay = 30;
            }
            refreshTask.delaySeconds = delay;
            long now = System.currentTimeMillis();
            // Both the next refresh time and the posted delay use the new delaySeconds in
            // milliseconds, e.g. 60 gives now plus 60000 and a 60000 ms postDelayed.
            refreshTask.nextRefreshTime = now + refreshTask.delaySeconds * 1000;
            logger.log(util.StringUtil.concat("Scheduling refresh for ", refreshTask.nextRefreshTime));
            refreshTask.handler.postDelayed(refreshTask.refreshRunnable, refreshTask.delaySeconds * 1000);
        }
    }

    @Override
    public int getDecoratedBottom(View view) {
        // Counterpart of getDecoratedTop on the right side: decorated right edge plus the right
        // margin.
        recycler.ItemLayoutParams layoutParams = (recycler.ItemLayoutParams) view.getLayoutParams();
        recycler.ListLayout layout = (recycler.ListLayout) target;
        layout.getClass();
        return recycler.ListLayout.getDecoratedRight(view) + layoutParams.rightMargin;
    }

    @Override
    public float getDefaultZoom() {
        return 1.0f;
    }

    @Override
    public Object construct() {
        // The stored Type must be parameterized with a concrete Class as its first argument, so
        // EnumMap<Color, String> yields new EnumMap(Color.class). A raw EnumMap, or a wildcard or
        // type-variable key, throws JsonIOException.
        Type genericType = (Type) target;
        if (!(genericType instanceof ParameterizedType)) {
            throw new com.google.gson.JsonIOException("Invalid EnumMap type: " + genericType.toString());
        }
        Type typeArgument = ((ParameterizedType) genericType).getActualTypeArguments()[0];
        if (!(typeArgument instanceof Class)) {
            throw new com.google.gson.JsonIOException("Invalid EnumMap type: " + genericType.toString());
        } else {
            return (EnumMap) new EnumMap((Class) typeArgument);
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onChanged(Object item) {
        // Only true is handled; false skips everything, including clearing the pending flag.
        if ((boolean) item) {
            biometric.BiometricFragment fragment = (biometric.BiometricFragment) target;
            if (fragment.isManagingDeviceCredentialButton()) {
                fragment.onCredentialButtonPressed();
            } else {
                biometric.BiometricViewModel viewModel = fragment.mViewModel;
                String negativeText = viewModel.negativeButtonText;
                // With no negative text set, an empty text is used when promptInfo exists, and the
                // resource string only when both are missing.
                if (negativeText == null) {
                    if (viewModel.promptInfo != null) {
                        negativeText = "";
                    } else {
                        negativeText = null;
                    }
                }
                fragment.sendErrorAndDismiss(13, negativeText == null ? fragment.getString(2131886392) : negativeText);
                fragment.dismiss(2);
            }
            // Cleared after either branch, so the press counts as handled.
            fragment.mViewModel.setNegativeButtonPending(false);
        }
    }

    public boolean areItemsTheSame(int oldIndex, int newIndex) {
        Object oldItem = ((List) ((diff.DiffTask) target).oldList).get(oldIndex);
        Object newItem = ((List) ((diff.DiffTask) target).newList).get(newIndex);
        // Nulls are settled here rather than by the comparer: two nulls match and a null against
        // an item does not; only two non-null items reach the differ's configured ItemCallback.
        if (oldItem == null || newItem == null) {
            return oldItem == null && newItem == null;
        }
        return ((androidx.recyclerview.widget.DiffUtil.ItemCallback) ((recycler.ListDiffer) ((diff.DiffTask) target).differ).config.comparer).areItemsTheSame(oldItem, newItem);
    }

    @Override
    public void onPageSelected(int position) {

    }

    public boolean areContentsTheSame(int oldIndex, int newIndex) {
        Object oldItem = ((List) ((diff.DiffTask) target).oldList).get(oldIndex);
        Object newItem = ((List) ((diff.DiffTask) target).newList).get(newIndex);
        // Same null rule as areItemsTheSame before the comparer judges contents.
        if (oldItem == null || newItem == null) {
            return oldItem == null && newItem == null;
        }
        return ((androidx.recyclerview.widget.DiffUtil.ItemCallback) ((recycler.ListDiffer) ((diff.DiffTask) target).differ).config.comparer).areContentsTheSame(oldItem, newItem);
    }

    public void onChangeCompleted(int oldStartIndex, int oldCount) {
        // The first argument indexes the old list and the second the new list; both items must be
        // non-null or AssertionError is thrown.
        Object oldItem = ((List) ((diff.DiffTask) target).oldList).get(oldStartIndex);
        Object newItem = ((List) ((diff.DiffTask) target).newList).get(oldCount);
        if (oldItem == null || newItem == null) {
            throw new AssertionError();
        }
        ((androidx.recyclerview.widget.DiffUtil.ItemCallback) ((recycler.ListDiffer) ((diff.DiffTask) target).differ).config.comparer).getClass();
    }

    /**
     * General constructor: the caller's target decides which callbacks of this class can be used.
     */
    public ActivityHolder2(Object target) {
        this.target = target;
    }

    public ActivityHolder2() {
        // The target is the ExtraCroppingQuirk entry taken from the registry's all map.
        ExtraCroppingQuirk croppingQuirk = (ExtraCroppingQuirk) quirks.QuirkRegistry.all.get(ExtraCroppingQuirk.class);
        target = croppingQuirk;
    }
}
