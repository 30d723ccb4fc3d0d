package app.ui;

import app.filters.FiltersPopupViewConfig;
import app.filters.FilterHandler;
import java.lang.ref.WeakReference;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PopupRegistrar extends Lambda implements Function1 {
    public final WeakReference<SwipeFilterFragment> $popupRef;
    public final String $key;

    @Override
    public Object invoke(Object o) {
        FiltersPopupViewConfig filtersPopupViewConfig = (FiltersPopupViewConfig) o;
        SwipeFilterFragment swipeFilterFragment = this.$popupRef.get();
        if (swipeFilterFragment != null) {
            // A new FilterHandler wraps this config on every invocation.
            swipeFilterFragment.filterHandlers.put(this.$key, new FilterHandler(filtersPopupViewConfig));
        }
        return Unit.INSTANCE;
    }

    public PopupRegistrar(WeakReference<SwipeFilterFragment> popupRef, String key) {
        super(1);
        this.$popupRef = popupRef;
        this.$key = key;
    }
}
