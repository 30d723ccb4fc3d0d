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

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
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
