/*
 * Takes a Realm, finds or creates the MovieItem for itemKey in it, and updates the favorite and
 * watched flags according to the enum ordinal of listState.
 */
package app.browse;

import app.catalog.UserListKind;
import app.content.MovieItem;
import io.realm.Realm;

/**
 * Realm task that sets the watchlist or the seen flag of the movie,
 * depending on the [UserListKind], to [flag] and clears the other one.
 */
public final class WatchlistSeenUpdate extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final String itemKey;
    public final UserListKind listState;
    public final boolean flag;

    public WatchlistSeenUpdate(String itemKey, UserListKind listState, boolean flag) {
        super(1);
        this.itemKey = itemKey;
        this.listState = listState;
        this.flag = flag;
    }

    @Override
    public Object invoke(Object o) {
        Realm realm = (Realm) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "realm");
        // A null lookup result leaves the movie untouched.
        MovieItem movie = MovieItem.Companion.findOrCreate(itemKey, null, realm);
        if (movie != null) {
            UserListKind state = listState;
            boolean value = flag;

            // Ordinal 1 sets favorite to flag and watched to false, and ordinal 2 sets watched to
            // flag and favorite to false; any other ordinal leaves the movie as it was. Example:
            // ordinal 2 with flag true gives watched true and favorite false.
            int ordinal = state.ordinal();
            if (ordinal != 1) {
                if (ordinal == 2) {
                    movie.setWatched(value);
                    movie.setFavorite(false);
                }
            } else {
                movie.setFavorite(value);
                movie.setWatched(false);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
