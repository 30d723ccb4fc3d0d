// Stand-in for play-services-auth's GoogleSignInClient (see GoogleSignIn).
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    /** The action of the sign-in intent (nothing handles it here: the caller's test hands it back). */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final Context context;
    private final GoogleSignInOptions options;

    public GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
        this.a = context;
        this.d = options;
    }

    // The members below carry the names that the app's copy of getSignInIntent (app/deeplink/LoginLauncher) reads.

    /** The context the client was made with. */
    public final Context a;
    /** The client's options. */
    public final GoogleSignInOptions d;

    /**
     * Which sign-in is at hand, counted from 1: 2 none, 3 the fallback, 4 Google's sign-in. Here it is always the
     * stand-in's sign-in intent (getSignInIntent).
     */
    public int c() {
        return 4;
    }

    /**
     * The intent to start for a result. It already holds what the sign-in screen would return (the extras
     * "googleSignInAccount" and "googleSignInStatus"), so handing it back as the result data signs in.
     */
    public Intent getSignInIntent() {
        Intent intent = new Intent(ACTION_SIGN_IN).setPackage(context.getPackageName());
        String token = GoogleSignIn.standInIdToken;
        if (token != null) {
            String email = options.isEmailRequested() ? GoogleSignIn.standInEmail : null;
            intent.putExtra("googleSignInAccount", new GoogleSignInAccount(token, email));
            intent.putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        } else {
            intent.putExtra("googleSignInStatus", Status.RESULT_CANCELED);
        }
        return intent;
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
