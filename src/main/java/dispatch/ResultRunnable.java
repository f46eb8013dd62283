package dispatch;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import AppGlobals.AppUtils;

import app.models.FeeItem;

import telrano.ir.bidarz.activities.ActivityWalletHelp;

public final class ResultRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final String body;
    public final boolean success;

    public ResultRunnable(int kind, Object target, String body, boolean success) {
        this.kind = kind;
        this.target = target;
        this.body = body;
        this.success = success;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2: {
                ActivityWalletHelp activity = (ActivityWalletHelp) this.target;
                activity.contentContainer.setVisibility(View.GONE);
                activity.faqItems.clear();
                if (this.success && this.body != null) {
                    try {
                        JSONObject json = new JSONObject(this.body);
                        JSONArray results = json.optJSONArray("results");
                        if (results == null) {
                            results = json.optJSONArray("items");
                        }
                        int count = results != null ? results.length() : 0;
                        for (int i = 0; i < count; i++) {
                            JSONObject coin = results.getJSONObject(i);
                            FeeItem item = new FeeItem();
                            item.title = coin.optString("name", coin.optString("title", ""));
                            item.value = coin.optString("symbol", coin.optString("value", ""));
                            item.discount = coin.optDouble("discount", 0.0);
                            activity.faqItems.add(item);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AppUtils.showToast(activity, activity.getString(2131887388), 1);
                }
                activity.faqAdapter.notifyDataSetChanged();
                activity.emptyContainer.setVisibility(activity.faqItems.isEmpty() ? View.VISIBLE : View.GONE);
                return;
            }
            default:
                throw new IllegalStateException("Unknown result kind " + this.kind);
        }
    }
}
