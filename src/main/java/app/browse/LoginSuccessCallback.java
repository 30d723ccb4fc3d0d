/*
 * Success handler for the login request. When the response is a map, it stores its access_token
 * and refresh_token strings, then identifies the analytics user, fetches preferences and registers
 * the push token. Any other response is ignored.
 */
package app.browse;

import app.event.MixpanelTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

public final class LoginSuccessCallback extends Lambda<Unit> implements Function1<Object, Unit> {
   public static final LoginSuccessCallback INSTANCE = new LoginSuccessCallback();

   public LoginSuccessCallback() {
      super(1);
   }

   @Override
   public Unit invoke(Object response) {
      if (response instanceof Map) {
         Map map = (Map) response;
         Object access = map.get("access_token");
         // A missing or non-string token becomes null, which saveTokens treats as keeping the
         // stored value.
         String accessToken = access instanceof String ? (String) access : null;
         Object refresh = map.get("refresh_token");
         String refreshToken = refresh instanceof String ? (String) refresh : null;
         AccountManager.instance.saveTokens(accessToken, refreshToken);
         MixpanelTracker.identify();
         PreferencesApi.INSTANCE.fetchPreferences(true);
         PushNotifications.INSTANCE.registerFcmToken();
      }

      return Unit.INSTANCE;
   }
}
