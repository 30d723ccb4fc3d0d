/*
 * Zero-argument action that, when run, passes a stored key and the stored entry's platform id to a
 * two-argument callback. The second constructor builds it around a one-argument callback and
 * discards the key.
 */
package app.deeplink;

import kotlin.Unit;
import app.content.StoreEntry;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PlatformSelectionAction extends Lambda implements Function0 {
    public final Function2<String, String, Unit> callback;
    public final String key;
    public final StoreEntry storeEntry;

    @Override
    public Object invoke() {
        // The platform id is read when the action is invoked, not when it is constructed.
        callback.invoke(key, storeEntry.getPlatformId());
        return Unit.INSTANCE;
    }

    public PlatformSelectionAction(Function2<? super String, ? super String, Unit> callback, String key, StoreEntry storeEntry) {
        super(0);
        this.callback = (Function2<String, String, Unit>) callback;
        this.key = key;
        this.storeEntry = storeEntry;
    }

    /**
     * The play-on rows' form: the callback takes only the entry's platform id, the same key that
     * those rows hand to platformIsAvailable.
     */
    public PlatformSelectionAction(kotlin.jvm.functions.Function1<? super String, Unit> platformSelection, StoreEntry storeEntry) {
        // The key is stored as null here, since the adapter lambda ignores its first argument.
        this((key, platformId) -> {
            platformSelection.invoke(platformId);
            return Unit.INSTANCE;
        }, null, storeEntry);
    }
}
