/*
 * Marks every episode of a stored show as unwatched, taking the open Realm as its argument. The
 * show is found by key, and when it is missing nothing changes.
 */
package app.browse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.content.Episode;
import app.content.MediaTitle;
import app.content.Season;
import app.content.Show;

import java.util.Iterator;

public final class ShowEpisodesUnmarker extends Lambda implements Function1 {
    public final String $showKey;

    public ShowEpisodesUnmarker(final String $showKey) {
        super(1);
        this.$showKey = $showKey;
    }

    @Override
    public Object invoke(final Object o) {
        final io.realm.Realm realm = (io.realm.Realm) o;
        // findById reads from the passed Realm, so the changes below apply to the stored objects.
        final Show byId = Show.Companion.findById(this.$showKey, null, realm);
        if (byId != null) {
            final Iterator iterator = byId.getSeasons().iterator();
        // Every season is visited, so later seasons have their
        // watched flags cleared too.
        seasons:
            while (iterator.hasNext()) {
                // Each episode's media title is changed in place, so anything reading the same
                // Realm objects sees the update.
                for (Episode episode : ((Season) iterator.next()).getEpisodes()) {
                    final MediaTitle media = episode.getMedia();
                    // Skips an episode without media
                    if (media == null) {
                        continue;
                    }
                    // Set to false regardless of the current value, so running this twice leaves
                    // the same state.
                    media.setWatched(false);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
