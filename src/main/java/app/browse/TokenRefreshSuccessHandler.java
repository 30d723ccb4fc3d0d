/*
 * Success callback for a token refresh. It logs at debug level and clears
 * AccountManager.loggedOutFlag. For a Map response it also saves the "access_token" string. The
 * refresh token is always passed as null, and a missing or non-string access token also reaches
 * saveTokens as null.
 */
package app.browse;

import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TokenRefreshSuccessHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public static final TokenRefreshSuccessHandler INSTANCE = new TokenRefreshSuccessHandler();

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Object obj) {
        Object obj2;
        Intrinsics.checkNotNullParameter(obj, "response");
        timber.log.Timber.Forest.d("Refreshing tokens success");
        // Cleared before the response type is checked, so a reply that is not a Map still resets
        // the flag.
        AccountManager.loggedOutFlag.set(false);
        if ((obj instanceof Map ? (Map) obj : null) != null) {
            Object obj4 = ((Map) obj).get("access_token");
            if (obj4 instanceof String) {
                obj2 = obj4;
            } else {
                obj2 = null;
            }
            AccountManager.instance.saveTokens((String) obj2, null);
        }
        return Unit.INSTANCE;
    }

    public TokenRefreshSuccessHandler() {
        super(1);
    }
}
