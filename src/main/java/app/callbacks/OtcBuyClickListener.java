/*
 * Routes clicks from views of the owning ActivityOTCBuy to actions on that activity, choosing the
 * action by an integer mode fixed when each listener is built. Most modes change that activity's
 * widgets or fields, or call one of its methods. Two modes paste text-only clipboard content into
 * an input, and mode 2 posts a JSON resend request through Retrofit with a wrapped callback.
 * Two-state image toggles keep their state in the view tag as the strings "on" and "off". Every
 * branch returns right after its action, so no case falls through.
 */
package app.callbacks;

import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;

import AppGlobals.AppUtils;

import holders.ActivityHolder;

import app.camera.video.ApiCallback;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityOTCBuy;

import session.ApiSession;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

import text.StringConcat;

import app.viewmodel.RequestViewModel;

public final class OtcBuyClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 16 have their own cases, and any other value,
     * negative ones included, takes the default paste-into-destination branch.
     */
    public final int mode;
    public final ActivityOTCBuy activity;

    public OtcBuyClickListener(ActivityOTCBuy activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityOTCBuy activityOTCBuy = this.activity;
        switch (this.mode) {
            case 0:
                // Paste only runs when a primary clip exists and is described as plain text.
                // Otherwise a short toast is shown and the field is left unchanged. Only the
                // clip's first item is copied into source_panel.
                if (!activityOTCBuy.clipboard.hasPrimaryClip() || !activityOTCBuy.clipboard.getPrimaryClipDescription().hasMimeType("text/plain")) {
                    Toast.makeText(activityOTCBuy, 2131886949, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    ((EditText) activityOTCBuy.findViewById(R.id.source_panel)).setText(activityOTCBuy.clipboard.getPrimaryClip().getItemAt(0).getText());
                    return;
                }
            case 1:
                // Any tag other than "on", including a tag that was never set, counts as off, so
                // the first click switches the toggle on. Turning this toggle off shows editTag,
                // and turning it on hides it.
                if ("on".equals(activityOTCBuy.imageNoTag.getTag())) {
                    activityOTCBuy.imageNoTag.setTag("off");
                    activityOTCBuy.imageNoTag.setImageResource(2131231007);
                    activityOTCBuy.editTag.setVisibility(View.VISIBLE);
                    return;
                }
                activityOTCBuy.imageNoTag.setTag("on");
                activityOTCBuy.imageNoTag.setImageResource(2131231009);
                activityOTCBuy.editTag.setVisibility(View.GONE);
                return;
            case 2: {
                ActivityOTCBuy activityOTCBuy2 = activityOTCBuy;
                // The countdown starts before the request is sent, so it runs whether or not the
                // request later succeeds.
                activityOTCBuy2.startReloadCountdown();
                RequestViewModel viewModel = activityOTCBuy2.viewModel;
                String requestId = activityOTCBuy2.requestId;
                OtcBuyCallback callback = new OtcBuyCallback(activityOTCBuy2, 7);
                ApiSession session = viewModel.session;
                // The body is built by plain concatenation: "{", then the session's authFields
                // text as it is, then the requestId field. With authFields "X" and requestId "42",
                // the body is {X"requestId":"42"}.
                String json = StringConcat.appendAndBuild(new StringBuilder("{"), (String) session.authFields, "\"requestId\":\"", requestId, "\"}");
                // The Retrofit response goes to this ApiCallback, which holds the session and the
                // OtcBuyCallback built with mode 7.
                ApiCallback apiCallback = new ApiCallback(19, session, callback, false);
                ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
                Call call = api.resendOtcBuyToken(RequestBody.create(json, MediaType.Companion.get("application/json")));
                // enqueue runs the call asynchronously, so this catch only sees exceptions thrown
                // while queuing. Network and server failures reach the callback instead.
                try {
                    call.enqueue(apiCallback);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 3:
                ActivityOTCBuy activityOTCBuy3 = activityOTCBuy;
                activityOTCBuy3.dialPhone(AppUtils.normalizeText(activityOTCBuy3.mobileText));
                return;
            case 4:
                ActivityOTCBuy activityOTCBuy4 = activityOTCBuy;
                activityOTCBuy4.loadPendingRequest();
                return;
            case 5:
                ActivityOTCBuy activityOTCBuy5 = activityOTCBuy;
                // The link puts the normalized emailText after phone= in the query string.
                activityOTCBuy5.openUriChooser(Uri.parse("https://api.whatsapp.com/send?phone=" + AppUtils.normalizeText(activityOTCBuy5.emailText)));
                return;
            case 6:
                // amount is set before updatePrices, so the recalculated prices use the minimum.
                // Commas are stripped from the formatted text: if the formatter renders the
                // minimum as "1,000", the field gets "1000".
                Double valueOf = activityOTCBuy.minBuyAmount;
                activityOTCBuy.amount = valueOf;
                activityOTCBuy.editAmount.setText(activityOTCBuy.formatter.format(valueOf).replace(",", ""));
                activityOTCBuy.updatePrices();
                return;
            case 7:
                // Follows the same tag convention as mode 1, but this toggle only swaps its own
                // image.
                if ("on".equals(activityOTCBuy.imageAgreement.getTag())) {
                    activityOTCBuy.imageAgreement.setTag("off");
                    activityOTCBuy.imageAgreement.setImageResource(2131231007);
                    return;
                }
                activityOTCBuy.imageAgreement.setTag("on");
                activityOTCBuy.imageAgreement.setImageResource(2131231009);
                return;
            case 8:
                activityOTCBuy.getClass();
                // Any view other than layoutPrimaryOption is treated as the secondary choice. That
                // choice is selected with walletType 1 and the payment plus button hidden, unless
                // internalWalletDenied is true. In that case the upgrade dialog opens, and the
                // selection and walletType stay as they were. Clicking the primary layout selects
                // it, shows the plus button and sets walletType 2.
                if (view.getId() != R.id.layoutPrimaryOption && !activityOTCBuy.internalWalletDenied) {
                    activityOTCBuy.layoutSecondaryOption.setBackgroundResource(2131231390);
                    ((ImageView) activityOTCBuy.layoutSecondaryOption.findViewById(R.id.uncheckbox_b)).setImageResource(2131231159);
                    activityOTCBuy.layoutPrimaryOption.setBackgroundResource(2131231355);
                    ((ImageView) activityOTCBuy.layoutPrimaryOption.findViewById(R.id.uncheckbox_a)).setImageResource(2131231161);
                    activityOTCBuy.findViewById(R.id.payment_plus_btn).setVisibility(View.GONE);
                    activityOTCBuy.walletType = 1;
                    return;
                } else if (view.getId() != R.id.layoutPrimaryOption) {
                    activityOTCBuy.showUpgradeDialog();
                    return;
                } else {
                    activityOTCBuy.layoutPrimaryOption.setBackgroundResource(2131231390);
                    ((ImageView) activityOTCBuy.layoutPrimaryOption.findViewById(R.id.uncheckbox_a)).setImageResource(2131231159);
                    activityOTCBuy.layoutSecondaryOption.setBackgroundResource(2131231354);
                    ((ImageView) activityOTCBuy.layoutSecondaryOption.findViewById(R.id.uncheckbox_b)).setImageResource(2131231161);
                    activityOTCBuy.findViewById(R.id.payment_plus_btn).setVisibility(View.VISIBLE);
                    activityOTCBuy.walletType = 2;
                    return;
                }
            case 9:
                // While isLoading is true the click is ignored and the activity stays open.
                if (!activityOTCBuy.isLoading) {
                    activityOTCBuy.finish();
                    return;
                }
                return;
            case 10:
                // validateStep is set first, so it is already true when goToStep(-1, false) runs.
                activityOTCBuy.validateStep = true;
                activityOTCBuy.goToStep(-1, false);
                return;
            case 11:
                ActivityOTCBuy activityOTCBuy6 = activityOTCBuy;
                activityOTCBuy6.openUriChooser(Uri.parse(activityOTCBuy6.getString(2131887637)));
                return;
            case 12:
                ActivityOTCBuy activityOTCBuy7 = activityOTCBuy;
                // The dialog is created on currentActivity and is given an ActivityHolder built
                // from this activity with mode 26.
                AppUtils.createDialog(activityOTCBuy7.currentActivity, 2131558604, true, new ActivityHolder(activityOTCBuy7, 26)).show();
                return;
            case 13:
                // Modes 13 and 14 both take the key of the item built from layoutNetworks and the
                // clicked view, and store it as networkId. The key is cast to String, so a key of
                // any other type throws ClassCastException.
                activityOTCBuy.networkId = (String) BaseActivity.buildSelectedItem(activityOTCBuy.layoutNetworks, view).key;
                return;
            case 14:
                activityOTCBuy.networkId = (String) BaseActivity.buildSelectedItem(activityOTCBuy.layoutNetworks, view).key;
                return;
            case 15:
                ActivityOTCBuy activityOTCBuy8 = activityOTCBuy;
                // The picker reports back through an OtcBuyCallback built with mode 5, and
                // coinSymbol is passed as its third argument.
                activityOTCBuy8.showPicker(4, new OtcBuyCallback(activityOTCBuy8, 5), activityOTCBuy8.coinSymbol);
                return;
            case 16:
                ActivityOTCBuy activityOTCBuy9 = activityOTCBuy;
                // Does the same as mode 11, opening a chooser for the same string resource.
                activityOTCBuy9.openUriChooser(Uri.parse(activityOTCBuy9.getString(2131887637)));
                return;
            default:
                // Reached by any mode outside 0 to 16. It applies the same plain-text clipboard
                // check as mode 0 but fills destination_panel.
                if (!activityOTCBuy.clipboard.hasPrimaryClip() || !activityOTCBuy.clipboard.getPrimaryClipDescription().hasMimeType("text/plain")) {
                    Toast.makeText(activityOTCBuy, 2131886949, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    ((EditText) activityOTCBuy.findViewById(R.id.destination_panel)).setText(activityOTCBuy.clipboard.getPrimaryClip().getItemAt(0).getText());
                    return;
                }
        }
    }
}
