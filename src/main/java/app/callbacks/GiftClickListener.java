package app.callbacks;

import android.view.View;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.camera.video.ApiCallback;

import models.SelectedItem;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;

import session.ApiSession;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityGiftMain;

public final class GiftClickListener implements View.OnClickListener {

    public final ActivityGiftMain activity;

    public final int kind;

    public GiftClickListener(ActivityGiftMain activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ActivityGiftMain gift = this.activity;
        switch (this.kind) {
            case 0: {
                SelectedItem selected = BaseActivity.buildSelectedItem(gift.networksContainer, view);
                try {
                    gift.selection.networkId = Integer.parseInt(String.valueOf(selected.key));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                gift.selection.price = 0;
                gift.statusText.setText(R.string.emptyItemInfo);
                return;
            }
            case 1:
                gift.finish();
                return;
            case 3:
                gift.showPicker(5, new GiftMainListener(gift, 0), gift.selectedCoin != null ? gift.selectedCoin.id : null);
                return;
            case 4: {
                if (gift.isLoading) {
                    return;
                }
                if (gift.selection.orderId < 0) {
                    gift.selection.orderId = 0;
                    gift.selection.price = 0;
                    gift.coinButton.setText(R.string.pay);
                    gift.showCoin(null);
                    gift.showPicker(5, new GiftMainListener(gift, 0), null);
                    return;
                }
                if (gift.selection.price <= 0) {
                    gift.submitPurchase();
                    return;
                }
                gift.isLoading = true;
                ApiSession session = gift.viewModel.session;
                ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
                Call call;
                GiftMainListener listener;
                if (gift.selection.orderId > 0) {
                    String json = "{" + session.authFields + " \"orderId\":" + gift.selection.orderId + ", \"orderNumber\":" + JSONObject.quote(gift.selection.orderNumber)
                            + ", \"twoFaCode\":" + JSONObject.quote(gift.inputEdit.getText().toString()) + "}";
                    call = api.confirmBidgiftPayment(RequestBody.create(json, MediaType.Companion.get("application/json")));
                    listener = new GiftMainListener(gift, 2);
                } else {
                    String json = "{" + session.authFields + " \"itemId\":" + gift.selection.item.id + ", \"coinId\":" + gift.selection.coinId + ", \"networkId\":" + gift.selection.networkId + "}";
                    call = api.payBidgift(RequestBody.create(json, MediaType.Companion.get("application/json")));
                    listener = new GiftMainListener(gift, 1);
                }
                try {
                    call.enqueue(new ApiCallback(19, session, listener, false));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default:
                if (gift.pickerDialog != null && gift.pickerDialog.dialog != null && !gift.pickerDialog.dialog.isShowing()) {
                    gift.pickerDialog.dialog.show();
                }
                return;
        }
    }
}
