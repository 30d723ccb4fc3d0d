/*
 * Handles an authentication response: when the response is a map holding string access_token and
 * refresh_token values, it stores both tokens and then starts the follow-up work for the signed-in
 * user; any other response is ignored.
 */
package app.browse;

import app.event.MixpanelTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

public final class AuthResponseHandler2 extends Lambda implements Function1 {
   /**
    * The single shared instance, created in the static initializer; the handler holds no state.
    */
   public static final AuthResponseHandler2 INSTANCE;

   public AuthResponseHandler2() {
      super(1);
   }

   @Override
   public Object invoke(Object response) {
      String refreshToken = null;
      Map data;
      if (response instanceof Map) {
         data = (Map)response;
      } else {
         data = null;
      }

      if (data != null) {
         Object accessTokenValue = data.get("access_token");
         String accessToken;
         if (accessTokenValue instanceof String) {
            accessToken = (String)accessTokenValue;
         } else {
            accessToken = null;
         }

         if (accessToken != null) {
            Object refreshTokenValue = data.get("refresh_token");
            if (refreshTokenValue instanceof String) {
               refreshToken = (String)refreshTokenValue;
            }

            // Both tokens must be present. Saving runs first, then tracker identification, the
            // preferences fetch and push-token registration follow in that order.
            if (refreshToken != null) {
               AccountManager.INSTANCE.saveTokens(accessToken, refreshToken);
               MixpanelTracker.identify();
               PreferencesApi.INSTANCE.fetchPreferences(true);
               PushNotifications.INSTANCE.registerFcmToken();
            }
         }
      }

      return Unit.INSTANCE;
   }

   static {
      INSTANCE = new AuthResponseHandler2();
   }
}
