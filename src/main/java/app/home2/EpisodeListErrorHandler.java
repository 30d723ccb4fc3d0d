package app.home2;

import core.VoidResult;
import functions.BinaryFunction;
import lambdas.LambdaBase;
import logging.ErrorReporter;

/**
 * Reports episode stream errors; the episodes stored earlier stay as they were.
 */
public final class EpisodeListErrorHandler extends LambdaBase implements BinaryFunction<EpisodeListAdapter, Throwable, VoidResult> {

    public static final EpisodeListErrorHandler INSTANCE = new EpisodeListErrorHandler();

    public EpisodeListErrorHandler() {
        super(2);
    }

    @Override
    public VoidResult invoke(EpisodeListAdapter adapter, Throwable throwable) {
        ErrorReporter.INSTANCE.report(throwable);
        return VoidResult.INSTANCE;
    }
}
