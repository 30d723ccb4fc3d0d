/*
 * Turns a Boolean into a filter selection: true selects filterKey and false clears the selection.
 * The result is pushed into the popup layout's selectionSubject, whose subscriber swaps the popup
 * being shown.
 */
package app.filters;

import app.binding.Optional;

import kotlin.jvm.functions.Function1;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class FilterSelectCallback extends Lambda implements Function1 {
    public final WeakReference<FiltersPopupLayout> selectorRef;
    public final String filterKey;

    @Override // functions.Function1
    public Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        // Weak reference: once the layout has been collected, the call does nothing.
        FiltersPopupLayout filtersPopupLayout = this.selectorRef.get();
        if (filtersPopupLayout != null) {
            // False clears the selection even when a different key is the one currently selected.
            filtersPopupLayout.selectionSubject.accept(new Optional<>(booleanValue ? this.filterKey : null));
        }
        return Unit.INSTANCE;
    }

    public FilterSelectCallback(WeakReference<FiltersPopupLayout> weakReference, String str) {
        super(1);
        this.selectorRef = weakReference;
        this.filterKey = str;
    }
}
