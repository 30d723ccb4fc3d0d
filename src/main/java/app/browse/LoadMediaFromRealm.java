/*
 * Realm query that finds or creates the `Show` for `key` and returns a detached copy, or null when
 * none is returned.
 */
package app.browse;

import app.content.Show;
import io.realm.Realm;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoadMediaFromRealm extends Lambda implements Function1 {
    public LoadMediaFromRealm(String str) {
        super(1);
        this.key = str;
    }

    @Override
    public Object invoke(Object obj) {
        Realm realm = (Realm) obj;
        Intrinsics.checkNotNullParameter(realm, "realm");
        Show show = Show.Companion.findOrCreate(this.key, null, realm);
        if (show != null) {
            // `copyFromRealm` yields an unmanaged copy the caller can keep after the realm is
            // closed.
            return (Show) realm.copyFromRealm(show);
        }
        return null;
    }

    public final String key;
}
