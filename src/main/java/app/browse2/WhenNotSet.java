package app.browse2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** The condition "no value is set" on a filter bar's set state. */
public final class WhenNotSet extends Lambda<Boolean> implements Function1<Boolean, Boolean> {
    public static final WhenNotSet INSTANCE = new WhenNotSet();

    public WhenNotSet() {
        super(1);
    }

    @Override
    public Boolean invoke(Boolean set) {
        return !Boolean.TRUE.equals(set);
    }
}
