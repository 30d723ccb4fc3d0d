/*
 * Wraps each item in a one-item Observable. The item is delayed on the stored scheduler only when
 * the comparer accepts it, and is emitted at once otherwise. The four fields are copied to locals
 * and null-checked on every call, before the comparer runs.
 */
package app.binding;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class ConditionalDelayFunction implements io.reactivex.functions.Function {

    /**
     * The comparer's result is cast to Boolean, so it must return a non-null Boolean or apply
     * throws.
     */
    public final kotlin.jvm.functions.Function1 comparer;

    public final long delay;

    public final TimeUnit unit;

    public final io.reactivex.Scheduler scheduler;

    public ConditionalDelayFunction(final kotlin.jvm.functions.Function1 comparer, final long delay, final TimeUnit unit, final io.reactivex.Scheduler scheduler) {
        this.comparer = comparer;
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public final Object apply(final Object obj) {
        final kotlin.jvm.functions.Function1 comparer = this.comparer;
        final long delay = this.delay;
        final TimeUnit unit = this.unit;
        final io.reactivex.Scheduler scheduler = this.scheduler;
        Intrinsics.checkNotNullParameter(comparer, "$comparer");
        Intrinsics.checkNotNullParameter(unit, "$unit");
        Intrinsics.checkNotNullParameter(scheduler, "$scheduler");
        final io.reactivex.Observable observable;
        // Only items accepted by the comparer are delayed
        if ((Boolean)comparer.invoke(obj)) {
            // The null check comes after the comparer, so a null item is handed to the comparer
            // before this throws.
            Objects.requireNonNull(obj, "item is null");
            // With delay 500 and MILLISECONDS, an accepted item x reaches the subscriber about 500
            // ms after subscription, on the given scheduler.
            observable = new io.reactivex.internal.operators.observable.ObservableJust<>(obj).delay(delay, unit, scheduler, false);
        } else {
            Objects.requireNonNull(obj, "item is null");
            observable = new io.reactivex.internal.operators.observable.ObservableJust<>(obj);
        }
        return observable;
    }
}
