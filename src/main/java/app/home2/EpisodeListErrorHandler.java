/*
 * Stateless two-argument callback for episode-list failures. It reports the throwable to the error
 * reporter and leaves the adapter untouched, so the single INSTANCE can be shared.
 */
package app.home2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import logging.ErrorReporter;

public final class EpisodeListErrorHandler extends Lambda<Unit> implements Function2<EpisodeListAdapter, Throwable, Unit> {

    public static final EpisodeListErrorHandler INSTANCE = new EpisodeListErrorHandler();

    public EpisodeListErrorHandler() {
        super(2);
    }

    @Override
    public Unit invoke(EpisodeListAdapter adapter, Throwable throwable) {
        ErrorReporter.INSTANCE.report(throwable);
        return Unit.INSTANCE;
    }
}
