package app.browse;

import app.content.Show;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.realm.Realm;
import kotlin.jvm.internal.Intrinsics;

/**
 * Looks up a show by ID in the given realm and returns a copy of it, or null when none is found.
 */
public final class ShowLookupQuery extends Lambda implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        Realm realm = (Realm) obj;
        Intrinsics.checkNotNullParameter(realm, "realm");
        Show show = Show.Companion.createOrUpdate(this.showId, null, realm);
        if (show != null) {
            // copyFromRealm returns a detached copy, so the show stays readable after this realm
            // is closed. No match returns null.
            return (Show) realm.copyFromRealm(show);
        }
        return null;
    }

    public final String showId;

    public ShowLookupQuery(String showId) {
        super(1);
        this.showId = showId;
    }
}
