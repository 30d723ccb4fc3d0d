/*
 * One-argument callback, shared through the static instance, that ignores its argument and resets
 * AccountManager.loggedOutFlag to false each time it is invoked.
 */
package app.browse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ClearPendingFlagHandler extends Lambda implements Function1 {
   public static final ClearPendingFlagHandler instance = new ClearPendingFlagHandler();

   public ClearPendingFlagHandler() {
      super(1);
   }

   @Override
   public Object invoke(Object var1) {
      AccountManager.loggedOutFlag.set(false);
      return Unit.INSTANCE;
   }
}
