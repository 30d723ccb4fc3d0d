/*
 * Stateless two-argument callback for collection-list failures. It reports the throwable to the
 * error reporter and leaves the adapter untouched, so the single INSTANCE can be shared.
 */
package app.home2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import logging.ErrorReporter;

public final class ItemsErrorHandler extends Lambda<Unit> implements Function2<BrowseCollectionAdapter2, Throwable, Unit> {

    public static final ItemsErrorHandler INSTANCE = new ItemsErrorHandler();

    public ItemsErrorHandler() {
        super(2);
    }

    @Override
    public Unit invoke(BrowseCollectionAdapter2 adapter, Throwable throwable) {
        ErrorReporter.INSTANCE.report(throwable);
        return Unit.INSTANCE;
    }
}
