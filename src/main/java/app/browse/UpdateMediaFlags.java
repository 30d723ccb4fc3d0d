package app.browse;

import app.catalog.UserListKind;
import app.content.MovieItem;
import io.realm.Realm;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Writes the two booleans onto a MovieItem looked up by key, choosing the setters by the list
 * kind's ordinal.
 */
public final class UpdateMediaFlags extends Lambda implements Function1 {
    public UpdateMediaFlags(String str, UserListKind userListKind, boolean favorite, boolean watched) {
        super(1);
        this.key = str;
        this.mediaAction = userListKind;
        this.favorite = favorite;
        this.watched = watched;
    }

    @Override
    public Object invoke(Object obj) {
        Realm realm = (Realm) obj;
        Intrinsics.checkNotNullParameter(realm, "realm");
        MovieItem.Companion companion = MovieItem.Companion;
        String str = this.key;
        // If no item is found, nothing is written.
        MovieItem find = companion.find(str, null, realm);
        if (find != null) {
            UserListKind userListKind = this.mediaAction;
            boolean favorite = this.favorite;
            boolean watched = this.watched;
            int ordinal = userListKind.ordinal();
            // Ordinals 1 and 2 send the constructor flags to opposite setters. Any other ordinal
            // leaves the item unchanged.
            // As MediaActions.updateMovieState passes them, the first flag is the list kind's own
            // (saved for watchlist, seen for seen) and the second the other.
            if (ordinal == 2) {
                find.setWatched(favorite);
                find.setFavorite(watched);
            } else if (ordinal == 1) {
                find.setFavorite(favorite);
                find.setWatched(watched);
            }
        }
        return Unit.INSTANCE;
    }

    public final String key;
    public final UserListKind mediaAction;
    public final boolean favorite;
    public final boolean watched;
}
