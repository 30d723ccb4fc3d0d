package app.browse2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** The condition "a value is set" on a filter bar's set state. */
public final class WhenSet extends Lambda<Boolean> implements Function1<Boolean, Boolean> {
    public static final WhenSet INSTANCE = new WhenSet();

    public WhenSet() {
        super(1);
    }

    @Override
    public Boolean invoke(Boolean set) {
        return Boolean.TRUE.equals(set);
    }
}
