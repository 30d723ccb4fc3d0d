// Stand-in for play-services-auth's GoogleSignIn (Google's sign-in screen and servers can't be had here): the
// client's sign-in intent carries a signed-in account whose ID token is standInIdToken (a setting tests may
// change; null makes the sign-in come back cancelled). Status, ApiException and Tasks are the real
// play-services-basement/tasks classes.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    /** The ID token a stand-in sign-in hands the app; null: the user cancels. */
    public static volatile String standInIdToken = "stand-in-google-id-token";
    /** The e-mail of the stand-in account, when the options request it. */
    public static volatile String standInEmail = "stand-in-user@example.com";

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        Status status = data == null ? null : data.getParcelableExtra("googleSignInStatus");
        GoogleSignInAccount account = data == null ? null : data.getParcelableExtra("googleSignInAccount");
        if (account == null) {
            return Tasks.forException(new ApiException(status != null ? status : Status.RESULT_INTERNAL_ERROR));
        }
        return Tasks.forResult(account);
    }
}
