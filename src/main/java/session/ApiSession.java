package session;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.room.Room;

import java.util.List;

import app.ads.RetrofitClient;
import app.database.ItemClickListener;
import app.network.ImageCallback;
import models.LocalStore;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import telrano.ir.bidarz.database.RoomDatabaseBidarz;

public final class ApiSession implements Observer<List<LocalStore>> {

    public static int minVersion;

    public static boolean needsUpdate() {
        return 4703 < minVersion;
    }

    public final Application application;
    public final ItemClickListener userDao;
    public final LiveData<List<LocalStore>> users;
    public Activity activity;
    public Object store;
    public Object callback;
    public String apiKey;
    public String accessToken = "";
    public String uid = "";
    /** The body fields every signed request starts with: api key, access token and user id. */
    public String authFields = "";
    /** The signed-in user as the process last read it; a new screen's session starts from it. */
    public static List<LocalStore> known;

    public ApiSession(Application application) {
        this.application = application;
        this.apiKey = application.getPackageName();
        onChanged(known);
        if (RoomDatabaseBidarz.instance == null) {
            synchronized (RoomDatabaseBidarz.class) {
                if (RoomDatabaseBidarz.instance == null) {
                    RoomDatabaseBidarz.instance = Room.databaseBuilder(application, RoomDatabaseBidarz.class, "bidarz_database")
                            .addMigrations(RoomDatabaseBidarz.migration3To4, RoomDatabaseBidarz.migration4To5)
                            .addCallback(RoomDatabaseBidarz.roomCallback)
                            .build();
                }
            }
        }
        this.userDao = RoomDatabaseBidarz.instance.getUserDao();
        this.users = userDao.getAll();
        users.observeForever(this);
    }

    @Override
    public void onChanged(List<LocalStore> list) {
        known = list;
        if (list == null || list.isEmpty()) {
            store = null;
            update("", "");
        } else {
            LocalStore user = list.get(0);
            store = user;
            if (user.deviceId != null && !"".equals(user.deviceId)) {
                RetrofitClient.deviceId = user.deviceId;
            }
            update(user.token, user.uid);
        }
    }

    public void update(String accessToken, String uid) {
        this.accessToken = accessToken == null ? "" : accessToken;
        this.uid = uid == null ? "" : uid;
        RetrofitClient.accessToken = this.accessToken;
        authFields = "\"apikey\":\"" + apiKey + "\", \"accessToken\":\"" + this.accessToken
                + "\", \"userId\":\"" + this.uid + "\", ";
    }

    public void loadImage(String key, int imageType, ImageCallback callback) {
        RetrofitClient.loadImage(key, imageType, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                boolean saved = false;
                ResponseBody body = response.body();
                if (response.isSuccessful() && body != null) {
                    try {
                        java.io.File file = AppGlobals.AppUtils.getImageFile(application, key);
                        java.io.FileOutputStream out = new java.io.FileOutputStream(file);
                        try {
                            out.write(body.bytes());
                        } finally {
                            out.close();
                        }
                        saved = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                callback.onImageLoaded(saved ? key : null, saved);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                callback.onImageLoaded(null, false);
            }
        });
    }

    public void onRequestSent() {
        RoomDatabaseBidarz.executor.execute(new Runnable() {
            @Override
            public void run() {
                userDao.deleteAll();
            }
        });
    }

    public void close() {
        users.removeObserver(this);
    }
}
