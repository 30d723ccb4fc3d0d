/*
 * A constant predicate that returns Boolean.TRUE with zero arguments or one; the one-argument form
 * throws on a null argument first.
 */
package predicates;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class AlwaysTrue implements Function0, Function1 {
    public static final AlwaysTrue INSTANCE = new AlwaysTrue();

    @Override
    public Object invoke() {
        return Boolean.TRUE;
    }

    @Override
    public Object invoke(Object ignored) {
        Intrinsics.checkParameterIsNotNull(ignored, "ignored");
        return Boolean.TRUE;
    }
}
