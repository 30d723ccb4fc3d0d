/*
 * Success callback that stores a list response as the current ListingTracker's seen off-sources
 * value. Any response that is not a List is ignored.
 */
package app.browse;

import app.browse.collection.ListingTracker;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProcessListResponse extends Lambda<Unit> implements Function1<Object, Unit> {
  public static final ProcessListResponse INSTANCE = new ProcessListResponse();

  public ProcessListResponse() {
    super(1);
  }

  @Override
  public Unit invoke(Object response) {
    Intrinsics.checkNotNullParameter(response, "response");

    // Only the outer type is checked here. The elements are taken to be strings and are not
    // inspected.
    List<String> offSources = (response instanceof List) ? (List<String>) response : null;
    if (offSources != null) ListingTracker.current.offSourcesSeen.setValue(offSources);
    return Unit.INSTANCE;
  }
}
