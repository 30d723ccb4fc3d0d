package app.browse;

import android.os.Message;

import app.analytics.MixpanelHandler;
import app.analytics.MixpanelSender;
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
      AccountManager.instance.saveTokens("", "");
      PushNotifications.INSTANCE.unregisterFcmToken();

      // Reset the analytics identity before a fresh anonymous one is set below
      MixpanelHandler mixpanel = MixpanelTracker.mixpanel;
      if (mixpanel != null) {
         mixpanel.identity.clear();
         MixpanelSender sender = mixpanel.getMessages();
         MixpanelSender.Description description = new MixpanelSender.Description(mixpanel.token);
         Message message = Message.obtain();
         message.what = 7;
         message.obj = description;
         sender.worker.runMessage(message);
         mixpanel.identify(mixpanel.getDistinctId(), false);
         mixpanel.flush();
      }
      MixpanelTracker.identify();

      String uuid = UUID.randomUUID().toString();
      MixpanelHandler current = MixpanelTracker.mixpanel;
      if (current != null) {
         current.identify(uuid, true);
      }

      SourceSettings settings = SourceSettings.instance;
      settings.locale.accept("");
      settings.searchQuery.accept("");
      ErrorLogger.log(RealmProvider.INSTANCE, null, RealmTransactionHandler.INSTANCE, 1);
      return Unit.INSTANCE;
   }
}
