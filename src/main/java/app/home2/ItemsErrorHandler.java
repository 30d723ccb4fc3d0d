package app.home2;

import core.VoidResult;
import functions.BinaryFunction;
import lambdas.LambdaBase;
import logging.ErrorReporter;

/**
 * Reports collections stream errors; the adapter keeps showing the last list it received.
 */
public final class ItemsErrorHandler extends LambdaBase implements BinaryFunction<BrowseCollectionAdapter, Throwable, VoidResult> {

    public static final ItemsErrorHandler INSTANCE = new ItemsErrorHandler();

    public ItemsErrorHandler() {
        super(2);
    }

    @Override
    public VoidResult invoke(BrowseCollectionAdapter adapter, Throwable throwable) {
        ErrorReporter.INSTANCE.report(throwable);
        return VoidResult.INSTANCE;
    }
}
