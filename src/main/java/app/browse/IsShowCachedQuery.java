/*
 * Reads the finished flag of the stored show with the captured id, returning null rather than
 * false when no such show exists, so callers can tell a show that is not stored from one that is
 * not finished.
 */
package app.browse;

import app.content.Show;

public final class IsShowCachedQuery extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final String id;

    public IsShowCachedQuery(String str) {
        super(1);
        this.id = str;
    }

    public final Boolean invoke(io.realm.Realm realm) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "realm");
        Show find = Show.Companion.find(id, null, realm);
        if (find == null) {
            return null;
        }
        return Boolean.valueOf(find.isFinished());
    }

    @Override
    public Object invoke(Object p) {
        return invoke((io.realm.Realm) p);
    }
}
