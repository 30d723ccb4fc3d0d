/*
 * Completion action for LoadMediaAndRows. It runs MarkMediaChanged for the media id through the
 * Realm helper. Then, unless cacheOnly is set, it asks the current ListingTracker to observe the
 * episode lists again.
 */
package app.browse;

import app.browse.collection.ListingTracker;

import app.view.ErrorLogger;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Action;

import realmaccess.RealmProvider;

public final class SyncCompletionAction implements Action {
  public final boolean cacheOnly;

  public final String mediaId;

  public SyncCompletionAction(boolean cacheOnly, String mediaId) {
    this.cacheOnly = cacheOnly;
    this.mediaId = mediaId;
  }

  @Override
  public final void run() {
    // LoadMediaAndRows passes its refresh flag here. So with refresh true, only the show is
    // marked; with refresh false, episode lists are also re-observed.
    boolean isLastLoad = cacheOnly;
    String mediaId = this.mediaId;

    // A null id throws here, before any Realm work is started.
    Intrinsics.checkNotNullParameter(mediaId, "$id");
    ErrorLogger.executeInRealmWithDefaults(RealmProvider.INSTANCE, null, new MarkMediaChanged(mediaId), 1);

    if (!isLastLoad) ListingTracker.current.observeEpisodeLists();
  }
}
