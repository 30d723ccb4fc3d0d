/*
 * Maps a Boolean onto the popup layout's selection: true pushes Optional(filterKey) and false
 * pushes an empty Optional into selectionSubject.
 */
package app.filters;

import app.binding.Optional;

import kotlin.jvm.functions.Function1;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class SelectionCallback extends Lambda implements Function1 {
    public final WeakReference<FiltersPopupLayout> selectorRef;
    public final String filterKey;

    @Override // functions.Function1
    public Object invoke(Object obj) {
        // The cast assumes a Boolean input; false clears the selection whichever key is currently
        // selected.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        // The layout is held weakly, so once it is collected nothing is pushed.
        FiltersPopupLayout filtersPopupLayout = this.selectorRef.get();
        if (filtersPopupLayout != null) {
            filtersPopupLayout.selectionSubject.accept(new Optional<>(booleanValue ? this.filterKey : null));
        }
        return Unit.INSTANCE;
    }

    public SelectionCallback(WeakReference<FiltersPopupLayout> weakReference, String str) {
        super(1);
        this.selectorRef = weakReference;
        this.filterKey = str;
    }
}
