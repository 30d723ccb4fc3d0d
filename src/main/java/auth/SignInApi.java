/*
 * Exposes the Google Sign-In Api descriptor, pairing its name with a SignInClientBuilder and a
 * fresh client key.
 */
package auth;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class SignInApi {

    public static final com.google.android.gms.common.api.Api<GoogleSignInOptions> SIGN_IN_API =
            new com.google.android.gms.common.api.Api<>("Auth.GOOGLE_SIGN_IN_API",
                    new SignInClientBuilder(), new com.google.android.gms.common.api.Api.ClientKey<>());
}
