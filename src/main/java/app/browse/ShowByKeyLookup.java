/*
 * Realm query that finds a Show by the captured key and returns an unmanaged copy, or null when
 * none exists. The result stays readable after the Realm call ends.
 */
package app.browse;

import app.content.Show;
import io.realm.Realm;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowByKeyLookup extends Lambda<Show> implements Function1<Realm, Show> {
    public final String val$showKey;

    @Override // kotlin.jvm.functions.Function1
    public Show invoke(Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        Show show = Show.Companion.find(this.val$showKey, null, realm);
        if (show != null) {
            return realm.copyFromRealm(show);
        }
        return null;
    }

    public ShowByKeyLookup(String str) {
        super(1);
        this.val$showKey = str;
    }
}
