/*
 * Finds or creates the SwipeSession stored under a given key in the supplied Realm and returns a
 * detached copy of it, or null when findOrCreate yields nothing.
 */
package app.browse;

import app.content.SwipeSession;
import app.filter.RealmCreator;
import io.realm.Realm;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListingByKeyQuery extends Lambda implements Function1 {
    public final String key;

    @Override
    public Object invoke(Object o) {
        Realm realm = (Realm) o;
        Intrinsics.checkNotNullParameter(realm, "realm");
        SwipeSession swipeSession = RealmCreator.RealmCreatorHelpers.findOrCreate$default(RealmCreator.RealmCreatorHelpers.INSTANCE, SwipeSession.class, SwipeSession.DESCRIPTOR, this.key, null, false, realm, 16);
        // copyFromRealm returns an unmanaged copy, so the caller can use the result after this
        // Realm instance is closed.
        return swipeSession == null ? null : realm.copyFromRealm(swipeSession);
    }

    public ListingByKeyQuery(String pKey) {
        super(1);
        this.key = pKey;
    }
}
