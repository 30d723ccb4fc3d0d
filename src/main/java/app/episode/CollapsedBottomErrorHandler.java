/*
 * Error callback for the bottom-title stream that CollapsedEpisodeViewHolder.bindSubscriptions
 * subscribes. It receives the holder and the throwable, null-checks both, reports the throwable to
 * ErrorReporter and returns Unit, so the bottom title keeps its last text.
 */
package app.episode;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import logging.ErrorReporter;

public final class CollapsedBottomErrorHandler extends Lambda<Object> implements Function2<Object, Object, Object> {
    public static final CollapsedBottomErrorHandler INSTANCE;

    public CollapsedBottomErrorHandler() {
        // Arity 2 matches the (holder, throwable) call made by the weak subscription.
        super(2);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final CollapsedEpisodeViewHolder collapsedEpisodeViewHolder = (CollapsedEpisodeViewHolder)o;
        final Throwable t = (Throwable)o2;
        Intrinsics.checkNotNullParameter(collapsedEpisodeViewHolder, "$this$subscribeWeak");
        Intrinsics.checkNotNullParameter(t, "throwable");
        ErrorReporter.instance.error(t);
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new CollapsedBottomErrorHandler();
    }
}
