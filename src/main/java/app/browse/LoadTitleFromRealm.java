/*
 * Realm query that fetches the `PersonContent` for `key` through the generic
 * `RealmCreatorHelpers.findOrCreate` path. It passes the person class and its companion, and
 * returns an unmanaged copy, or null if no record comes back.
 */
package app.browse;

import app.content.PersonContent;
import app.filter.RealmCreator;
import io.realm.Realm;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoadTitleFromRealm extends Lambda implements Function1 {
    public LoadTitleFromRealm(String str) {
        super(1);
        this.key = str;
    }

    @Override
    public Object invoke(Object obj) {
        Realm realm = (Realm) obj;
        Intrinsics.checkNotNullParameter(realm, "realm");
        String str = this.key;
        PersonContent personContent = (PersonContent) RealmCreator.RealmCreatorHelpers.findOrCreate$default(RealmCreator.RealmCreatorHelpers.INSTANCE, PersonContent.class, PersonContent.Companion, str, null, false, realm, 24);
        if (personContent != null) {
            // Copying detaches the person from the realm, so it stays readable after the realm is
            // closed.
            return (PersonContent) realm.copyFromRealm(personContent);
        }
        return null;
    }

    public final String key;
}
