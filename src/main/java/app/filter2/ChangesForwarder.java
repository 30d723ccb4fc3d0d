/*
 * Adapts a typed callback on filter changes into an untyped one-argument function: invoke casts
 * its argument to Option.Changes, throws on null, passes it to the delegate and returns Unit.
 */
package app.filter2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChangesForwarder extends Lambda implements Function1 {
    public final Function1<Option.Changes, Unit> delegate;

    public ChangesForwarder(Function1<? super Option.Changes, Unit> function1) {
        super(1);
        this.delegate = (Function1<Option.Changes, Unit>) function1;
    }

    @Override
    public final Object invoke(Object obj) {
        Option.Changes it = (Option.Changes) obj;
        Intrinsics.checkNotNullParameter(it, "changes");
        this.delegate.invoke(it);
        return Unit.INSTANCE;
    }
}
