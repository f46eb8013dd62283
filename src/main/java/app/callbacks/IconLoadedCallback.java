package app.callbacks;

import android.app.Activity;

import app.network.ImageCallback;
import app.ui.holder.MultiViewTypeAdapter;

public final class IconLoadedCallback implements ImageCallback {
    public final int kind;
    public final Object listener;
    public final int position;

    public IconLoadedCallback(Object listener, int position, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onImageLoaded(String key, boolean success) {
        if (key == null) {
            return;
        }
        final MultiViewTypeAdapter adapter;
        Activity activity;
        switch (this.kind) {
            case 0:
            case 1: {
                SwapHistoryCallback swapCallback = (SwapHistoryCallback) this.listener;
                activity = swapCallback.activity;
                adapter = swapCallback.activity.historyAdapter;
                break;
            }
            default: {
                DepositHolder wallet = (DepositHolder) ((MultiCallback) this.listener).target;
                activity = wallet.activity;
                adapter = wallet.coinAdapter;
                break;
            }
        }
        if (activity == null || adapter == null) {
            return;
        }
        final int row = this.position;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (row >= 0 && row < adapter.getItemCount()) {
                    adapter.notifyItemChanged(row);
                }
            }
        });
    }
}
