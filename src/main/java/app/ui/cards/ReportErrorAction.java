/*
 * Shared Kotlin Function2 that takes a DiscoverHeaderViewHolder and a Throwable and passes the
 * throwable to ErrorReporter.Timber.logError. The first parameter carries the receiver name
 * $this$subscribeWeak. super(2) sets the arity to 2.
 */
package app.ui.cards;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import logging.ErrorReporter;

public final class ReportErrorAction extends Lambda implements Function2 {
    public static final ReportErrorAction instance = new ReportErrorAction();

    public ReportErrorAction() {
        super(2);
    }

    @Override
    public Object invoke(Object holderObject, Object throwableObject) {
        DiscoverHeaderViewHolder subscribeWeak = (DiscoverHeaderViewHolder) holderObject;
        Throwable throwable = (Throwable) throwableObject;
        // Both arguments are null-checked first, so a null holder or a null throwable throws
        // before anything is logged.
        Intrinsics.checkNotNullParameter(subscribeWeak, "$this$subscribeWeak");
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        ErrorReporter.Timber.logError(throwable);
        return Unit.INSTANCE;
    }
}
