package telrano.ir.bidarz.receivers;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import events.MessageListener;

public class ReceiverSMS extends BroadcastReceiver {
    public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";
    private static final String SMS_RETRIEVER_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND";

    public static MessageListener listener = null;
    public static ReceiverSMS current = null;
    public static Activity host = null;

    public static void register(Activity activity, MessageListener smsListener) {
        unregister();
        listener = smsListener;
        host = activity;
        current = new ReceiverSMS();
        IntentFilter filter = new IntentFilter(SMS_RETRIEVED_ACTION);
        IntentFilter smsFilter = new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        try {
            if (Build.VERSION.SDK_INT >= 33) {
                activity.registerReceiver(current, filter, SMS_RETRIEVER_PERMISSION, null, Context.RECEIVER_EXPORTED);
                activity.registerReceiver(current, smsFilter, Context.RECEIVER_EXPORTED);
            } else {
                activity.registerReceiver(current, filter, SMS_RETRIEVER_PERMISSION, null);
                activity.registerReceiver(current, smsFilter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void unregister() {
        if (current != null && host != null) {
            try {
                host.unregisterReceiver(current);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        current = null;
        host = null;
    }

    public static String readMessage(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return null;
        }
        if (SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return extras.getString(EXTRA_SMS_MESSAGE);
        }
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null || messages.length == 0) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (SmsMessage message : messages) {
            if (message != null && message.getMessageBody() != null) {
                builder.append(message.getMessageBody());
            }
        }
        return builder.toString();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = readMessage(intent);
        MessageListener smsListener = listener;
        if (message != null && message.length() > 0 && smsListener != null) {
            listener = null;
            if (this == current) {
                unregister();
            }
            smsListener.onMessage(message);
        }
    }
}
