package app.callbacks;

import AppGlobals.AppUtils;

import models.BankAccount;

import org.json.JSONArray;
import org.json.JSONObject;

import telrano.ir.bidarz.activities.ActivityFinancialCompensate;

public final class CompensateResponseHandler implements Runnable {
    public final int kind;
    public final ActivityFinancialCompensate activity;
    public final boolean success;
    public final String status;
    public final String message;
    public final String body;

    public CompensateResponseHandler(ActivityFinancialCompensate activity, boolean success, String status, String message, String body, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.success = success;
        this.status = status;
        this.message = message;
        this.body = body;
    }

    @Override
    public final void run() {
        ActivityFinancialCompensate activity = this.activity;
        if (!this.success) {
            AppUtils.showMessage(activity.currentActivity, activity.getString(2131887388), 1);
            return;
        }
        if ("error".equals(this.status)) {
            AppUtils.showMessage(activity.currentActivity, this.message, 1);
            return;
        }
        try {
            switch (kind) {
                case 0: {
                    activity.bankAccounts.clear();
                    JSONArray results = new JSONObject(this.body).getJSONArray("results");
                    int length = results.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject item = results.getJSONObject(i);
                        String image = item.getString("img").replace("\\", "");
                        BankAccount account = new BankAccount(String.valueOf(item.getInt("id")), image, image, item.getString("bankTitle"),
                                item.getString("fullName"), item.getString("accountNumber"), item.getString("cardNumber"), item.getString("shaba"),
                                item.getInt("status") == 1);
                        activity.bankAccounts.add(account);
                        if (account.id.equals(activity.bankAccountId)) {
                            activity.showSelectedAccount(account);
                        }
                    }
                    break;
                }
                case 1: {
                    JSONArray sections = new JSONObject(this.body).getJSONArray("results");
                    int count = sections.length();
                    for (int i = 0; i < count; i++) {
                        JSONObject section = sections.getJSONObject(i);
                        String name = section.getString("section");
                        if (name.startsWith("withdraw") || name.startsWith("compensat")) {
                            StringBuilder text = new StringBuilder();
                            JSONArray content = section.getJSONArray("content");
                            for (int j = 0; j < content.length(); j++) {
                                if (j > 0) {
                                    text.append("\n");
                                }
                                text.append(content.getJSONObject(j).getString("text"));
                            }
                            activity.descriptionText.setText(text.toString());
                            break;
                        }
                    }
                    break;
                }
                default: {
                    activity.amount = new JSONObject(this.body).getJSONObject("results").getDouble("balance");
                    activity.compensateButton.setText(String.format(activity.getString(2131886645), activity.numberFormatter.formatDecimal(activity.amount)));
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
