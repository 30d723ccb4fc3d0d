/*
 * Walks content maps inside a Realm, finds or creates a MovieItem or Show for each one, and
 * appends the resulting identifiers to the caller's ids list. A map without a String id or a
 * String content_type is skipped, and so is a map whose type is neither of the two handled values.
 */
package app.browse;

import app.content.MovieItem;
import app.content.Show;
import io.realm.Realm;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ContentKeyCollector extends Lambda implements Function1 {
    public final List<Map<String, Object>> contentMaps;
    /**
     * The caller owns this list and this function fills it; entries are appended in input order
     * and nothing is cleared first.
     */
    public final ArrayList<String> ids;

    public ContentKeyCollector(List<? extends Map<String, ?>> list, ArrayList<String> ids) {
        super(1);
        this.contentMaps = (List<Map<String, Object>>) (List) list;
        this.ids = ids;
    }

    @Override
    public Object invoke(Object o) {
        Realm realm = (Realm) o;
        Intrinsics.checkNotNullParameter(realm, "realm");
        for (Map<String, Object> content : this.contentMaps) {
            Object idValue = content.get("id");
            String id = idValue instanceof String ? (String) idValue : null;
            if (id == null) {
                continue;
            }
            Object typeValue = content.get("content_type");
            String type = typeValue instanceof String ? (String) typeValue : null;
            if (type == null) {
                continue;
            }

            // "m" marks movies, "s" marks shows; other types are ignored.
            if (type.equals("m")) {
                MovieItem movie = MovieItem.Companion.findOrCreate(id, content, realm);
                if (movie != null) {
                    // Movies add getRgId() and shows add getKey(), so the list can hold both kinds
                    // of identifier side by side.
                    this.ids.add(movie.getRgId());
                }
            } else if (type.equals("s")) {
                Show show = Show.Companion.findOrCreate(id, content, realm);
                if (show != null) {
                    this.ids.add(show.getKey());
                }
            }
        }
        return Unit.INSTANCE;
    }
}
