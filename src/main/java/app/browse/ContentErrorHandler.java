/*
 * Error callback for a similar-content load: the throwable is ignored and, for the bound pKey,
 * MarkNotLoadedAction and ClearFlagByKey are handed to ErrorLogger.executeWithCallbacks on the
 * Realm provider.
 */
package app.browse;

import app.view.ErrorLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import realmaccess.RealmProvider;

public final class ContentErrorHandler extends Lambda implements Function1 {
   public final String pKey;

   public ContentErrorHandler(String pKey) {
      super(1);
      this.pKey = pKey;
   }

   @Override
   public Object invoke(Object error) {
      ErrorLogger.executeWithCallbacks(RealmProvider.INSTANCE, new MarkNotLoadedAction(this.pKey), new ClearFlagByKey(this.pKey));
      return Unit.INSTANCE;
   }
}
