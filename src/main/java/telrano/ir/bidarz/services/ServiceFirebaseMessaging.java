/*
 * Turns incoming Firebase messages into local notifications. onMessageReceived fills the data map
 * from the raw bundle when needed and posts one notification from the data fields. It then posts
 * another if the message carries, or can build, a notification payload, so one message can yield
 * two. Data with an image URL goes to showCustomNotification when a cached bitmap is found, or to
 * RetrofitClient with an ImageLoadCallback when it is not. Both show methods build the same
 * parent-activity back stack ending at ActivityMainTabs, and they post only when notification
 * permission is granted.
 */
package telrano.ir.bidarz.services;

import android.view.View;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import com.google.firebase.messaging.FirebaseMessagingService;

import AppGlobals.AppUtils;

import app.camera.video.ImageLoadCallback;

import push.PushMessage;
import push.PushNotification;

import java.util.ArrayList;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityMainTabs;

import app.ads.RetrofitClient;

import params.ActivityHost;

import androidx.core.app.NavUtils;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import compat.ContextColors;

public class ServiceFirebaseMessaging extends FirebaseMessagingService {

    public static final int INITIAL_STATE = 0;

    @Override
    public final void onMessageReceived(com.google.firebase.messaging.RemoteMessage message) {
        // The data map of the wrapped message may still be null here; in that case it is derived
        // from the bundle below.
        PushMessage remoteMessage = new PushMessage(message);
        Context context = getApplicationContext();
        SimpleArrayMap redata = remoteMessage.data;
        Bundle bundle = remoteMessage.bundle;
        if (redata == null) {
            // Collect the string extras that are not system keys.
            ArrayMap arrayMap = new ArrayMap(0);
            // Only String values are kept. For example, {title=Hi, gcm.n.e=1, from=x} keeps only
            // title.
            for (String str : bundle.keySet()) {
                Object obj = bundle.get(str);
                if (obj instanceof String) {
                    String stringValue = (String) obj;
                    if (!str.startsWith("google.") && !str.startsWith("gcm.") && !str.equals("from") && !str.equals("message_type") && !str.equals("collapse_key")) {
                        arrayMap.put(str, stringValue);
                    }
                }
            }
            remoteMessage.data = arrayMap;
        }
        redata = remoteMessage.data;
        // An empty data map posts nothing from this branch, but the notification payload below is
        // still checked.
        if (redata.size() > 0) {
            // Missing title or body keys fall back to the event string resources, so a data map
            // holding only imageUrl still gets text.
            String title = redata.containsKey("title") ? (String) redata.get("title") : context.getString(R.string.FB_NOTIFICATION_TITLE_EVENT);
            String body = redata.containsKey("body") ? (String) redata.get("body") : context.getString(R.string.FB_NOTIFICATION_BODY_EVENT);
            String imageUrl = redata.containsKey("imageUrl") ? (String) redata.get("imageUrl") : null;
            if (imageUrl != null) {
                // The file name is the text after the last slash, so a/b/pic.png gives pic.png.
                // With no slash, lastIndexOf returns -1 and the whole URL is used.
                String fileName = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
                Bitmap bitmap = AppUtils.loadBitmap(AppUtils.getScreenSize(context).x, context, fileName);
                if (bitmap == null) {
                    // On a cache miss the URL is handed to RetrofitClient.loadImage together with
                    // a callback holding the file name, title and body; nothing is posted directly
                    // in this branch.
                    RetrofitClient.loadImage(imageUrl, 1000, new ImageLoadCallback(context, fileName, title, body));
                } else {
                    showCustomNotification(context, title, body, bitmap);
                }
            } else {
                showNotification(context, title, body);
            }
        }
        // When the message has no notification payload but ActivityHost.isNotification accepts the
        // raw bundle, a payload is built from that bundle.
        if (remoteMessage.notification == null && ActivityHost.isNotification(bundle)) {
            remoteMessage.notification = new PushNotification(new ActivityHost(bundle));
        }
        PushNotification notification = remoteMessage.notification;
        if (notification != null) {
            // This runs independently of the data branch above, so a message with both data and a
            // notification payload posts two notifications.
            showNotification(context, (String) notification.title, (String) notification.body);
        }
    }

    /**
     * Posts a plain big-text notification whose tap opens ActivityMainTabs on top of its declared
     * parent activities.
     */
    public static void showNotification(Context context, String title, String body) {
        Intent intent = new Intent(context, ActivityMainTabs.class);
        ArrayList arrayList = new ArrayList();
        ComponentName componentName = intent.getComponent();
        if (componentName == null) {
            componentName = intent.resolveActivity(context.getPackageManager());
        }
        if (componentName != null) {
            // size is read once, while the list is still empty, so every parent is inserted at
            // index 0 and ends up before its child. For A whose parent is P, whose parent is R,
            // the list becomes [P], then [R, P], then [R, P, A] after the add below.
            int size = arrayList.size();
            try {
                for (Intent intent2 = NavUtils.getParentActivityIntent(context, componentName); intent2 != null; intent2 = NavUtils.getParentActivityIntent(context, intent2.getComponent())) {
                    arrayList.add(size, intent2);
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
                throw new IllegalArgumentException(e);
            }
        }
        arrayList.add(intent);
        if (arrayList.isEmpty()) {
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
        }
        Intent[] intentArr = (Intent[]) arrayList.toArray(new Intent[0]);
        // Only the first, root intent of the stack gets the extra flags. They are applied to a
        // copy, and the array entry is replaced with that copy.
        intentArr[0] = new Intent(intentArr[0]).addFlags(268484608);
        // getActivities launches the whole array as a back stack when the notification is tapped;
        // every notification posted here uses request code 0.
        PendingIntent activities = PendingIntent.getActivities(context, 0, intentArr, 201326592, null);
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, context.getString(R.string.CHANNEL_ID));
        notification.setSmallIcon(R.drawable.ic_stat_name);
        notification.setColor(ContextColors.getColor(context, R.color.notification));
        notification.setContentTitle(title);
        notification.setContentText(body);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(body);
        notification.setStyle(bigTextStyle);
        notification.setPriority(1);
        notification.setContentIntent(activities);
        notification.setCategory("event");
        notification.setVisibility(View.VISIBLE);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // 0 is PackageManager.PERMISSION_GRANTED; without the POST_NOTIFICATIONS grant, the built
        // notification is dropped.
        if (ContextColors.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0) {
            // The id is the current time cast to int, so notifications posted in different
            // milliseconds get different ids and do not replace each other.
            notificationManager.notify((int) System.currentTimeMillis(), notification.build());
        }
    }

    /**
     * Uses the same back stack and posting rules as showNotification, but sets custom collapsed
     * and expanded layouts carrying the bitmap, title and body.
     */
    public static void showCustomNotification(Context context, String title, String body, Bitmap bitmap) {
        RemoteViews contractedView = new RemoteViews(context.getPackageName(), R.layout.custom_notification);
        // A null bitmap falls back to the logo_ad drawable in both layouts.
        if (bitmap != null) {
            contractedView.setImageViewBitmap(R.id.imageViewNotification, bitmap);
        } else {
            contractedView.setImageViewResource(R.id.imageViewNotification, R.drawable.logo_ad);
        }
        contractedView.setTextViewText(R.id.textViewTitle, title);
        contractedView.setTextViewText(R.id.textViewContent, body);
        RemoteViews expandedView = new RemoteViews(context.getPackageName(), R.layout.custom_notification_expanded);
        if (bitmap != null) {
            expandedView.setImageViewBitmap(R.id.imageViewNotification, bitmap);
        } else {
            expandedView.setImageViewResource(R.id.imageViewNotification, R.drawable.logo_ad);
        }
        expandedView.setTextViewText(R.id.textViewTitle, title);
        expandedView.setTextViewText(R.id.textViewContent, body);
        Intent intent = new Intent(context, ActivityMainTabs.class);
        ArrayList arrayList = new ArrayList();
        ComponentName componentName = intent.getComponent();
        if (componentName == null) {
            componentName = intent.resolveActivity(context.getPackageManager());
        }
        if (componentName != null) {
            int size = arrayList.size();
            try {
                for (Intent intent2 = NavUtils.getParentActivityIntent(context, componentName); intent2 != null; intent2 = NavUtils.getParentActivityIntent(context, intent2.getComponent())) {
                    arrayList.add(size, intent2);
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
                throw new IllegalArgumentException(e);
            }
        }
        arrayList.add(intent);
        if (arrayList.isEmpty()) {
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
        }
        Intent[] intentArr = (Intent[]) arrayList.toArray(new Intent[0]);
        intentArr[0] = new Intent(intentArr[0]).addFlags(268484608);
        PendingIntent activities = PendingIntent.getActivities(context, 0, intentArr, 201326592, null);
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, context.getString(R.string.CHANNEL_ID));
        notification.setSmallIcon(R.drawable.ic_stat_name);
        notification.setColor(ContextColors.getColor(context, R.color.notification));
        notification.setContentTitle(title);
        notification.setContentText(body);
        // DecoratedCustomViewStyle keeps the system notification decoration around the custom
        // views set below.
        notification.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        notification.setPriority(1);
        notification.setContentIntent(activities);
        notification.setCategory("event");
        notification.setVisibility(View.VISIBLE);
        notification.setCustomContentView(contractedView);
        notification.setCustomBigContentView(expandedView);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        if (ContextColors.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0) {
            notificationManager.notify((int) System.currentTimeMillis(), notification.build());
        }
    }
}
