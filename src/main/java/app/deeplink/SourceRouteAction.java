/*
 * No-argument action that passes a stored media id and the stored store entry's platform id to a
 * two-argument callback.
 */
package app.deeplink;

import app.content.StoreEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SourceRouteAction extends Lambda<Unit> implements Function0<Unit> {
    public final StoreEntry storeEntry;
    public final Function2<String, String, Unit> onSelected;
    public final String mediaId;

    public SourceRouteAction(Function2<? super String, ? super String, Unit> onSelected, String mediaId, StoreEntry storeEntry) {
        super(0);
        this.onSelected = (Function2<String, String, Unit>) onSelected;
        this.mediaId = mediaId;
        this.storeEntry = storeEntry;
    }

    @Override
    public Unit invoke() {
        // The platform id is read when the action fires, not when it is built, so storeEntry must
        // be non-null by then.
        this.onSelected.invoke(this.mediaId, this.storeEntry.getPlatformId());
        return Unit.INSTANCE;
    }
}
