package app.browse;

import app.content.Show;

public final class ClearLinkedSessionAction extends de.h_2 implements ce.l_2 {
    public final String key;

    public ClearLinkedSessionAction(String str) {
        super(1);
        this.key = str;
    }

    /**
     * Clears both the show's episode reference and its stored episode id. A show that is not in
     * the realm is left untouched, and nothing fails.
     */
    public final void invoke(io.realm.f0_2 realm) {
        pe.f_2.h(realm, "realm");
        Show find = Show.Companion.find(key, null, realm);
        if (find != null) {
            find.setLinkedEpisode(null);
        }
        if (find == null) {
            return;
        }
        find.setLinkedEpisodeId("");
    }

    @Override
    public Object invoke(Object p) {
        invoke((io.realm.f0_2) p);
        return rd.n_2.a;
    }
}
