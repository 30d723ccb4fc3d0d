/*
 * Realm transaction callback that looks up the Season for its key through
 * Season.Companion.findOrCreate and, when one comes back, refreshes its watched status.
 */
package app.browse;

import app.content.Season;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeleteSavedItemAction extends Lambda implements Function1 {
    public final String key;

    public DeleteSavedItemAction(String key) {
        super(1);
        this.key = key;
    }

    /**
     * The argument must be an io.realm.Realm; anything else fails the cast with a
     * ClassCastException.
     */
    @Override
    public Object invoke(Object realm) {
        Season clip = Season.Companion.findOrCreate(this.key, null, (io.realm.Realm) realm);
        if(clip != null) {
            clip.refreshWatchedStatus();
        }
        return Unit.INSTANCE;
    }
}
