package app.binding;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps each item with the stored delay, unit and scheduler. A null item is rejected by
 * requireNonNull with the message "item is null".
 */
public final class DelayFunction implements io.reactivex.functions.Function {

    public final long delay;

    public final TimeUnit unit;

    public final io.reactivex.Scheduler scheduler;

    public DelayFunction(final long delay, final TimeUnit unit, final io.reactivex.Scheduler scheduler) {
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public final Object apply(final Object obj) {
        final long delay = this.delay;
        final TimeUnit unit = this.unit;
        final io.reactivex.Scheduler scheduler = this.scheduler;
        Intrinsics.checkNotNullParameter(unit, "$unit");
        Intrinsics.checkNotNullParameter(scheduler, "$scheduler");
        Objects.requireNonNull(obj, "item is null");
        return new io.reactivex.internal.operators.observable.ObservableJust<>(obj).delay(delay, unit, scheduler, false);
    }
}
