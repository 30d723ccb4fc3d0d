/*
 * Realm write step that merges fetched details into the movie for `key`. It looks the movie up
 * with `MovieItem.find`, passing the `details` map, and takes its `getDetails` title. It then adds
 * the similar sections and sets the count and flag on it. If no movie or no details title is
 * found, the step does nothing.
 */
package app.browse;

import app.content.MediaTitle;
import app.content.MovieItem;
import io.realm.Realm;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import java.util.Map;

public final class UpdateMediaDetails extends Lambda implements Function1 {
    public UpdateMediaDetails(String str, Map<String, ? extends Object> map, List<? extends Map<String, ? extends Object>> list, Integer num, Boolean bool) {
        super(1);
        this.key = str;
        this.details = (Map<String, Object>) map;
        this.sections = (List<Map<String, Object>>) (List) list;
        this.count = num;
        this.flag = bool;
    }

    @Override
    public Object invoke(Object obj) {
        MediaTitle details;
        Realm realm = (Realm) obj;
        Intrinsics.checkNotNullParameter(realm, "realm");
        MovieItem.Companion companion = MovieItem.Companion;
        String str = this.key;
        Map<String, Object> map = this.details;
        // The detail map goes to `find`, unlike `LoadMediaFromRealm2`, which passes null.
        MovieItem find = companion.find(str, map, realm);
        if (find != null) {
            details = find.getDetails();
        } else {
            details = null;
        }
        MediaTitle mediaTitle = details;
        if (mediaTitle != null) {
            List<Map<String, Object>> list = this.sections;
            Integer num = this.count;
            Boolean bool = this.flag;
            // As in the show variant, null count or flag values overwrite existing ones.
            mediaTitle.addSimilar(list);
            mediaTitle.setCount(num);
            mediaTitle.setFlag(bool);
        }
        return Unit.INSTANCE;
    }

    public final String key;
    public final Map<String, Object> details;
    public final List<Map<String, Object>> sections;
    public final Integer count;
    public final Boolean flag;
}
