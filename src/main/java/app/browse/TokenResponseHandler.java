/*
 * Success callback for a token request. From a Map response it saves the "access_token" and
 * "refresh_token" strings. It then identifies the user with the analytics tracker, fetches
 * preferences and registers the push token, in that order. Non-string token values are saved as
 * null; a response that is not a Map triggers none of these steps.
 */
package app.browse;

import app.event.MixpanelTracker;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TokenResponseHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public static final TokenResponseHandler INSTANCE = new TokenResponseHandler();

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Object obj) {
        Object obj2;
        Object obj3;
        Intrinsics.checkNotNullParameter(obj, "response");
        if ((obj instanceof Map ? (Map) obj : null) != null) {
            Map map = (Map) obj;
            Object obj4 = map.get("access_token");
            if (obj4 instanceof String) {
                obj2 = obj4;
            } else {
                obj2 = null;
            }
            Object obj5 = map.get("refresh_token");
            if (obj5 instanceof String) {
                obj3 = obj5;
            } else {
                obj3 = null;
            }
            // saveTokens runs before the identify, preference and push-token calls, so those calls
            // follow a completed save.
            AccountManager.instance.saveTokens((String) obj2, (String) obj3);
            MixpanelTracker.identify();
            PreferencesApi.instance.fetchPreferences(true);
            PushNotifications.INSTANCE.registerFcmToken();
        }
        return Unit.INSTANCE;
    }

    public TokenResponseHandler() {
        super(1);
    }
}
