// Stand-in for firebase-messaging's FirebaseMessagingService (FCM needs Google's servers, which can't be had
// here). The service takes the intents FCM would send it (action com.google.firebase.MESSAGING_EVENT with the
// message's fields as extras, or com.google.firebase.messaging.NEW_TOKEN with the extra "token") and calls
// the same methods the real one does, on the calling thread.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            handleIntent(intent);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private void handleIntent(Intent intent) {
        if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
            onNewToken(intent.getStringExtra("token"));
            return;
        }
        if (!ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        String type = extras.getString("message_type");
        if (type == null) {
            type = "gcm";
        }
        switch (type) {
            case "gcm":
                onMessageReceived(new RemoteMessage(extras));
                break;
            case "deleted_messages":
                onDeletedMessages();
                break;
            case "send_event":
                onMessageSent(extras.getString("google.message_id"));
                break;
            case "send_error":
                onSendError(extras.getString("google.message_id"),
                        new SendException(extras.getString("error")));
                break;
            default:
                break;
        }
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onDeletedMessages() {
    }

    public void onMessageSent(String msgId) {
    }

    public void onSendError(String msgId, Exception exception) {
    }

    public void onNewToken(String token) {
    }
}
