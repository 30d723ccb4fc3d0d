package app.browse;

import app.content.Show;

public final class IsShowCachedQuery extends de.h_2 implements ce.l_2 {
    public final String id;

    public IsShowCachedQuery(String str) {
        super(1);
        this.id = str;
    }

    /**
     * Returns null rather than false when the show is not stored, so callers can tell an absent
     * show from an unfinished one.
     */
    public final Boolean invoke(io.realm.f0_2 realm) {
        pe.f_2.h(realm, "realm");
        Show find = Show.Companion.find(id, null, realm);
        if (find == null) {
            return null;
        }
        return Boolean.valueOf(find.isFinished());
    }

    @Override
    public Object invoke(Object p) {
        return invoke((io.realm.f0_2) p);
    }
}
