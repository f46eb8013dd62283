package app.callbacks;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

import AppGlobals.AppUtils;

import hosts.CurrencyHost;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import telrano.ir.bidarz.activities.ActivityAuthenticationVideo;

public final class ApiCallbackAdapter implements Callback<String> {
    public final Object target;
    public final int kind;

    public ApiCallbackAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onResponse(Call<String> call, Response<String> response) {
        String body = "{}";
        if (response.isSuccessful()) {
            body = response.body();
        } else if (response.errorBody() != null) {
            try {
                body = response.errorBody().string();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String status = "";
        String message = "";
        boolean success = false;
        if (body != null) {
            try {
                JSONObject json = new JSONObject(body);
                if (json.has("error") && json.getBoolean("error")) {
                    status = "error";
                    message = json.getString(json.has("message") ? "message" : "errorMessageFa");
                }
                success = response.isSuccessful() || "error".equals(status);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        onResult(status, message, success);
    }

    @Override
    public final void onFailure(Call<String> call, Throwable t) {
        onResult("", "", false);
    }

    private void onResult(String status, String message, boolean success) {
        switch (kind) {
            default: {
                ActivityAuthenticationVideo activity = (ActivityAuthenticationVideo) ((CurrencyHost) target).activity;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.submitButton.setTag("");
                        activity.uploadStatus.setVisibility(View.GONE);
                        activity.progressBar.setVisibility(View.GONE);
                        if (success && !"error".equals(status)) {
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                            return;
                        }
                        activity.placeholder.setVisibility(View.VISIBLE);
                        activity.submitButton.setVisibility(View.VISIBLE);
                        AppUtils.showMessage(activity, success ? message : activity.getString(2131887388), 1);
                    }
                });
                break;
            }
        }
    }
}
