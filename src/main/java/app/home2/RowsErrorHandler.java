/*
 * Handles errors from the logged-in-state subscription made in WatchNextRowsPresenter. It logs the
 * throwable through ErrorReporter and leaves the presenter unchanged.
 */
package app.home2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import logging.ErrorReporter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class RowsErrorHandler extends Lambda implements Function2 {

    public static final RowsErrorHandler INSTANCE = new RowsErrorHandler();

    public RowsErrorHandler() {
        super(2);
    }

    @Override
    public Object invoke(Object target, Object value) {
        WatchNextRowsPresenter presenter = (WatchNextRowsPresenter) target;
        Throwable throwable = (Throwable) value;
        Intrinsics.checkNotNullParameter(presenter, "$this$subscribeWeak");
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        ErrorReporter.timber.error(throwable);
        return Unit.INSTANCE;
    }
}
