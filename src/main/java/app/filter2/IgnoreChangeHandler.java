/*
 * A shared no-op handler for filter changes: invoke only casts its argument to Option.Changes,
 * throws on null, and returns Unit, discarding the change.
 */
package app.filter2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IgnoreChangeHandler extends Lambda implements Function1 {

    public static final IgnoreChangeHandler INSTANCE = new IgnoreChangeHandler();

    @Override
    public final Object invoke(Object obj) {
        Option.Changes it = (Option.Changes) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }

    public IgnoreChangeHandler() {
        super(1);
    }
}
