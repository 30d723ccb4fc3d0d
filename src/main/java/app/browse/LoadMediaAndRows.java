/*
 * Callback that, when invoked, starts two loads for one media id: the next-episode fetch from
 * RGTrackingService and the show fetch from ShowApi. The work runs on the IO scheduler, and
 * results are delivered on the Android main thread. Once both loads complete, SyncCompletionAction
 * marks the show and may refresh the episode lists. The resulting subscription is added to
 * RGTrackingService.requestCache.
 */
package app.browse;

import app.util.AppUtils;

import java.util.ArrayList;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import logging.ErrorLogs;

import io.reactivex.disposables.Disposable;

// Merges the tracking and show requests for a media id and keeps the subscription
//
public final class LoadMediaAndRows extends Lambda<Unit> implements Function1<Object, Unit> {
  public final String mediaId;

  public final boolean refresh;

  public LoadMediaAndRows(String mediaId, boolean refresh) {
    super(1);
    this.mediaId = mediaId;
    this.refresh = refresh;
  }

  @Override
  public Unit invoke(Object observer) {
    // The argument is only null-checked; its value is never used.
    Intrinsics.checkNotNullParameter(observer, "$noName_0");

    Iterable sources = kotlin.collections.CollectionsKt.listOf(new Observable[] { RGTrackingService.fetchNextEpisode(RGTrackingService.INSTANCE, mediaId), ShowApi.INSTANCE.fetchShow(mediaId) });

    // Null sources are dropped because Observable.merge rejects null members in its iterable.
    ArrayList<Observable> nonNullSources = new ArrayList<>();
    for (Observable source : (Iterable<Observable>) sources) {
      if (source != null) nonNullSources.add(source);
    }

    // merge completes only after every source has completed, so the completion action runs once,
    // after both loads. An error from either load skips that action and goes to ErrorLogs instead.
    Disposable completion = Observable.merge((Iterable) nonNullSources)
      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .doOnComplete(new SyncCompletionAction(refresh, mediaId))
      .doOnError(ErrorLogs.errorConsumer)
      .subscribe();

    // Adding the subscription to requestCache lets it be disposed together with the other tracking
    // requests.
    RGTrackingService.requestCache.add(completion);

    return Unit.INSTANCE;
  }
}
