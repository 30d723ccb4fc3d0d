/*
 * Success handler for the logout request. It clears both tokens, unregisters the push token and
 * resets the analytics identity, replacing it with a random UUID. It then empties the locale and
 * search query settings and passes RealmProvider and RealmTransactionHandler to ErrorLogger.log.
 */
package app.browse;

import android.os.Message;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import app.browse.collection.SourceSettings;
import app.event.MixpanelTracker;
import app.view.ErrorLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import realmaccess.RealmProvider;

import java.util.UUID;

public final class LogoutCallback extends Lambda<Unit> implements Function1<Object, Unit> {
   public static final LogoutCallback INSTANCE = new LogoutCallback();

   public LogoutCallback() {
      super(1);
   }

   @Override
   public Unit invoke(Object res) {
      // Empty strings, not null, so saveTokens overwrites both stored tokens and updateLoginState
      // emits false.
      AccountManager.instance.saveTokens("", "");
      PushNotifications.INSTANCE.unregisterFcmToken();

      // Reset the analytics identity before a fresh anonymous one is set below
      MixpanelAPI mixpanel = MixpanelTracker.mixpanel;
      if (mixpanel != null) {
         mixpanel.reset();
      }
      MixpanelTracker.identify();

      // A new random UUID on each logout, so the next anonymous session shares no id with the
      // logged-out user.
      String uuid = UUID.randomUUID().toString();
      MixpanelAPI current = MixpanelTracker.mixpanel;
      if (current != null) {
         current.identify(uuid);
      }

      SourceSettings settings = SourceSettings.instance;
      settings.locale.accept("");
      settings.searchQuery.accept("");
      ErrorLogger.log(RealmProvider.INSTANCE, null, RealmTransactionHandler.INSTANCE, 1);
      return Unit.INSTANCE;
   }
}
