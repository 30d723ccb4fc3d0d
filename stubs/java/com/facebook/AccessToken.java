// Stand-in for the Facebook SDK's com.facebook.AccessToken: the token a stand-in login hands the app (see
// login/LoginManager).
package com.facebook;

public final class AccessToken {
    private static AccessToken currentAccessToken;

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    /** Whether a token is current and not expired (stand-in tokens do not expire). */
    public static boolean isCurrentAccessTokenActive() {
        return getCurrentAccessToken() != null;
    }

    @Override
    public String toString() {
        return "{AccessToken token:" + token + "}";
    }
}
