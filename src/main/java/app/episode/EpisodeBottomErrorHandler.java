/*
 * Error callback for the bottom-line stream that EpisodeViewHolder.bindSubscriptions subscribes.
 * It null-checks the holder and the throwable, reports the throwable to ErrorReporter and returns
 * Unit, so the bottom text is left as it was.
 */
package app.episode;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import logging.ErrorReporter;

public final class EpisodeBottomErrorHandler extends Lambda<Object> implements Function2<Object, Object, Object> {
    public static final EpisodeBottomErrorHandler INSTANCE;

    public EpisodeBottomErrorHandler() {
        // Arity 2 matches the (holder, throwable) shape of Function2.
        super(2);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final EpisodeViewHolder episodeViewHolder = (EpisodeViewHolder)o;
        final Throwable t = (Throwable)o2;
        Intrinsics.checkNotNullParameter(episodeViewHolder, "$this$subscribeWeak");
        Intrinsics.checkNotNullParameter(t, "throwable");
        ErrorReporter.instance.error(t);
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new EpisodeBottomErrorHandler();
    }
}
