package app.ui;

import app.filter2.Option;
import app.util2.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChangesApplier2 extends Lambda implements Function1 {
    public final SwipeFilterFragment $fragment;
    public final String $key;

    @Override
    public Object invoke(Object o) {
        Option.Changes changes = (Option.Changes) o;
        // Holds the fragment strongly, unlike the weak-reference variants, so the fragment stays
        // reachable while this callback is held.
        AppUtils.putInMap(this.$fragment.filtersSubject, changes, this.$key);
        return Unit.INSTANCE;
    }

    public ChangesApplier2(SwipeFilterFragment fragment, String key) {
        super(1);
        this.$fragment = fragment;
        this.$key = key;
    }
}
