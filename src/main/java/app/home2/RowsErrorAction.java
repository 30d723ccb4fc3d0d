/*
 * Handles errors for HomeRowsViewModel's subscription that derives availability from rows: it
 * reports the throwable through ErrorReporter and returns Unit without changing the view model.
 */
package app.home2;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import logging.ErrorReporter;

public final class RowsErrorAction extends Lambda implements Function2 {
    public static final RowsErrorAction instance = new RowsErrorAction();

    @Override
    public final Object invoke(Object obj, Object throwable) {
        HomeRowsViewModel $this$subscribeWeak = (HomeRowsViewModel) obj;
        Throwable throwable2 = (Throwable) throwable;
        Intrinsics.checkNotNullParameter($this$subscribeWeak, "$this$subscribeWeak");
        // A null view model or null throwable fails these checks before anything is reported.
        Intrinsics.checkNotNullParameter(throwable2, "throwable");
        ErrorReporter.INSTANCE.report(throwable2);
        return Unit.INSTANCE;
    }

    public RowsErrorAction() {
        super(2);
    }
}
