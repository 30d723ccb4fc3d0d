package app.ui;

import app.filter2.Option;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProgressChangesSupplier extends Lambda implements Function0 {
    public final com.jakewharton.rxrelay2.BehaviorRelay<Integer> $counter;
    public final int $amount;
    public final Function0<Option.Changes> $changesSupplier;

    /** Publishes the amount, then produces the changes. */
    @Override
    public Object invoke() {
        // A BehaviorRelay keeps this latest value, so subscribers that arrive later still see it.
        this.$counter.accept(this.$amount);
        return this.$changesSupplier.invoke();
    }

    public ProgressChangesSupplier(com.jakewharton.rxrelay2.BehaviorRelay<Integer> counter, int amount, Function0<Option.Changes> changesSupplier) {
        super(0);
        this.$counter = counter;
        this.$amount = amount;
        this.$changesSupplier = changesSupplier;
    }
}
