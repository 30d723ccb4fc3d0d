/*
 * Zero-argument Kotlin function that, on each call, first pushes its fixed index into a
 * BehaviorRelay and then returns whatever the wrapped supplier yields.
 */
package app.browse2;

import app.filter2.Option;

public final class DeferredChangeSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final com.jakewharton.rxrelay2.BehaviorRelay<Integer> subject;
    public final int index;
    public final kotlin.jvm.functions.Function0<Option.Changes> supplier;

    @Override
    public Object invoke() {
        // BehaviorRelay delivers synchronously, so its subscribers see the index before the
        // supplier runs.
        subject.accept(index);
        return supplier.invoke();
    }

    public DeferredChangeSupplier(com.jakewharton.rxrelay2.BehaviorRelay<Integer> subject, int itemIndex, kotlin.jvm.functions.Function0<Option.Changes> changeSupplier) {
        super(0);
        this.subject = subject;
        this.index = itemIndex;
        this.supplier = changeSupplier;
    }
}
