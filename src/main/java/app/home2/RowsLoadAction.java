package app.home2;

import lang.Unit;
import lang.checks.Intrinsics;
import lang.functions.Function2;
import lang.internal.Lambda;

import java.util.List;

public final class RowsLoadAction extends Lambda implements Function2 {
    public static final RowsLoadAction instance = new RowsLoadAction();

    @Override
    public final Object invoke(Object obj, Object it) {
        HomeRowsViewModel $this$subscribeWeak = (HomeRowsViewModel) obj;
        List rows = (List) it;
        Intrinsics.checkNotNullParameter($this$subscribeWeak, "$this$subscribeWeak");
        // Replacing rows drives both the availability check and the list shown by the adapter.
        $this$subscribeWeak.rows.onNext(rows);
        return Unit.INSTANCE;
    }

    public RowsLoadAction() {
        super(2);
    }
}
