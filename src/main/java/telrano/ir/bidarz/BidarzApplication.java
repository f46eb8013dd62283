/*
 * Sets up the app when its process starts: it initialises Firebase, reads the version code, loads
 * the preference file, applies the saved theme, creates the messaging notification channel and
 * registers a default network callback. The preferences field is assigned in onCreate and is then
 * used by applyTheme and syncFcmTopics, so those need onCreate to have run. Other code calls
 * executeRecaptcha for reCAPTCHA tokens and syncFcmTopics to keep FCM topic subscriptions in step
 * with a list.
 */
package telrano.ir.bidarz;

import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.FirebaseInstallationsApi;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Build;

import androidx.credentials.playservices.controllers.GetRestoreCredential.b_2;

import app.callback.ItemBinder;
import app.callback.NetworkListener;
import app.callbacks.BaseActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.google.firebase.messaging.FirebaseMessaging;

import compat.VersionCompat;

import topics.TopicAction;

import compat.CursorCompat;

import java.util.ArrayList;

import telrano.ir.bidarz.services.ServiceFirebaseMessaging;

import com.google.firebase.FirebaseApp;

import isFavorite.ActionCallback;

import theme.NightModeHelper;

/**
 * Application class that sets up preferences, theme, the notification channel and the network callback.
 */
public class BidarzApplication extends Application {
    /**
     * Set once in onCreate, and left at 1 if the package info lookup throws.
     */
    public static int appVersionCode;
    public SharedPreferences preferences;

    public boolean firebaseReady, initialized, notificationsReady;
    public boolean topicsSynced, networkRegistered, themeApplied;
    public boolean tokenFetched;
    public boolean skipSplash, vpnWarningShown;
    public boolean restricted;
    public boolean confirmEnabled = true;

    /**
     * Reset to null in onCreate; while it is null, executeRecaptcha answers with a sentinel
     * instead of calling reCAPTCHA.
     */
    public RecaptchaTasksClient recaptchaClient;

    /**
     * Executes a reCAPTCHA action and forwards the token to the supplied listener.
     *
     * <p>Without a reCAPTCHA client the listener receives the "RECAPTCHA_ERROR" sentinel token.
     */
    public final void executeRecaptcha(BaseActivity activity, String action, OnSuccessListener listener) {
        if (this.recaptchaClient == null) {
            listener.onSuccess("RECAPTCHA_ERROR");
            return;
        }

        // Both listeners are registered with the activity, so the Tasks API removes them when the
        // activity stops; failures go to b_2, which receives the activity, the action and the
        // listener.
        this.recaptchaClient.executeTask(RecaptchaAction.custom(action)).addOnSuccessListener(activity, listener).addOnFailureListener(activity, new b_2(this, activity, action, listener, 1));
    }

    public final void syncFcmTopics(ArrayList<String> newTopics) {
        FirebaseMessaging messaging;
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance();
        }

        // Saved topics are one comma-joined string; for example, saved "a,b" with newTopics [b, c]
        // unsubscribes only a.
        String savedTopics = preferences.getString("app_fcm_topics", null);
        if (savedTopics != null) {
            // Unsubscribe from saved topics that are no longer requested
            for (String topic : savedTopics.split(",")) {
                if (!newTopics.contains(topic)) {
                    messaging.unsubscribeFromTopic(topic);
                }
            }
        }

        String joinedTopics = "";
        // Every requested topic is subscribed again, including ones already saved, and appended
        // with a leading comma, so [b, c] builds ",b,c".
        for (String topic : newTopics) {
            messaging.subscribeToTopic(topic).addOnCompleteListener(new ItemBinder(2));
            joinedTopics = joinedTopics + "," + topic;
        }

        // The leading comma is stripped, so ",b,c" is stored as "b,c"; an empty list stores null,
        // which SharedPreferences treats as removing the key.
        String storedTopics = joinedTopics.isEmpty() ? null : joinedTopics.substring(1);
        preferences.edit().putString("app_fcm_topics", storedTopics).apply();
    }

    /**
     * Saves the choice first, then maps 2 to NightModeHelper mode 2, 1 to mode 1 and any other
     * value to -1.
     */
    public final void applyTheme(int theme) {
        this.preferences.edit().putInt("app_theme", theme).apply();

        if (theme == 2) {
            NightModeHelper.apply(2);
            return;
        }

        if (theme == 1) {
            NightModeHelper.apply(1);
            return;
        }

        NightModeHelper.apply(-1);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);

        firebaseReady = initialized = notificationsReady = false;
        topicsSynced = networkRegistered = themeApplied = false;
        recaptchaClient = null;

        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // From API 28 the long version code is read through VersionCompat and cast to int,
            // which keeps only its low 32 bits; older releases read the int versionCode field.
            appVersionCode = (int) (Build.VERSION.SDK_INT >= 28 ? VersionCompat.getLongVersionCode(packageInfo) : packageInfo.versionCode);
        } catch (Exception exception) {
            exception.printStackTrace();
            appVersionCode = 1;
        }

        preferences = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);

        // When no theme is saved, 2 is used, and applyTheme then writes it back.
        int theme = preferences.getInt("app_theme", 2);
        applyTheme(theme);

        int mode = preferences.getInt("dashboard_mode", 2);

        // Writing the value back means dashboard_mode exists in the file from the first launch,
        // with 2 as its default.
        preferences.edit().putInt("dashboard_mode", mode).apply();

        String channelId = getString(R.string.firebase_messaging_notification_channel_id);
        int sdkInt = Build.VERSION.SDK_INT;
        // Notification channels exist only from API 26, so older releases skip creating the
        // channel.
        if (sdkInt >= 26) {
            String channelName = getString(R.string.firebase_messaging_notification_channel_name);
            String channelDescription = getString(R.string.firebase_messaging_notification_channel_description);
            NotificationChannel channel = CursorCompat.createChannel(channelId, channelName);
            channel.setDescription(channelDescription);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }

        // registerDefaultNetworkCallback needs API 24, hence the check for any release above M.
        if (sdkInt > Build.VERSION_CODES.M) {
            ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

            if (manager != null) {
                manager.registerDefaultNetworkCallback(new NetworkListener());
            }
        }

        Object lock = FirebaseInstallations.class;
        ((FirebaseInstallations) FirebaseApp.getInstance().get(FirebaseInstallationsApi.class)).getId().addOnCompleteListener(new ItemBinder(0));
    }
}
