/*
 * A Kotlin one-argument callback that stores the FiltersPopupViewConfig it receives in the
 * layout's popups map under popupKey.
 */
package app.filters;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class PopupStoreCallback extends Lambda implements Function1 {
    public final WeakReference<FiltersPopupLayout> popupsRef;
    public final String popupKey;

    @Override // functions.Function1
    public Object invoke(Object obj) {
        FiltersPopupViewConfig filtersPopupViewConfig = (FiltersPopupViewConfig) obj;
        Intrinsics.checkNotNullParameter(filtersPopupViewConfig, "popup");
        // Held weakly: once the layout is gone, the call is a no-op.
        FiltersPopupLayout filtersPopupLayout = this.popupsRef.get();
        if (filtersPopupLayout != null) {
            // Overwrites any config already stored for the key; storing does not display it until
            // the selection next emits that key.
            filtersPopupLayout.popups.put(this.popupKey, filtersPopupViewConfig);
        }
        return Unit.INSTANCE;
    }

    public PopupStoreCallback(WeakReference<FiltersPopupLayout> weakReference, String str) {
        super(1);
        this.popupsRef = weakReference;
        this.popupKey = str;
    }
}
