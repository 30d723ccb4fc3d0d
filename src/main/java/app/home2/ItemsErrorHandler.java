package app.home2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import logging.ErrorReporter;

/**
 * Reports collections stream errors; the adapter keeps showing the last list it received.
 */
public final class ItemsErrorHandler extends Lambda implements Function2<BrowseCollectionAdapter, Throwable, Unit> {

    public static final ItemsErrorHandler INSTANCE = new ItemsErrorHandler();

    public ItemsErrorHandler() {
        super(2);
    }

    @Override
    public Unit invoke(BrowseCollectionAdapter adapter, Throwable throwable) {
        ErrorReporter.INSTANCE.report(throwable);
        return Unit.INSTANCE;
    }
}
