package auth;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class SignInApi {

    public static final l4.a_2<GoogleSignInOptions> SIGN_IN_API =
            new l4.a_2<>("Auth.GOOGLE_SIGN_IN_API",
                    new SignInClientBuilder(), new l4.a_2.g_2<>());
}
