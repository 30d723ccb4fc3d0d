package app.binding;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import pe.f_2;

/**
 * Wraps each item with the stored delay, unit and scheduler. A null item is rejected by
 * requireNonNull with the message "item is null".
 */
public final class DelayFunction implements oc.h_2 {

    public final long delay;

    public final TimeUnit unit;

    public final jc.l_2 scheduler;

    public DelayFunction(final long delay, final TimeUnit unit, final jc.l_2 scheduler) {
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public final Object b(final Object obj) {
        final long delay = this.delay;
        final TimeUnit unit = this.unit;
        final jc.l_2 scheduler = this.scheduler;
        f_2.h(unit, "$unit");
        f_2.h(scheduler, "$scheduler");
        Objects.requireNonNull(obj, "item is null");
        return new vc.w_2<>(obj).r(delay, unit, scheduler, false);
    }
}
