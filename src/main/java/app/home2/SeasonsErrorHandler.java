/*
 * Handles errors from EpisodeListAdapter's season-list subscription. It logs the throwable through
 * ErrorReporter and leaves the adapter unchanged.
 */
package app.home2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import logging.ErrorReporter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class SeasonsErrorHandler extends Lambda implements Function2 {

    public static final SeasonsErrorHandler INSTANCE = new SeasonsErrorHandler();

    public SeasonsErrorHandler() {
        super(2);
    }

    @Override
    public Object invoke(Object target, Object value) {
        EpisodeListAdapter adapter = (EpisodeListAdapter) target;
        Throwable throwable = (Throwable) value;
        Intrinsics.checkNotNullParameter(adapter, "$this$subscribeWeak");
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        ErrorReporter.timber.error(throwable);
        return Unit.INSTANCE;
    }
}
