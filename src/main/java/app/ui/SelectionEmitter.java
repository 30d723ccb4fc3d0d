package app.ui;

import app.binding.Optional;
import java.lang.ref.WeakReference;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SelectionEmitter extends Lambda implements Function1 {
    public final WeakReference<SwipeFilterFragment> $fragmentRef;
    public final String $selectionKey;

    @Override
    public Object invoke(Object o) {
        boolean selected = (Boolean) o;
        SwipeFilterFragment swipeFilterFragment = this.$fragmentRef.get();
        if (swipeFilterFragment != null) {
            // A new Optional is created on every call, so repeated identical selections are each
            // delivered.
            swipeFilterFragment.titleSubject.accept(new Optional<>(selected ? this.$selectionKey : null));
        }
        return Unit.INSTANCE;
    }

    public SelectionEmitter(WeakReference<SwipeFilterFragment> fragmentRef, String selectionKey) {
        super(1);
        this.$fragmentRef = fragmentRef;
        this.$selectionKey = selectionKey;
    }
}
