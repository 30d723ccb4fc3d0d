/*
 * Coroutine body that loads one show by its media id. When both the show and its title info are
 * found, it publishes that info wrapped in Optional on CollectionsCache.subject; otherwise it
 * emits nothing. It has no suspension points, so a single invokeSuspend call runs the whole
 * lookup.
 */
package app.browse;

import app.binding.Optional;
import app.browse.collection.CollectionsCache;
import app.content.MediaTitle;
import app.content.Show;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
      c = "com.brisavo.rgkit.sdk.reelgood.services.RGMediaService$getRandom$1$1$1$1$call$2$1$1",
      f = "RGMediaService.kt",
      l = {},
      m = "invokeSuspend"
)
public final class RandomMediaLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
   public final String $mediaId;

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      // Each start gets its own instance carrying the same media id, bound to the new
      // continuation.
      return (Continuation<Unit>) (Continuation) new RandomMediaLoader(this.$mediaId, (Continuation) completion);
   }

   @Override
   public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
      RandomMediaLoader loader = new RandomMediaLoader(this.$mediaId, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      // Runs the body at once on the new instance and returns Unit, not the body's result.
      loader.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the coroutine was resumed with a failure, before any lookup.
      ResultKt.throwOnFailure(result);
      Show show = Show.Companion.getShowByKey(this.$mediaId, null, null);
      if (show != null) {
         MediaTitle showInfo = show.getShowInfo();
         if (showInfo != null) {
            CollectionsCache.subject.onNext(new Optional<>(showInfo));
         }
      }

      return Unit.INSTANCE;
   }

   public RandomMediaLoader(String mediaId, Continuation<? super RandomMediaLoader> completion) {
      super(2, (Continuation) completion);
      this.$mediaId = mediaId;
   }
}
