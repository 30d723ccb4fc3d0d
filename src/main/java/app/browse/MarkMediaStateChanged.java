/*
 * Realm write step that marks the show for `key` and everything in it as done. It sets favorite on
 * the show's own `MediaTitle` and clears its next-episode pointer and episode id. It sets watched
 * on every episode's `MediaTitle` in every season, resets the unwatched count to zero and posts
 * `MEDIA_STATE_DID_CHANGE` with the show as sender. Each `MediaTitle` is resolved from a primary
 * key in the same way: the text before the first "-" must parse as an `RGMediaContentType`, then
 * the title is queried by `_pKey`.
 */
package app.browse;

import app.content.Episode;
import app.content.MediaTitle;
import app.content.Season;
import app.content.Show;
import app.notification.NotificationCenter;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;
import io.realm.Realm;
import io.realm.RealmList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;

public final class MarkMediaStateChanged extends Lambda implements Function1 {
    public MarkMediaStateChanged(String str) {
        super(1);
        this.key = str;
    }

    @Override
    public Object invoke(Object obj) {
        MediaTitle mediaTitle;
        Realm realm = (Realm) obj;
        Intrinsics.checkNotNullParameter(realm, "realm");
        Show show = Show.Companion.findOrCreate(this.key, null, realm);
        // With no show, nothing changes and no notification is posted.
        if (show != null) {
            String pKey = show.getKey();
            Intrinsics.checkNotNullParameter(pKey, "pKey");
            // An empty key skips the lookup, so the favorite step below is skipped too.
            if (pKey.length() != 0) {
                // With a key of "a-7", the split gives "a". With a key without "-", the whole key
                // is tested as the type.
                String type = kotlin.collections.CollectionsKt.first(kotlin.text.StringsKt.split(pKey, new String[]{"-"}, false, 0));
                // An unknown type prefix or a missing `MediaTitle` row both leave `mediaTitle`
                // null; only a resolved title gets the favorite flag.
                if (RGMediaContentType.Companion.fromRawValue(type) == null
                        || (mediaTitle = realm.where(MediaTitle.class).equalTo("_pKey", pKey).findFirst()) == null) {
                    mediaTitle = null;
                }
            } else {
                mediaTitle = null;
            }
            if (mediaTitle != null) {
                mediaTitle.setFavorite(true);
            }
            // These pointer resets and the count reset at the end run even when the show's own
            // title could not be resolved.
            show.setNextEpisode(null);
            show.updateEpisodeId("");
            Iterator seasons = show.getSeasons().iterator();
            while (seasons.hasNext()) {
                // Each episode is resolved with the same prefix-and-query rule; episodes that do
                // not resolve keep their watched state.
                for (Episode episode : (RealmList<Episode>) ((Season) seasons.next()).getEpisodes()) {
                    String episodeKey = episode.getPKey();
                    Intrinsics.checkNotNullParameter(episodeKey, "pKey");
                    MediaTitle episodeTitle;
                    if (episodeKey.length() != 0) {
                        String episodeType = kotlin.collections.CollectionsKt.first(kotlin.text.StringsKt.split(episodeKey, new String[]{"-"}, false, 0));
                        if (RGMediaContentType.Companion.fromRawValue(episodeType) == null
                                || (episodeTitle = realm.where(MediaTitle.class).equalTo("_pKey", episodeKey).findFirst()) == null) {
                            episodeTitle = null;
                        }
                    } else {
                        episodeTitle = null;
                    }
                    if (episodeTitle != null) {
                        episodeTitle.setWatched(true);
                    }
                }
            }
            // Set after the loop, so the count reads zero once every resolvable episode is
            // watched.
            show.setUnwatchedCount(0);
            // The notification is posted last, so listeners see the final state of the show and
            // its episodes.
            NotificationCenter.Companion.getInstance().postNotification(show, NotificationCenter.NotificationType.MEDIA_STATE_DID_CHANGE, show.getKey());
        }
        return Unit.INSTANCE;
    }

    public final String key;
}
