/*
 * Error callback that pushes false into the coming-soon loading relay of the current
 * ListingTracker, so a failed request does not leave that section marked as loading.
 */
package app.browse;

import app.browse.collection.ListingTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClearSyncFlagOnError extends Lambda<Unit> implements Function1<Throwable, Unit> {
  public static final ClearSyncFlagOnError INSTANCE = new ClearSyncFlagOnError();

  public ClearSyncFlagOnError() {
    super(1);
  }

  @Override
  public Unit invoke(Throwable it) {
    // The error is only null-checked; its contents are not read.
    Intrinsics.checkNotNullParameter(it, "it");
    ListingTracker.current.comingSoon.loading.accept(Boolean.FALSE);
    return Unit.INSTANCE;
  }

}
