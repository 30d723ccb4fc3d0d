/*
 * Handles errors for BrowseCollectionAdapter's feed subscription: it hands the throwable to
 * ErrorReporter and returns Unit without touching the adapter.
 */
package app.home2;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import logging.ErrorReporter;

public final class ErrorLogAction extends Lambda implements Function2 {
    public static final ErrorLogAction instance = new ErrorLogAction();

    @Override
    public final Object invoke(Object obj, Object throwable) {
        BrowseCollectionAdapter $this$subscribeWeak = (BrowseCollectionAdapter) obj;
        Throwable throwable2 = (Throwable) throwable;
        Intrinsics.checkNotNullParameter($this$subscribeWeak, "$this$subscribeWeak");
        // Both arguments are checked first, so a null adapter or a null throwable throws before
        // anything is reported.
        Intrinsics.checkNotNullParameter(throwable2, "throwable");
        ErrorReporter.INSTANCE.report(throwable2);
        return Unit.INSTANCE;
    }

    public ErrorLogAction() {
        super(2);
    }
}
