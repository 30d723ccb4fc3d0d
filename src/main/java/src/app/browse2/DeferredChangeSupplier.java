package app.browse2;

import app.filter2.Option;

public final class DeferredChangeSupplier extends de.h_2 implements ce.a_2 {
    public final e9.b_2<Integer> subject;
    public final int index;
    public final ce.a_2<Option.Changes> supplier;

    @Override
    public Object invoke() {
        // The index is published before the supplier runs, so subscribers see it even if the
        // supplier throws.
        subject.e(index);
        return supplier.invoke();
    }

    public DeferredChangeSupplier(e9.b_2<Integer> subject, int itemIndex, ce.a_2<Option.Changes> changeSupplier) {
        super(0);
        this.subject = subject;
        this.index = itemIndex;
        this.supplier = changeSupplier;
    }
}
