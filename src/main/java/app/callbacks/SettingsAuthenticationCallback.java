/*
 * Callback for the authentication settings screen that reacts to network responses, a loaded
 * image, a boolean result and changes to an observed list of LocalStore records. Responses are
 * posted to the UI thread as a ResponseTask3 carrying all four values. A loaded image is decoded;
 * only when decoding returns a bitmap is its path stored as the ID front image and the bitmap
 * posted to the UI thread. A true result marks the ID front as uploaded, shows the avatar
 * container in place of the contact rows, and requests the authentication status with a new
 * instance of this callback.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

import telrano.ir.bidarz.activities.ActivitySettingsAuthentication;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.camera.video.ApiCallback;
import app.viewmodel.RequestViewModel;
import models.LocalStore;
import session.ApiSession;
import app.network.ImageCallback;
import app.network.ResponseCallback;
import text.Strings;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public final class SettingsAuthenticationCallback implements ResponseCallback, ImageCallback, androidx.lifecycle.Observer, BooleanCallback {
    public final ActivitySettingsAuthentication activity;

    public SettingsAuthenticationCallback(ActivitySettingsAuthentication activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String owner, String authToken, String phone, boolean isUploaded) {
        ActivitySettingsAuthentication activity = this.activity;
        activity.runOnUiThread(new ResponseTask3(activity, phone, isUploaded, owner, authToken));
    }

    @Override
    public final void onImageLoaded(String imageUrl, boolean isAvatar) {
        ActivitySettingsAuthentication activity = this.activity;
        // A null path or a failed decode stores nothing and posts nothing, so idFrontPath keeps
        // its earlier value.
        if (imageUrl != null) {
            Bitmap bitmapOriginal = AppGlobals.AppUtils.loadBitmap(250, activity, imageUrl);
            if (bitmapOriginal != null) {
                activity.idFrontPath = imageUrl;
                activity.runOnUiThread(new DispatchRunnable(22, activity, bitmapOriginal));
            }
        }
    }

    @Override
    public final void onResult(boolean authentication) {
        ActivitySettingsAuthentication activity = this.activity;

        // A false result does nothing.
        if (authentication) {
            activity.idFrontUploaded = true;

            // The email, phone and address rows become GONE, so they take no layout space, and the
            // avatar container is shown in their place.
            activity.emailView.setVisibility(View.GONE);
            activity.phoneView.setVisibility(View.GONE);
            activity.addressView.setVisibility(View.GONE);

            activity.avatarContainer.setVisibility(View.VISIBLE);

            RequestViewModel requestViewModel = activity.viewModel;
            // The new instance wraps the same activity as this one, so it targets the same screen.
            SettingsAuthenticationCallback callback = new SettingsAuthenticationCallback(activity);

            StringBuilder builder = new StringBuilder("{");
            ApiSession session = requestViewModel.session;
            // As in the market list request, the body is the session's auth fields wrapped in
            // braces.
            String body = Strings.concat(builder, (String) session.authFields, "}");
            ApiCallback apiCallback = new ApiCallback(19, session, callback, false);
            ExchangeApi service = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
            Call responseBodyCall = service.getAuthStatus(
                    RequestBody.create(body, MediaType.Companion.get("application/json"))
            );

            // Exceptions thrown by enqueue are printed and swallowed; by this point the flag and
            // view changes above are already applied.
            try {
                responseBodyCall.enqueue(apiCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
        }
    }

    @Override
    public final void onChanged(Object data) {
        List<LocalStore> results = (List<LocalStore>) data;
        ActivitySettingsAuthentication activity = this.activity;
        activity.getClass();
        // Only the first record's username is shown, and an empty list leaves the name unchanged.
        // The observed value must be non-null, because size() is called on it.
        if (results.size() > 0) {
            activity.nameView.setText(results.get(0).username);
        }
    }
}
