// Stand-in for firebase-messaging's FirebaseMessaging (FCM needs Google's servers, which can't be had here):
// the device's registration token is standInToken (a setting tests may change; null makes getToken fail as it
// does without a connection).
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseMessaging {
    /** The registration token getToken() gives; null: no token can be had. */
    public static volatile String standInToken = "stand-in-fcm-registration-token";

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        String token = standInToken;
        return token != null ? Tasks.forResult(token) : Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
