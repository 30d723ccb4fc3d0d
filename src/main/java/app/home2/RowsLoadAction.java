/*
 * Handles each loaded list for HomeRowsViewModel's row-configuration subscription by pushing it
 * into rows, which feeds both the availability pipeline and the list-item pipeline.
 */
package app.home2;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class RowsLoadAction extends Lambda implements Function2 {
    public static final RowsLoadAction instance = new RowsLoadAction();

    @Override
    public final Object invoke(Object obj, Object it) {
        HomeRowsViewModel $this$subscribeWeak = (HomeRowsViewModel) obj;
        List rows = (List) it;
        Intrinsics.checkNotNullParameter($this$subscribeWeak, "$this$subscribeWeak");
        // Only the view model is null-checked; the list is passed to the relay as received.
        $this$subscribeWeak.rows.accept(rows);
        return Unit.INSTANCE;
    }

    public RowsLoadAction() {
        super(2);
    }
}
