package app.browse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs once a response for key has been saved (or its save has ended): the key no longer counts
 * as loading in ApiClient.loadingStates, so its next page may be asked for.
 */
public final class ContentResponseSaveError extends Lambda<Unit> implements Function0<Unit> {
    public final String key;

    public ContentResponseSaveError(String key) {
        super(0);
        this.key = key;
    }

    @Override
    public Unit invoke() {
        app.util2.AppUtils.putInMap(ApiClient.loadingStates, Boolean.FALSE, this.key);
        return Unit.INSTANCE;
    }
}
