package app.camera.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import org.json.JSONObject;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.callbacks.WalletStakeHistoryCallback;
import app.dialog.ItemListener;
import app.network.ImageCallback;
import app.network.ResponseCallback;
import app.ui.holder.ItemActionListener;
import app.viewmodel.RequestViewModel;
import models.BankAccount;
import models.StakeHistoryItem;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import session.ApiSession;
import telrano.ir.bidarz.activities.ActivityP2PSell;
import telrano.ir.bidarz.activities.ActivityWalletStakeHistory;

public final class ApiCallback implements Callback<String>, ItemActionListener, ImageCallback, DialogInterface.OnClickListener, ResponseCallback {
    public final int kind;
    public final Object target;
    public final Object extra;
    public final boolean flag;
    public ViewGroup root;
    public Activity activity;
    public Handler handler;
    public RequestViewModel viewModel;
    public String captchaId = "";
    public String captchaValue = "";
    public boolean loading;
    public ImageView captchaImage;
    public ImageView sliderImage;
    public ImageButton closeButton;
    public ProgressBar progressBar;
    public ItemListener listener;
    public androidx.lifecycle.MutableLiveData<Object> liveData = new androidx.lifecycle.MutableLiveData<>();

    public ApiCallback() {
        this.kind = 14;
        this.target = null;
        this.extra = null;
        this.flag = false;
    }

    public ApiCallback(int kind, Object target, Object extra, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.flag = flag;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        String body = null;
        if (response.isSuccessful()) {
            body = response.body();
        } else {
            try {
                if (response.errorBody() != null) {
                    body = response.errorBody().string();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String status = "";
        String message = "";
        boolean success = false;
        switch (kind) {
            case 18:
                success = response.isSuccessful() && body != null;
                if (!success && body != null) {
                    status = "error";
                    try {
                        JSONObject json = new JSONObject(body);
                        message = json.optString("message", json.optString("error", ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                if (body != null) {
                    try {
                        JSONObject json = new JSONObject(body);
                        message = json.optString("message");
                        if (json.has("error") && json.getBoolean("error")) {
                            status = "error";
                            message = json.getString(json.has("message") ? "message" : "errorMessageFa");
                        } else {
                            status = json.optString("status");
                        }
                        success = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
        ((ResponseCallback) extra).onResponse(status, message, body, success);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        t.printStackTrace();
        ((ResponseCallback) extra).onResponse("", "", null, false);
    }

    @Override
    public void onAction(int position, BankAccount account) {
        ActivityP2PSell activity = (ActivityP2PSell) target;
        activity.viewModel.loadImage(account.iconUrl, 100, new ApiCallback(15, activity, Integer.valueOf(position), false));
    }

    @Override
    public void onSelect(BankAccount account) {
        ActivityP2PSell activity = (ActivityP2PSell) target;
        activity.selectedBankAccount = account;
        ((Dialog) extra).dismiss();
        activity.bindExchangeDetails();
        activity.noteInput.setText(String.format(activity.getString(2131886622), account.bankName));
    }

    @Override
    public void onImageLoaded(String key, boolean success) {
        ActivityP2PSell activity = (ActivityP2PSell) target;
        if (success) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.bankAccountAdapter.notifyItemChanged((Integer) extra);
                }
            });
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityWalletStakeHistory activity = (ActivityWalletStakeHistory) target;
        StakeHistoryItem item = (StakeHistoryItem) extra;
        activity.progressView.setVisibility(View.VISIBLE);
        ApiSession session = activity.viewModel.session;
        String json = "{" + session.authFields + "\"id\":\"" + item.id + "\"}";
        ApiCallback callback = new ApiCallback(19, session, new WalletStakeHistoryCallback(activity, 1), false);
        Call<String> call = RetrofitClient.getV4Retrofit().create(ExchangeApi.class)
                .cancelStake(RequestBody.create(json, MediaType.get("application/json")));
        try {
            call.enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void load() {
        loading = true;
        captchaValue = "";
        progressBar.setVisibility(View.VISIBLE);
        ApiSession session = viewModel.session;
        String json = "{\"apikey\":\"" + session.apiKey + "\"}";
        Call<String> call = RetrofitClient.getV5Retrofit().create(ExchangeApi.class)
                .getCaptcha(RequestBody.create(json, MediaType.get("application/json")));
        try {
            call.enqueue(new ApiCallback(19, session, this, false));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(String status, String message, String body, boolean success) {
        Bitmap background = null;
        Bitmap slider = null;
        String error = null;
        if (!success) {
            error = activity.getString(2131887388);
        } else if ("error".equals(status)) {
            error = message;
        } else {
            try {
                JSONObject results = new JSONObject(body).getJSONObject("results");
                captchaId = results.getString("id");
                byte[] image = Base64.decode(results.getString("image"), Base64.DEFAULT);
                byte[] piece = Base64.decode(results.getString("slider"), Base64.DEFAULT);
                background = BitmapFactory.decodeByteArray(image, 0, image.length);
                slider = BitmapFactory.decodeByteArray(piece, 0, piece.length);
            } catch (Exception e) {
                e.printStackTrace();
                error = message;
            }
        }
        final Bitmap shownImage = background;
        final Bitmap shownSlider = slider;
        final String shownError = error;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                progressBar.setVisibility(View.GONE);
                if (shownError != null) {
                    listener.onDialogError(shownError);
                } else {
                    captchaImage.setImageBitmap(shownImage);
                    sliderImage.setImageBitmap(shownSlider);
                    sliderImage.setTranslationX(0f);
                    Object dialog = closeButton.getTag();
                    if (dialog instanceof Dialog) {
                        listener.onDialogShown((Dialog) dialog);
                    }
                }
            }
        });
    }
}
