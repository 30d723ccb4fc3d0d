/*
 * Realm query that looks up the `MovieItem` for `key` with no detail map and returns an unmanaged
 * copy via `copyFromRealm`. It returns null when `find` yields nothing; unlike the show loader it
 * calls `find`, not `findOrCreate`.
 */
package app.browse;

import app.content.MovieItem;
import io.realm.Realm;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoadMediaFromRealm2 extends Lambda implements Function1 {
    public LoadMediaFromRealm2(String str) {
        super(1);
        this.key = str;
    }

    @Override
    public Object invoke(Object obj) {
        Realm realm = (Realm) obj;
        Intrinsics.checkNotNullParameter(realm, "realm");
        MovieItem.Companion companion = MovieItem.Companion;
        String str = this.key;
        MovieItem find = companion.find(str, null, realm);
        if (find != null) {
            return (MovieItem) realm.copyFromRealm(find);
        }
        return null;
    }

    public final String key;
}
