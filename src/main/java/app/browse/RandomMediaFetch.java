/*
 * Coroutine body that reads a MovieItem by id, with no extras and no explicit Realm, and publishes
 * the item's details as a present Optional on CollectionsCache.titleSubject. SaveMediaAndFetch
 * launches it on the main dispatcher. create builds a fresh copy bound to a new continuation, and
 * invoke runs that copy. The body has no suspension points, so it finishes in a single
 * invokeSuspend call.
 */
package app.browse;

import app.binding.Optional;

import app.browse.collection.CollectionsCache;

import app.content.MediaTitle;
import app.content.MovieItem;

import app.util.AppUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        c = "com.brisavo.rgkit.sdk.reelgood.services.RGMediaService$getRandom$1$1$1$1$call$1$1$1",
        f = "RGMediaService.kt",
        l = {},
        m = "invokeSuspend")
public final class RandomMediaFetch extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
  // Key of the item to read; it is carried into every copy that create makes.
  public final String mediaId;

  public RandomMediaFetch(String mediaId, Continuation<? super RandomMediaFetch> $completion) {
    super(2, (Continuation) $completion);
    this.mediaId = mediaId;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
    // Each launch gets its own instance. Only mediaId carries over; the incoming value is ignored.
    return (Continuation<Unit>) (Continuation) (new RandomMediaFetch(this.mediaId, (Continuation<? super RandomMediaFetch>)$completion));
  }

  @Override
  public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
    // The scope argument is passed to create, which ignores it, so the body never uses the scope.
    return ((RandomMediaFetch) (Object) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    // Rethrows if the coroutine was resumed with a failure, before the body runs.
    AppUtils.throwOnFailure($result);

    MovieItem movieItem = MovieItem.Companion.findByKey(this.mediaId, null, null);
    // When the item or its details are missing, the subject receives nothing.
    if (movieItem != null) {
      MediaTitle mediaTitle = movieItem.getDetails();
      if (mediaTitle != null) CollectionsCache.titleSubject.accept(new Optional<>((mediaTitle)));
    }

    return Unit.INSTANCE;
  }
}
