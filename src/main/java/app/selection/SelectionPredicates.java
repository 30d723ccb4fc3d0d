package app.selection;

import io.reactivex.functions.Predicate;

/** Filters for selected-index streams (SelectedIndexViewModel.selectedIndex, -1 = none). */
public final class SelectionPredicates {
    /** Passes a selected index and leaves out -1, the value with nothing selected. */
    public static final Predicate<Integer> INDEX_FILTER = new Predicate<Integer>() {
        @Override
        public boolean test(Integer index) {
            return index != -1;
        }
    };

    private SelectionPredicates() {
    }
}
