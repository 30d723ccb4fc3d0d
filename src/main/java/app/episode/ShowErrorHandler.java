/*
 * Error callback for a weak subscription whose receiver is a CollapsedEpisodeViewHolder. It
 * null-checks the holder and the throwable, passes the throwable to ErrorReporter and returns
 * Unit, so the row keeps its current content.
 */
package app.episode;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import logging.ErrorReporter;

public final class ShowErrorHandler extends Lambda<Object> implements Function2<Object, Object, Object> {
    public static final ShowErrorHandler INSTANCE;

    public ShowErrorHandler() {
        // Arity 2 matches the (holder, throwable) shape of Function2.
        super(2);
    }

    @Override
    public final Object invoke(final Object o, final Object obj) {
        final CollapsedEpisodeViewHolder collapsedEpisodeViewHolder = (CollapsedEpisodeViewHolder)o;
        final Throwable t = (Throwable)obj;
        Intrinsics.checkNotNullParameter(collapsedEpisodeViewHolder, "$this$subscribeWeak");
        Intrinsics.checkNotNullParameter(t, "throwable");
        ErrorReporter.instance.error(t);
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new ShowErrorHandler();
    }
}
