/*
 * Realm step that clears user-specific state from every stored record. Titles lose their
 * watchlist, collection and flagged marks. Shows lose their next episode and episode id, and
 * episodes become unavailable and unwatched. It changes managed objects, so Realm requires it to
 * run inside a write transaction; RealmTransactionHandler hands it to AppUtils.useRealm.
 */
package app.browse;

import app.content.Episode;
import app.content.MediaTitle;
import app.content.Show;

import io.realm.Realm;
import io.realm.RealmResults;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResetRealmFlags extends Lambda<Unit> implements Function1<Realm, Unit> {

  public static final ResetRealmFlags INSTANCE = new ResetRealmFlags();

  public ResetRealmFlags() {
    super(1);
  }

  @Override
  public Unit invoke(Realm realm) {
    Intrinsics.checkNotNullParameter(realm, "it");

    // findAll with no conditions selects every MediaTitle, so no record keeps its old marks.
    RealmResults<MediaTitle> m = realm.where(MediaTitle.class).findAll();
    for (MediaTitle title: m) {
      title.setInWatchlist(false);
      title.setInCollection(false);
      title.setFlagged(false);
    }

    RealmResults<Show> s = realm.where(Show.class).findAll();
    for (Show sObj: s) {
      sObj.setNextEpisode(null);
      // The episode id is cleared with an empty string rather than null, the same value
      // UpdateMediaState uses when tracking is turned off.
      sObj.updateEpisodeId("");
    }

    RealmResults<Episode> e = realm.where(Episode.class).findAll();
    for (Episode eObj: e) {
      eObj.setAvailable(false);
      eObj.setWatched(false);
    }

    return Unit.INSTANCE;
  }
}
