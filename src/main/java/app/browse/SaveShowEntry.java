/*
 * Stores an episode from a raw response map and links it to its show inside a Realm callback.
 * Episode.find receives the response map along with the episode id. When it yields an episode,
 * that episode's show id is set to the captured key, and if the show is stored, the show's linked
 * episode and linked episode id are pointed at it.
 */
package app.browse;

import app.content.Episode;
import app.content.Show;
import java.util.Map;

public final class SaveShowEntry extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final String id;

    public final String key;

    public final Object response;

    public SaveShowEntry(String str, Object obj, String str2) {
        super(1);
        this.id = str;
        this.response = obj;
        this.key = str2;
    }

    public final void invoke(io.realm.Realm realm) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "realm");
        // The response is cast to Map without a check; HandleResponseByIdAction only builds this
        // action after confirming a map.
        Episode find = Episode.Companion.find(this.id, (Map) this.response, realm);
        // When no episode is found, nothing is written, including the show link.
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
        invoke((io.realm.Realm) p);
        return kotlin.Unit.INSTANCE;
    }
}
