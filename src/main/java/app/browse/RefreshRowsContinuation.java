/*
 * Coroutine body that asks a BestOfLoader for its row-loading Observable and subscribes to it with
 * no callbacks. It adds that subscription to BrowseFeed.cache, so it is disposed together with the
 * feed's other work. create makes a copy tied to a new continuation, and invoke runs it. There are
 * no suspension points, so the body completes in one invokeSuspend call.
 */
package app.browse;

import app.browse.collection.BestOfLoader;

import app.util.AppUtils;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import io.reactivex.disposables.Disposable;

@DebugMetadata(
        c = "com.brisavo.rgkit.sdk.reelgood.services.RGBrowseService$refreshAllRows$1$4$1",
        f = "RGBrowseService.kt",
        l = {},
        m = "invokeSuspend")
public final class RefreshRowsContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
  // Loader captured at construction and carried into each copy made by create.
  public final BestOfLoader repository;

  public RefreshRowsContinuation(BestOfLoader repository, Continuation<? super RefreshRowsContinuation> $completion) {
    super(2, (Continuation) $completion);
    this.repository = repository;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
    return (Continuation<Unit>) (Continuation) (new RefreshRowsContinuation(this.repository, (Continuation<? super RefreshRowsContinuation>) $completion));
  }

  @Override
  public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
    return ((RefreshRowsContinuation) (Object) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    // Rethrows a failure the coroutine was resumed with, before any loading starts.
    AppUtils.throwOnFailure($result);
    Observable<Object> rows = this.repository.load();
    // load may return null, in which case nothing is subscribed or cached.
    if (rows != null) {
      // subscribe with no arguments discards emitted rows. In RxJava 2, an error from this stream
      // goes to the global RxJavaPlugins error handler.
      Disposable completion = rows.subscribe();
      BrowseFeed.cache.add(completion);
    }

    return Unit.INSTANCE;
  }
}
