/*
 * Handles an auth response that arrives as a map. It reads the access and refresh tokens and saves
 * them with AccountManager, then reidentifies the tracker, refetches preferences with true and
 * registers the push token. A response that is not a map skips all of this. The stateless INSTANCE
 * can be shared, and Unit is returned in every case.
 */
package app.browse;

import app.event.MixpanelTracker;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.util.Map;

public final class AuthResponseHandler extends Lambda implements Function1 {
    public static final AuthResponseHandler INSTANCE = new AuthResponseHandler();

    public AuthResponseHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "response");
        // A non-map response leaves the stored tokens untouched rather than clearing them.
        Map<String, Object> authData = obj instanceof Map ? (Map<String, Object>) obj : null;
        if (authData != null) {
            Object accessToken = authData.get("access_token");
            Object refreshToken = null;

            if (accessToken instanceof String) {
                accessToken = (String) accessToken;
            } else {
                accessToken = null;
            }

            // A missing or non-string token value becomes null, so saveTokens receives null and
            // never an object of another type.
            Object refreshTokenVal = authData.get("refresh_token");
            if (refreshTokenVal instanceof String) {
                refreshToken = (String) refreshTokenVal;
            } else {
                refreshToken = null;
            }
            AccountManager.instance.saveTokens((String) accessToken, (String) refreshToken);

            MixpanelTracker.instance.reidentify();

            PreferencesApi.instance.fetchPreferences(true);

            PushNotifications.INSTANCE.registerFcmToken();
        }
        return Unit.INSTANCE;
    }
}
