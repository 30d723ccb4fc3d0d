/*
 * Realm transaction callback that finds or creates the Show for its key and applies the given
 * values to it. It then marks the show info available and, when the show's item has no sources,
 * asks ContentRepository to load similar content for that key.
 */
package app.browse;

import app.content.MediaTitle;
import app.content.Show;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

public final class UpdateSavedItemAction extends Lambda implements Function1 {
    public final String key;
    public final Map<String, Object> values;

    public UpdateSavedItemAction(String key, Map<String, ? extends Object> values) {
        super(1);
        this.key = key;
        this.values = (Map<String, Object>) values;
    }

    @Override
    public Object invoke(Object var1) {
        io.realm.Realm realm = (io.realm.Realm)var1;
        Show show = Show.Companion.findOrCreate(this.key, null, realm);
        if (show != null) {
            show.updateFromMap(this.values);
        }

        MediaTitle var7;
        if (show == null) {
            var7 = null;
        } else {
            var7 = show.getShowInfo();
        }

        if (var7 != null) {
            var7.setAvailable(true);
        }

        String var5;
        if (show == null) {
            var5 = null;
        } else {
            var5 = show.getKey();
        }
        // A non-null key requires getItem to be non-null too; otherwise Intrinsics.checkNotNull
        // throws a NullPointerException, which aborts the callback.
        if (var5 != null) {
            MediaTitle var9 = show.getItem();
            Intrinsics.checkNotNull(var9);

            if (var9.getSources().size() == 0) {
                ContentRepository.instance.loadSimilar(var5);
            }
        }

        return Unit.INSTANCE;
    }
}
