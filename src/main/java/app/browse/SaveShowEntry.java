package app.browse;

import app.content.Episode;
import app.content.Show;
import java.util.Map;

public final class SaveShowEntry extends de.h_2 implements ce.l_2 {
    public final String id;

    public final String key;

    public final Object response;

    public SaveShowEntry(String str, Object obj, String str2) {
        super(1);
        this.id = str;
        this.response = obj;
        this.key = str2;
    }

    /**
     * Links the episode found for id to the show named by key. The episode gets the show id, and
     * the show gets both the episode and its id. No episode means no change. A missing show leaves
     * only the episode updated.
     */
    public final void invoke(io.realm.f0_2 realm) {
        pe.f_2.h(realm, "realm");
        // The response is cast straight to Map, so a non-Map value fails here instead of being
        // skipped.
        Episode find = Episode.Companion.find(this.id, (Map) this.response, realm);
        if (find == null) {
            return;
        }
        String str = this.key;
        String id = this.id;
        find.setShowId(str);
        Show show = Show.Companion.find(str, null, realm);
        if (show != null) {
            show.setLinkedEpisode(find);
        }
        if (show != null) {
            show.setLinkedEpisodeId(id);
        }
    }

    @Override
    public Object invoke(Object p) {
        invoke((io.realm.f0_2) p);
        return rd.n_2.a;
    }
}
