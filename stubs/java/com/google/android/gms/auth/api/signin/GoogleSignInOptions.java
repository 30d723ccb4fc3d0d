// Stand-in for play-services-auth's GoogleSignInOptions (see GoogleSignIn): what a sign-in asks for.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null, false);

    private final String serverClientId;
    private final boolean emailRequested;

    private GoogleSignInOptions(String serverClientId, boolean emailRequested) {
        this.serverClientId = serverClientId;
        this.emailRequested = emailRequested;
    }

    // The members below carry the names that the app's copy of the options builder (app/deeplink/LoginLauncher)
    // reads and writes.

    /** The scopes a builder adds: email (requestEmail), openid (the ID), games_lite and games (dropped for games). */
    public static final Scope I = new Scope("email");
    public static final Scope J = new Scope("openid");
    public static final Scope K = new Scope("https://www.googleapis.com/auth/games_lite");
    public static final Scope L = new Scope("https://www.googleapis.com/auth/games");

    /** The scopes asked for. */
    public ArrayList<Scope> w = new ArrayList<>();
    /** The account to sign in with, if one is set. */
    public Account x;
    /** Whether a server auth code is asked for. */
    public boolean z;
    /** Whether the server auth code must give a refresh token. */
    public boolean A;
    /** The server client ID the ID token is for. */
    public String B;
    /** The hosted domain the account must belong to. */
    public String C;
    /** The extensions' options. */
    public ArrayList<GoogleSignInOptionsExtensionParcelable> D = new ArrayList<>();
    /** The log session ID. */
    public String E;

    static {
        // DEFAULT_SIGN_IN asks for the ID and the basic profile.
        DEFAULT_SIGN_IN.w.add(J);
        DEFAULT_SIGN_IN.w.add(new Scope("profile"));
    }

    /** The options a build gives; an e-mail is handed back when the scopes hold email. */
    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
            boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
            String hostedDomain, Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions,
            String logSessionId) {
        this.serverClientId = serverClientId;
        this.emailRequested = scopes.contains(I);
        this.w = new ArrayList<>(scopes);
        this.x = account;
        this.z = serverAuthCodeRequested;
        this.A = forceCodeForRefreshToken;
        this.B = serverClientId;
        this.C = hostedDomain;
        this.D = new ArrayList<>(extensions.values());
        this.E = logSessionId;
    }

    /** The extensions by their type. */
    public static Map<Integer, GoogleSignInOptionsExtensionParcelable> N(
            List<GoogleSignInOptionsExtensionParcelable> extensions) {
        HashMap<Integer, GoogleSignInOptionsExtensionParcelable> map = new HashMap<>();
        if (extensions != null) {
            for (GoogleSignInOptionsExtensionParcelable extension : extensions) {
                map.put(extension.getType(), extension);
            }
        }
        return map;
    }

    public String getServerClientId() {
        return serverClientId;
    }

    boolean isEmailRequested() {
        return emailRequested;
    }

    public static final class Builder {
        private String serverClientId;
        private boolean emailRequested;

        public Builder() {
        }

        public Builder(GoogleSignInOptions options) {
            if (options == null) {
                throw new NullPointerException("null reference");
            }
            this.serverClientId = options.serverClientId;
            this.emailRequested = options.emailRequested;
        }

        public Builder requestIdToken(String serverClientId) {
            if (serverClientId == null || serverClientId.isEmpty()) {
                throw new IllegalArgumentException("Given String is empty or null");
            }
            if (this.serverClientId != null && !this.serverClientId.equals(serverClientId)) {
                throw new IllegalArgumentException("two different server client ids provided");
            }
            this.serverClientId = serverClientId;
            return this;
        }

        public Builder requestEmail() {
            this.emailRequested = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(serverClientId, emailRequested);
        }
    }
}
