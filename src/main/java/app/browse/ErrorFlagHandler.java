/*
 * Error callback that ignores the throwable and pushes FALSE into ListingTracker's
 * offSourcesToSee.errorFlag on every invocation; the single shared instance holds no state.
 */
package app.browse;

import app.browse.collection.ListingTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorFlagHandler extends Lambda implements Function1 {
   public static final ErrorFlagHandler INSTANCE;

   public ErrorFlagHandler() {
      super(1);
   }

   @Override
   public Object invoke(Object error) {
      ListingTracker.instance.offSourcesToSee.errorFlag.accept(Boolean.FALSE);
      return Unit.INSTANCE;
   }

   static {
      INSTANCE = new ErrorFlagHandler();
   }
}
