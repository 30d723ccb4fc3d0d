package app.filter2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.EmptyList;

/**
 * Always yields Option.Changes with three empty lists. The argument must be a Number, or the cast
 * throws.
 */
public final class DefaultStateFunction extends Lambda implements Function1 {

    public static final DefaultStateFunction INSTANCE = new DefaultStateFunction();

    @Override
    public Object invoke(Object idx) {
        ((Number) idx).intValue();
        // The index is not used; every call yields changes with empty lists
        EmptyList empty = EmptyList.INSTANCE;
        return new Option.Changes(empty, empty, empty);
    }

    public DefaultStateFunction() {
        super(1);
    }
}
