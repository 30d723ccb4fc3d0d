package app.deeplink;

import app.content.StoreEntry;
import app.content.Title;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The iTunes play-on option's action: passes the iTunes source id and the platform of its store
 * entry to the callback. Both ids are read when invoked.
 */
public final class ItunesOptionAction extends Lambda<Unit> implements Function0<Unit> {
    public final Function2<String, String, Unit> sourcePlatformSelection;
    public final Title itunes;
    public final StoreEntry storeEntry;

    public ItunesOptionAction(Function2<? super String, ? super String, Unit> sourcePlatformSelection, Title itunes, StoreEntry storeEntry) {
        super(0);
        this.sourcePlatformSelection = (Function2<String, String, Unit>) sourcePlatformSelection;
        this.itunes = itunes;
        this.storeEntry = storeEntry;
    }

    @Override
    public Unit invoke() {
        this.sourcePlatformSelection.invoke(this.itunes.getSourceId(), this.storeEntry.getPlatformId());
        return Unit.INSTANCE;
    }
}
