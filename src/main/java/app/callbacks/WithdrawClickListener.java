/*
 * Handles clicks on the wallet withdrawal screen, with kind naming the control. The controls close
 * the screen, pick a network, scan an address, paste the address or tag, flip the tag toggle,
 * submit, or open a main tab; any other kind shows a dialog. The submit branch checks the form in
 * a fixed order and stops at the first problem with a message in one of the screen's views. It
 * then sends the request with a WithdrawCallback that receives the reply. The activity's
 * submitting flag keeps a second tap from sending a duplicate.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.a0;

import AppGlobals.AppUtils;

import app.ads.RetrofitClient;
import app.ads.ExchangeApi;
import app.camera.video.ApiCallback;
import models.SelectedItem;
import session.ApiSession;
import json.JsonBuilder;
import app.viewmodel.RequestViewModel;

import telrano.ir.bidarz.activities.ActivityCamera;
import telrano.ir.bidarz.activities.ActivityWalletWithdraw;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;

public final class WithdrawClickListener implements View.OnClickListener {
    public final int kind;
    public final ActivityWalletWithdraw owner;

    public WithdrawClickListener(ActivityWalletWithdraw activity, int kind) {
        this.kind = kind;
        this.owner = activity;
    }

    // Escapes user text so it can be placed inside a JSON string literal
    private static String escapeJson(String text) {
        String quoted = JSONObject.quote(text);
        // For example, a"b becomes a\"b: quote adds the escaping plus surrounding quotes, and the
        // substring drops those two quotes.
        return quoted.substring(1, quoted.length() - 1);
    }

    @Override
    public final void onClick(View v) {
        ActivityWalletWithdraw activity = owner;
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                SelectedItem selected = BaseActivity.buildSelectedItem(activity.feeLayout, v);
                // Changing the network clears the fee text and runs submitWithdraw with the new
                // networkId.
                activity.networkId = (String) selected.key;
                activity.networkName = (String) selected.label;
                activity.feeView.setText("");
                activity.submitWithdraw();
                return;
            case 2:
                // countdown is set to 1 before the camera opens; the scan result comes back
                // through scanLauncher.
                activity.countdown = 1;
                Intent cam = new Intent(activity.currentActivity, ActivityCamera.class);
                cam.putExtra("camera_type", 4);
                cam.putExtra("use_front", false);
                activity.scanLauncher.launch(cam);
                return;
            case 3:
                // Only a plain-text primary clip is pasted; anything else shows a toast.
                if (activity.clipboard.hasPrimaryClip()
                        && activity.clipboard.getPrimaryClipDescription().hasMimeType("text/plain")) {
                    android.content.ClipData.Item item = activity.clipboard.getPrimaryClip().getItemAt(0);
                    activity.addressInput.setText(item.getText());
                } else {
                    Toast.makeText(activity, 2131886949, Toast.LENGTH_SHORT).show();
                }
                return;
            case 4:
                if (activity.clipboard.hasPrimaryClip()
                        && activity.clipboard.getPrimaryClipDescription().hasMimeType("text/plain")) {
                    android.content.ClipData.Item item = activity.clipboard.getPrimaryClip().getItemAt(0);
                    activity.memoInput.setText(item.getText());
                } else {
                    Toast.makeText(activity, 2131886949, Toast.LENGTH_SHORT).show();
                }
                return;
            case 5:
                // The toggle state lives in the icon's tag as the string on; the click flips it
                // and runs submitWithdraw again.
                boolean isOn = "on".equals(activity.toggleIcon.getTag());
                activity.updateToggle(!isOn);
                activity.submitWithdraw();
                return;
            case 6:
                // Restricted accounts see a dialog, and nothing is checked or sent.
                if (activity.app.restricted) {
                    activity.showSimpleDialog();
                    return;
                }
                activity.walletAddress = activity.addressInput.getText().toString();
                activity.memo = activity.memoInput.getText().toString();
                boolean tagOn = "on".equals(activity.toggleIcon.getTag());
                String amountStr = activity.amountInput.getText().toString();
                // Checks run in this order and stop at the first failure: address, then tag unless
                // the toggle is on, then amount text, then network, then amount value.
                if (activity.walletAddress.length() < 1) {
                    activity.balanceView.setText(2131886537);
                    return;
                }
                if (!tagOn && activity.memo.length() < 1) {
                    activity.limitView.setText(2131886541);
                    return;
                }
                if (amountStr.length() < 1) {
                    activity.feeView.setText(2131886538);
                    return;
                }
                if (activity.networkId.length() < 1) {
                    AppUtils.showMessage(activity.currentActivity, activity.getString(2131886540), 1);
                    return;
                }
                // The value stored in feeAmount must be above zero; otherwise the amount message
                // is shown and nothing is sent.
                activity.feeAmount = a0.w(amountStr);
                if (activity.feeAmount <= 0.0) {
                    activity.feeView.setText(2131886538);
                    return;
                }
                // A second tap returns here while submitting is still true.
                if (activity.submitting) return;
                activity.submitting = true;
                RequestViewModel vm = activity.viewModel;
                String coin = activity.coinId;
                String net = activity.networkId;
                // Address and tag are escaped because they go inside quoted JSON strings; coinId
                // and the amount text are inserted bare, as unquoted values.
                String addr = escapeJson(activity.walletAddress);
                String memo = escapeJson(activity.memo);
                WithdrawCallback cb = new WithdrawCallback(activity, 0);
                StringBuilder sb = new StringBuilder();
                sb.append("{");
                ApiSession session = vm.session;
                JsonBuilder.appendParts(sb, (String) session.authFields, "\"coinId\":", coin, ", \"amount\":");
                JsonBuilder.appendParts(sb, amountStr, ", \"walletAddress\":\"", addr, "\", \"walletAddressTag\":\"");
                String json = JsonBuilder.finishParts(sb, memo, "\", \"networkId\":\"", net, "\"}");
                // The reply reaches WithdrawCallback kind 0 through ApiCallback.
                ApiCallback apiCb = new ApiCallback(19, session, cb, false);
                ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
                Call call = api.withdrawFromWallet(RequestBody.create(json, MediaType.Companion.get("application/json")));
                try {
                    // An exception while enqueueing is only printed.
                    call.enqueue(apiCb);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 7:
                activity.openMainTab(activity, 2);
                return;
            default:
                // Every kind above 7 shows this dialog built from two strings.
                AppUtils.buildDialog(activity.currentActivity, activity.getString(2131887703), activity.getString(2131886449), null).show();
                return;
        }
    }
}
