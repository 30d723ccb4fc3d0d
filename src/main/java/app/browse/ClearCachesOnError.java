/*
 * Error callback that empties both shared relays on ApiService, media titles first and then people
 * lists, and returns Unit so it fits Kotlin's Function1.
 */
package app.browse;

import app.util2.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClearCachesOnError extends Lambda<Unit> implements Function1<Throwable, Unit> {
  public static final ClearCachesOnError INSTANCE = new ClearCachesOnError();

  public ClearCachesOnError() {
    super(1);
  }

  @Override
  public Unit invoke(Throwable error) {
    // A null error throws here, before either relay is touched.
    Intrinsics.checkNotNullParameter(error, "error");

    AppUtils.clearList(ApiService.mediaCache);
    AppUtils.clearList(ApiService.listCache);

    return Unit.INSTANCE;
  }
}
