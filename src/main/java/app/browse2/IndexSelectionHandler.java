/*
 * Handles a tapped item in a TitledListView. It takes the view and an (index, value) pair, toggles
 * that index's selection in the view's model, and returns Unit.
 */
package app.browse2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.Unit;

public final class IndexSelectionHandler extends Lambda implements Function2 {
    public static final IndexSelectionHandler INSTANCE = new IndexSelectionHandler();

    public IndexSelectionHandler() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        TitledListView titledListView = (TitledListView) obj;
        Pair pair = (Pair) obj2;
        Intrinsics.checkNotNullParameter(titledListView, "$this$subscribeWeak");
        Intrinsics.checkNotNullParameter(pair, "$dstr$index$_u24__u24");
        // The pair's second value is ignored; only the index is used.
        titledListView.getViewModel().toggleSelection(((Number) pair.getFirst()).intValue());
        return Unit.INSTANCE;
    }
}
