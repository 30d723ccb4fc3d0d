/*
 * A Kotlin one-argument callback that registers the FiltersPopupViewConfig it receives under
 * popupKey in the layout's popups map.
 */
package app.filters;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class PopupRegisterCallback extends Lambda implements Function1 {
    public final WeakReference<FiltersPopupLayout> popupsRef;
    public final String popupKey;

    @Override // functions.Function1
    public Object invoke(Object obj) {
        FiltersPopupViewConfig filtersPopupViewConfig = (FiltersPopupViewConfig) obj;
        Intrinsics.checkNotNullParameter(filtersPopupViewConfig, "popup");
        // Held weakly: once the layout is gone, the popup is dropped without error.
        FiltersPopupLayout filtersPopupLayout = this.popupsRef.get();
        if (filtersPopupLayout != null) {
            // Replaces any earlier popup for this key; the popup is shown only when the selection
            // next emits this key.
            filtersPopupLayout.popups.put(this.popupKey, filtersPopupViewConfig);
        }
        return Unit.INSTANCE;
    }

    public PopupRegisterCallback(WeakReference<FiltersPopupLayout> weakReference, String str) {
        super(1);
        this.popupsRef = weakReference;
        this.popupKey = str;
    }
}
