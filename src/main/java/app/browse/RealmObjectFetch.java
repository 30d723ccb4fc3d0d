package app.browse;

import app.content.Show;
import io.realm.Realm;

public final class RealmObjectFetch extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final String key;

    public RealmObjectFetch(String key) {
        super(1);
        this.key = key;
    }

    @Override
    public Object invoke(Object o) {
        Realm realm = (Realm) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "realm");
        Show show = (Show) new ShowLookupQuery(key).invoke(realm);
        // A missing show gives null, and nothing is created; a found one comes back as a detached copy.
        return show;
    }
}
