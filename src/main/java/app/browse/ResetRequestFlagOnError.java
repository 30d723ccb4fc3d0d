/*
 * Error callback that pushes false into the requesting relay of the current ListingTracker's
 * off-sources state, so the in-flight mark is cleared when that request fails.
 */
package app.browse;

import app.browse.collection.ListingTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResetRequestFlagOnError extends Lambda<Unit> implements Function1<Throwable, Unit> {
  public static final ResetRequestFlagOnError INSTANCE = new ResetRequestFlagOnError();

  public ResetRequestFlagOnError() {
    super(1);
  }

  @Override
  public Unit invoke(Throwable it) {
    Intrinsics.checkNotNullParameter(it, "it");

    // This writes only the requesting relay; any value already stored for seen off-sources is left
    // as it is.
    ListingTracker.current.offSourcesSeen.requesting.accept(Boolean.FALSE);

    return Unit.INSTANCE;
  }
}
