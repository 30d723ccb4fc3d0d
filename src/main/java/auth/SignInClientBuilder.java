package auth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import i4.g_2;

import l4.d_2;

import n4.c_2;

/**
 * This will build a client for Google Sign In.
 */
public final class SignInClientBuilder extends l4.a_2.a_3 {

    @Override
    public final l4.a_2.f_2 a(Context context, Looper looper,
                 c_2 settings, Object apiOptions,
                 d_2.a_2 connectionCallbacks, d_2.b_2 onConnectionFailedListener) {
        GoogleSignInOptions options = (GoogleSignInOptions) apiOptions;

        return new g_2(context, looper, settings, options,
                connectionCallbacks, onConnectionFailedListener);
    }
}
