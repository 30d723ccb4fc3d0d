package app.ui;

import app.filter2.Option;
import app.util2.AppUtils;
import java.lang.ref.WeakReference;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChangesApplier3 extends Lambda implements Function1 {
    public final WeakReference<SwipeFilterFragment> $fragmentRef;
    public final String $key;

    @Override
    public Object invoke(Object o) {
        Option.Changes changes = (Option.Changes) o;
        SwipeFilterFragment swipeFilterFragment = this.$fragmentRef.get();
        // A collected fragment means the update is dropped silently rather than failing.
        if (swipeFilterFragment != null) {
            AppUtils.putInMap(swipeFilterFragment.filtersSubject, changes, this.$key);
        }
        return Unit.INSTANCE;
    }

    public ChangesApplier3(WeakReference<SwipeFilterFragment> fragmentRef, String key) {
        super(1);
        this.$fragmentRef = fragmentRef;
        this.$key = key;
    }
}
