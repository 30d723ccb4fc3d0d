/*
 * Builds the client object for the Google Sign-In Api declared in SignInApi: method a casts the
 * supplied options and hands them, with the context, looper, settings and both callbacks, to a new
 * zbe.
 */
package auth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import com.google.android.gms.auth.api.signin.internal.zbe;

import com.google.android.gms.common.api.GoogleApiClient;

import com.google.android.gms.common.internal.ClientSettings;

/**
 * This will build a client for Google Sign In.
 */
public final class SignInClientBuilder extends com.google.android.gms.common.api.Api.AbstractClientBuilder {

    @Override
    public final com.google.android.gms.common.api.Api.Client a(Context context, Looper looper,
                 ClientSettings settings, Object apiOptions,
                 GoogleApiClient.a_2 connectionCallbacks, GoogleApiClient.b_2 onConnectionFailedListener) {
        // A non-null options object of another type makes this cast throw ClassCastException.
        GoogleSignInOptions options = (GoogleSignInOptions) apiOptions;

        return new zbe(context, looper, settings, options,
                connectionCallbacks, onConnectionFailedListener);
    }
}
