package app.camera.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import AppGlobals.AppUtils;
import app.network.ImageCallback;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import telrano.ir.bidarz.services.ServiceFirebaseMessaging;

public final class ImageLoadCallback implements Callback<ResponseBody>, ImageCallback {
    public final int kind;
    public final Object target;
    public final Object view;
    public final String fileName;
    public final String title;
    public final String body;

    public ImageLoadCallback(Context context, String fileName, String title, String body) {
        this.kind = 0;
        this.target = context;
        this.view = null;
        this.fileName = fileName;
        this.title = title;
        this.body = body;
    }

    public ImageLoadCallback(int kind, Object target, Object view) {
        this.kind = kind;
        this.target = target;
        this.view = view;
        this.fileName = null;
        this.title = null;
        this.body = null;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        Context context = (Context) target;
        Bitmap bitmap = null;
        ResponseBody responseBody = response.body();
        if (response.isSuccessful() && responseBody != null) {
            try {
                File file = AppUtils.getImageFile(context, fileName);
                FileOutputStream out = new FileOutputStream(file);
                try {
                    out.write(responseBody.bytes());
                } finally {
                    out.close();
                }
                bitmap = AppUtils.loadBitmap(AppUtils.getScreenSize(context).x, context, fileName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (bitmap != null) {
            ServiceFirebaseMessaging.showCustomNotification(context, title, body, bitmap);
        } else {
            ServiceFirebaseMessaging.showNotification(context, title, body);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        t.printStackTrace();
        ServiceFirebaseMessaging.showNotification((Context) target, title, body);
    }

    @Override
    public void onImageLoaded(String key, boolean success) {
        Activity activity = (Activity) target;
        if (key != null) {
            Bitmap bitmap = AppUtils.loadBitmap(120, activity, key);
            if (bitmap != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((ImageView) view).setImageBitmap(bitmap);
                    }
                });
            }
        }
    }
}
