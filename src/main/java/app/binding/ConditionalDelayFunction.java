package app.binding;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import pe.f_2;

/**
 * Works like DelayFunction, but the delay depends on comparer. Items it rejects are wrapped
 * without delay. Null items are rejected on both paths.
 */
public final class ConditionalDelayFunction implements oc.h_2 {

    public final ce.l_2 comparer;

    public final long delay;

    public final TimeUnit unit;

    public final jc.l_2 scheduler;

    public ConditionalDelayFunction(final ce.l_2 comparer, final long delay, final TimeUnit unit, final jc.l_2 scheduler) {
        this.comparer = comparer;
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public final Object b(final Object obj) {
        final ce.l_2 comparer = this.comparer;
        final long delay = this.delay;
        final TimeUnit unit = this.unit;
        final jc.l_2 scheduler = this.scheduler;
        f_2.h(comparer, "$comparer");
        f_2.h(unit, "$unit");
        f_2.h(scheduler, "$scheduler");
        final jc.g_2 observable;
        // Only items accepted by the comparer are delayed
        if ((Boolean)comparer.invoke(obj)) {
            Objects.requireNonNull(obj, "item is null");
            observable = new vc.w_2<>(obj).r(delay, unit, scheduler, false);
        } else {
            Objects.requireNonNull(obj, "item is null");
            observable = new vc.w_2<>(obj);
        }
        return observable;
    }
}
