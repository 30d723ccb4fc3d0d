package app.browse;

import app.util.AppUtils;

import java.util.ArrayList;

import reactive.g_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import logging.ErrorLogs;

import core.disposables.b_2;

// Merges the tracking and show requests for a media id and keeps the subscription
//
public final class LoadMediaAndRows extends Lambda implements Function1<Object, Unit> {
  public final String mediaId;

  public final boolean refresh;

  public LoadMediaAndRows(String mediaId, boolean refresh) {
    super(1);
    this.mediaId = mediaId;
    this.refresh = refresh;
  }

  @Override
  public Unit invoke(Object observer) {
    // The argument is not used. Each call starts new requests for mediaId.
    Intrinsics.checkNotNullParameter(observer, "$noName_0");

    Iterable sources = AppUtils.listOfElements(new g_2[] { TrackingService.fetchNextEpisode(TrackingService.INSTANCE, mediaId), ShowApi.INSTANCE.fetchShow(mediaId) });

    ArrayList<g_2> nonNullSources = new ArrayList<>();
    // A null source is skipped, so one missing request does not stop the other.
    for (g_2 source : (Iterable<g_2>) sources) {
      if (source != null) nonNullSources.add(source);
    }

    b_2 completion = g_2.C(nonNullSources)
      .M(fd.a_2.b)
      .E(lc.a_2.a())
      .v(qc.a_2.d, qc.a_2.d, new SyncCompletionAction(refresh, mediaId), qc.a_2.c)
      .v(qc.a_2.d, ErrorLogs.errorConsumer, qc.a_2.c, qc.a_2.c)
      .J();

    // The handle is kept in requestCache so the subscription is not dropped.
    TrackingService.requestCache.a(completion);

    return Unit.INSTANCE;
  }
}
