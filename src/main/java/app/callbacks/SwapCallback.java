/*
 * One callback object serves ActivitySwapMain in four roles: server replies, pull-to-refresh,
 * loaded images and coin selection, with kind picking the variant. Replies and images are passed
 * to the UI thread as SwapResultTask or ImageUpdateTask. A picked coin goes into one of two slots
 * and triggers a new quote.
 */
package app.callbacks;

import android.graphics.Bitmap;

import AppGlobals.AppUtils;

import models.CoinInfo;
import app.network.ImageCallback;
import app.network.ResponseCallback;
import navigation.BackHandler;

import app.refresh.RefreshListener;
import telrano.ir.bidarz.activities.ActivitySwapMain;

public final class SwapCallback implements BackHandler, ImageCallback, ResponseCallback, RefreshListener {
    /**
     * Read by onResponse (2 versus others) and onImageLoaded (1 versus others); the two branches
     * of onState act the same.
     */
    public final int kind;
    public final ActivitySwapMain owner;

    public SwapCallback(ActivitySwapMain activity, int kind) {
        this.kind = kind;
        this.owner = activity;
    }

    @Override
    public void onResponse(String status, String message, String body, boolean success) {
        switch (kind) {
            case 2:
                ActivitySwapMain activity = owner;
                // Kind 2 hands task kind 1 to the UI thread and every other kind hands task kind
                // 0; all four reply values are forwarded.
                activity.runOnUiThread(new SwapResultTask(activity, success, status, message, body, 1));
                return;
            default:
                ActivitySwapMain act = owner;
                act.runOnUiThread(new SwapResultTask(act, success, status, message, body, 0));
        }
    }

    @Override
    public void onRefresh() {
        ActivitySwapMain activity = owner;
        activity.fetchRates();
        activity.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onImageLoaded(String imageUrl, boolean isIcon) {
        ActivitySwapMain activity = owner;
        switch (kind) {
            case 1:
                // A null imageUrl is ignored. Otherwise the result of AppUtils.createBitmap goes
                // to the UI thread as image task 0, and other kinds use task 1.
                if (imageUrl != null) {
                    Bitmap bmp = AppUtils.createBitmap(120, activity, imageUrl);
                    activity.runOnUiThread(new ImageUpdateTask(activity, bmp, 0));
                    return;
                }
                return;
            default:
                if (imageUrl != null) {
                    Bitmap bmp2 = AppUtils.createBitmap(120, activity, imageUrl);
                    activity.runOnUiThread(new ImageUpdateTask(activity, bmp2, 1));
                    return;
                }
        }
    }

    @Override
    public void onState(CoinInfo coin) {
        switch (kind) {
            case 0:
                ActivitySwapMain activity = owner;
                // isAutoFill decides which slot the picked coin fills: the secondary one when set,
                // otherwise the primary one. requestQuote then runs for the updated pair.
                if (activity.isAutoFill) {
                    activity.secondaryCoin = coin;
                    activity.updateSecondaryCoin();
                } else {
                    activity.primaryCoin = coin;
                    activity.updatePrimaryCoin();
                }
                activity.requestQuote();
                return;
            default:
                ActivitySwapMain act = owner;
                if (act.isAutoFill) {
                    act.secondaryCoin = coin;
                    act.updateSecondaryCoin();
                } else {
                    act.primaryCoin = coin;
                    act.updatePrimaryCoin();
                }
                act.requestQuote();
        }
    }
}
